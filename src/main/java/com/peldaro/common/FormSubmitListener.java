/*
 * Handles a form's submit click according to its request type. For "SMST" it fills the SMS
 * template with the enabled inputs and asks the form to show an SMS confirmation. For "ServiceT"
 * it writes the enabled inputs as XML, shows a progress dialog and runs FormServiceRunnable on a
 * new thread. Any other request type does nothing.
 */
package com.peldaro.common;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public class FormSubmitListener implements View.OnClickListener {

	/**
	 * Each field is read only when the item's matching enabled flag is set.
	 */
	EditText input1, input2, input3, input4, input5;
	final CommonForm form;

	public FormSubmitListener(CommonForm form, EditText input1,
							  EditText input2, EditText input3, EditText input4, EditText input5) {
		this.form = form;
		this.input1 = input1;
		this.input2 = input2;
		this.input3 = input3;
		this.input4 = input4;
		this.input5 = input5;
	}

	public void onClick(View v) {
		// The match ignores case, so "smst" also selects the SMS path.
		if ("SMST".equalsIgnoreCase(form.commonItem.getRequestType())) {
			String message = form.commonItem.getTemplate();
			if (form.commonItem.isInput1Enabled()) {
				// replace swaps every literal "input1" in the template for the field's text.
				// Example: the template "PAY input1 input2" with 7 and 50 typed in gives "PAY 7
				// 50".
				message = message.replace("input1", input1.getText());
			}

			if (form.commonItem.isInput2Enabled()) {
				message = message.replace("input2", input2.getText());
			}

			if (form.commonItem.isInput3Enabled()) {
				message = message.replace("input3", input3.getText());
			}

			if (form.commonItem.isInput4Enabled()) {
				message = message.replace("input4", input4.getText());
			}

			if (form.commonItem.isInput5Enabled()) {
				message = message.replace("input5", input5.getText());
			}


			this.form.showSmsConfirm(form.commonItem.getTarget(), message,
					form.commonItem.getTitle());
		} else if ("ServiceT".equalsIgnoreCase(form.commonItem
				.getRequestType())) {
			// One child element per enabled input, with the field text escaped for XML, followed
			// by the closing inputs tag.
			String xmlTag = "<inputs>\n";

			if (form.commonItem.isInput1Enabled()) {
				// Assigning from the opening tag here has the same effect as appending, because
				// xmlTag still holds only "<inputs>\n". Example: inputs 1 and 3 enabled and
				// holding "a&b" and "7" end up as
				// "<inputs>\n<input1>a&amp;b</input1>\n<input3>7</input3>\n</inputs>\n".
				xmlTag = "<inputs>\n" + "<input1>" + TextUtils.htmlEncode(input1.getText().toString())
						+ "</input1>\n";
			}

			if (form.commonItem.isInput2Enabled()) {
				xmlTag = xmlTag + "<input2>" + TextUtils.htmlEncode(input2.getText().toString()) + "</input2>\n";
			}

			if (form.commonItem.isInput3Enabled()) {
				xmlTag = xmlTag + "<input3>" + TextUtils.htmlEncode(input3.getText().toString()) + "</input3>\n";
			}

			if (form.commonItem.isInput4Enabled()) {
				xmlTag = xmlTag + "<input4>" + TextUtils.htmlEncode(input4.getText().toString()) + "</input4>\n";
			}

			if (form.commonItem.isInput5Enabled()) {
				xmlTag = xmlTag + "<input5>" + TextUtils.htmlEncode(input5.getText().toString()) + "</input5>\n";
			}

			xmlTag = xmlTag + "</inputs>\n";
			// The progress dialog is indeterminate and stays up until ServiceResultRunnable
			// dismisses it.
			final ProgressDialog dialog = ProgressDialog.show(this.form.getParent(),
					"", "Please Wait........", true);
			// The network call runs on a separate thread, so onClick returns straight away.
			new Thread(new FormServiceRunnable(this, xmlTag, dialog)).start();
		}
	}
}

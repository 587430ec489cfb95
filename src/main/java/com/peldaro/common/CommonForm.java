/*
 * Shows an input form for one list entry: up to five labelled fields whose labels, starting text
 * and visibility come from the RequestParams in the "commonItemData" extra. A field whose enabled
 * flag is false is hidden together with its label. The submit button gets a FormSubmitListener
 * that holds all five EditText views, hidden or not. showSmsConfirm is package-private so that
 * other code in the package can open the SMS confirmation on the parent activity.
 */
package com.peldaro.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaro.R;
import com.peldaro.net.TitleHelper;

public class CommonForm extends Activity {

	RequestParams commonItem;

	/**
	 * The positive button passes the number and template to FormSmsClickListener; the negative
	 * button only dismisses the dialog.
	 */
	final void showSmsConfirm(String number, String template, String title) {
		new AlertDialog.Builder(getParent())
				.setTitle(title)
				.setMessage("Are you sure to make this request by SMS?")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(
						android.R.string.yes,
						new FormSmsClickListener(this, number,
								template)).setNegativeButton(
						android.R.string.no, null).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.commonItem = (RequestParams) this.getIntent()
				.getSerializableExtra("commonItemData");

		setTitle(commonItem.getTitle());

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_form);
		TitleHelper.showTitle(this, commonItem.getDetail());

		String text = commonItem.getContextText();

		// Shown only when the text is non-null, non-empty and not the literal "null" in any case.
		// Otherwise the view keeps the visibility the layout gives it.
		if (text != null && !"".equals(text) && !"null".equalsIgnoreCase(text)) {

			TextView txtView = (TextView) this.findViewById(R.id.ContextText);

			txtView.setText(text);

			txtView.setVisibility(View.VISIBLE);
		}

		TextView tv = (TextView) this.findViewById(R.id.Label01);

		// " :" is always appended, so a null label would read "null :"; CommonList copies labels
		// only for enabled fields.
		tv.setText(commonItem.getInput1Label() + " :");

		EditText editView = (EditText) this.findViewById(R.id.EditText01);

		// Only the first field is set to numeric input; the other four keep the layout's input
		// type.
		editView.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		// The hint is placed as editable text, not as a hint, so it is the field's starting value
		// and is submitted unless the user edits it.
		editView.setText(commonItem.getInput1Hint(), TextView.BufferType.EDITABLE);

		if (!commonItem.isInput1Enabled()) {

			tv.setVisibility(View.GONE);

			editView.setVisibility(View.GONE);

		}

		TextView tv2 = (TextView) this.findViewById(R.id.Label02);

		tv2.setText(commonItem.getInput2Label() + " :");

		EditText editView2 = (EditText) this.findViewById(R.id.EditText02);

		editView2.setText(commonItem.getInput2Hint(),
				TextView.BufferType.EDITABLE);

		if (!commonItem.isInput2Enabled()) {

			tv2.setVisibility(View.GONE);

			editView2.setVisibility(View.GONE);

		}

		TextView tv3 = (TextView) this.findViewById(R.id.Label03);

		tv3.setText(commonItem.getInput3Label() + " :");

		EditText editView3 = (EditText) this.findViewById(R.id.EditText03);

		editView3.setText(commonItem.getInput3Hint(), TextView.BufferType.EDITABLE);

		if (!commonItem.isInput3Enabled()) {

			tv3.setVisibility(View.GONE);

			editView3.setVisibility(View.GONE);
		}

		TextView tv4 = (TextView) this.findViewById(R.id.Label04);

		tv4.setText(commonItem.getInput4Label() + " :");

		EditText editView4 = (EditText) this.findViewById(R.id.EditText04);

		editView4.setText(commonItem.getInput4Hint(), TextView.BufferType.EDITABLE);

		if (!commonItem.isInput4Enabled()) {

			tv4.setVisibility(View.GONE);

			editView4.setVisibility(View.GONE);
		}

		TextView tv5 = (TextView) this.findViewById(R.id.Label05);

		tv5.setText(commonItem.getInput5Label() + " :");

		EditText editView5 = (EditText) this.findViewById(R.id.EditText05);

		editView5
				.setText(commonItem.getInput5Hint(), TextView.BufferType.EDITABLE);

		if (!commonItem.isInput5Enabled()) {

			tv5.setVisibility(View.GONE);

			editView5.setVisibility(View.GONE);
		}

		// The button text is the row's button1Name column, which CommonList copies into the
		// operation.
		Button submit = (Button) this.findViewById(R.id.Button01);

		submit.setText(commonItem.getOperation());

		// The listener receives the views themselves, so it reads their text at click time rather
		// than the values set here.
		submit.setOnClickListener(new FormSubmitListener(this, editView,
				editView2, editView3, editView4, editView5));

	}

}

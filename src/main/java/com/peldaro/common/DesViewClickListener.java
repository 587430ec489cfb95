/*
 * Handles the detail screen's action button by request type, ignoring case. SMSV opens the SMS
 * confirmation and IVRV the call confirmation; ServiceV shows a progress dialog and runs
 * ServiceCallRunnable on a new thread. Any other type does nothing.
 */
package com.peldaro.common;

import android.app.ProgressDialog;
import android.view.View;

class DesViewClickListener implements View.OnClickListener {

	/**
	 * ServiceCallRunnable reaches the activity and its commonItem through this field.
	 */
	final CommonDesView view;

	DesViewClickListener(CommonDesView mView) {
		this.view = mView;
	}

	@Override
	public void onClick(View v) {

		String itemtype = view.commonItem.getRequestType();

		if ("SMSV".equalsIgnoreCase(itemtype)) {
			view.showSmsConfirm(view.commonItem.getTarget(),
					view.commonItem.getTemplate(), view.commonItem.getTitle());

		} else if ("IVRV".equalsIgnoreCase(itemtype)) {
			view.showCallConfirm(view.commonItem.getTarget(),
					view.commonItem.getTitle());
		} else if ("serviceV".equalsIgnoreCase(itemtype)) {
			
			// The dialog goes on the parent activity, matching the confirmation dialogs.
			ProgressDialog dialog = ProgressDialog.show(view.getParent(), "",
					"Please Wait........", true);
			
			Runnable r= new ServiceCallRunnable(this,dialog);
			new Thread(r).start();
			
		}
	}
}

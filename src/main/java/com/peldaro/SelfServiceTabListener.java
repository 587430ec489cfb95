/*
 * Click handler for the Self Service tab at index 0. If that tab is already current, it sets
 * initialTab to 0 and resets the SelfServiceTab; otherwise it switches to tab 0.
 */
package com.peldaro;

import android.view.View;

import com.peldaro.tab.SelfServiceTab;

class SelfServiceTabListener implements View.OnClickListener {
	
	final GpTabWidget tabWidget;
	
	SelfServiceTabListener(GpTabWidget tabWidget) {
		this.tabWidget = tabWidget;
	}

	@Override
	public void onClick(View v) {
		if(tabWidget.getTabHost().getCurrentTabTag().equals("Self Service"))
		{
			tabWidget.initialTab = 0;
			((SelfServiceTab)tabWidget.getCurrentActivity()).resetTab();
		}	
		else
			tabWidget.getTabHost().setCurrentTab(0);
	}

}

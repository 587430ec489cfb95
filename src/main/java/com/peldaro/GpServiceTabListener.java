/*
 * Click handler for the GP Service tab at index 1. If that tab is already current, it sets
 * initialTab to 1 and resets the GpServiceTab; otherwise it switches to tab 1.
 */
package com.peldaro;

import android.view.View;

import com.peldaro.tab.GpServiceTab;

class GpServiceTabListener implements View.OnClickListener {
	
	final GpTabWidget tabWidget;
	
	GpServiceTabListener(GpTabWidget tabWidget) {
		this.tabWidget = tabWidget;
	}

	@Override
	public void onClick(View v) {
		if(tabWidget.getTabHost().getCurrentTabTag().equals("GP Service"))
		{
			tabWidget.initialTab = 1;
			((GpServiceTab)tabWidget.getCurrentActivity()).resetTab();
		}
		else
			tabWidget.getTabHost().setCurrentTab(1);

	}

}

/*
 * Click handler for the Downloads tab at index 2. If that tab is already current, it sets
 * initialTab to 2 and resets the DownloadTab; otherwise it switches to tab 2.
 */
package com.peldaro;

import android.view.View;

import com.peldaro.tab.DownloadTab;

class DownloadTabListener implements View.OnClickListener {
	
	final GpTabWidget tabWidget;
	
	DownloadTabListener(GpTabWidget tabWidget) {
		this.tabWidget = tabWidget;
	}

	@Override
	public void onClick(View v) {
		if(tabWidget.getTabHost().getCurrentTabTag().equals("Downloads"))
		{
			tabWidget.initialTab = 2;
			((DownloadTab)tabWidget.getCurrentActivity()).resetTab();
		}
		else
			tabWidget.getTabHost().setCurrentTab(2);
	}

}

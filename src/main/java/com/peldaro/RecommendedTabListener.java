/*
 * Click handler for the Recommended tab at index 3. If that tab is already current, it sets
 * initialTab to 3 and resets the RecommendedTab; otherwise it switches to tab 3.
 */
package com.peldaro;

import android.view.View;

import com.peldaro.tab.RecommendedTab;

class RecommendedTabListener implements View.OnClickListener {
	
	final GpTabWidget tabWidget;
	
	RecommendedTabListener(GpTabWidget tabWidget) {
		this.tabWidget = tabWidget;
	}

	@Override
	public void onClick(View v) {
		if(tabWidget.getTabHost().getCurrentTabTag().equals("Recommended"))
		{
			tabWidget.initialTab = 3;
			((RecommendedTab)tabWidget.getCurrentActivity()).resetTab();
		}
		else
			tabWidget.getTabHost().setCurrentTab(3);
	}

}

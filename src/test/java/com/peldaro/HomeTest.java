/*
 * Checks the home's tab widget, starting from the home that SignedIn's setup reaches by launching
 * the splash with a prepaid token stored. Tabs are found by index in the TabWidget. App.shown and
 * App.screen read which tab group and which child screen is shown, so assertSame checks that a
 * screen kept in a tab's stack comes back as the same instance rather than being rebuilt. Row taps
 * go through App.tap, which waits for icon loading to finish before clicking.
 */
package com.peldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.common.CommonList;
import com.peldaro.tab.DownloadTab;
import com.peldaro.tab.SelfServiceTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The home: its four tabs, the screens stacked in each, and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends SignedIn {

	/**
	 * The index follows the order in assertTabs: 0 Self Service, 1 GP Service, 2 Downloads, 3
	 * Recommended.
	 */
	private View tab(int index) {
		return home.getTabWidget().getChildAt(index);
	}

	/**
	 * A tab with a label but no icon drawable fails the second check.
	 */
	private void assertTabs() {
		String[] names = {"Self Service", "GP Service", "Downloads", "Recommended"};
		assertEquals(4, home.getTabWidget().getChildCount());
		for (int n = 0; n < 4; n++) {
			assertEquals(names[n], ((TextView) tab(n).findViewById(android.R.id.title)).getText().toString());
			assertNotNull(((ImageView) tab(n).findViewById(android.R.id.icon)).getDrawable());
		}
	}

	@Test
	public void fourTabsWithIconsAndATapOnAnotherSwitchesToIt() {
		assertTabs();
		assertTrue(App.shown(home) instanceof SelfServiceTab);
		assertTrue(App.screen(home) instanceof SelfService);
		// Index 2 is Downloads, so both the current tab tag and the shown group are expected to
		// change.
		tab(2).performClick();
		assertEquals("Downloads", home.getTabHost().getCurrentTabTag());
		assertTrue(App.shown(home) instanceof DownloadTab);
		assertTrue(App.screen(home) instanceof Downloads);
	}

	@Test
	public void screensStackInTheirTabBackShowsTheOneUnderAndATapOnTheTabShowsItsFirstList() {
		SelfService first = (SelfService) App.screen(home);
		App.tap(first, "Offers");
		Activity offers = App.screen(home);
		App.tap((ListActivity) offers, "More Offers");
		Activity more = App.screen(home);
		assertTrue(more instanceof CommonList);
		assertSame(App.shown(home), more.getParent());

		// Three screens are stacked here, so Back goes through TabGroupActivity.finishFromChild
		// and closes only the top one.
		more.onBackPressed();
		assertSame(offers, App.screen(home));
		// Switching away and back must keep the stack, so the same Offers instance is shown again.
		tab(1).performClick();
		tab(0).performClick();
		assertSame(offers, App.screen(home));
		// Tapping the tab that is already shown is expected to clear its stack back to the first
		// list.
		tab(0).performClick();
		assertSame(first, App.screen(home));
		// Only the first screen is left, so Back finishes the group, and the home is expected to
		// finish with it.
		first.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void theMenuShowsFromAListAndAboutShowsTheVersionWithTheTabsAndTheirTapsKept() {
		tab(1).performClick();
		Menu menu = new RoboMenu(home);
		// The menu is built by the child screen shown in the tab, not by the home.
		assertTrue(App.screen(home).onCreateOptionsMenu(menu));
		assertEquals("About", menu.findItem(R.id.menu_save).getTitle().toString());
		assertEquals("Sign out", menu.findItem(R.id.sign_out).getTitle().toString());
		// The item whose id is menu_save is titled About (asserted above), and clicking it on the
		// home shows the version in a toast.
		shadowOf((Activity) home).clickMenuItem(R.id.menu_save);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Version: 1.4"));
		// The About toast must leave the tabs, their stacks and their resets working.
		assertTabs();
		SelfService first = (SelfService) App.screen(home);
		App.tap(first, "Offers");
		App.tap((ListActivity) App.screen(home), "More Offers");
		tab(0).performClick();
		assertSame(first, App.screen(home));
		tab(2).performClick();
		assertTrue(App.screen(home) instanceof Downloads);
	}
}

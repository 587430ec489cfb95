/*
 * Drives every row type through the list screens built from the server's catalogue: call rows,
 * service rows, SMS rows, nested lists, forms, description screens, browser links and in-app web
 * pages. The open helper resets a tab and then taps titles in order, so each check starts from a
 * known stack. confirmSms answers the confirm dialog first with No and then with Yes. Sent texts
 * are read from Robolectric's ShadowSmsManager, reached through the proxy field of the deprecated
 * gsm class. Calls are checked as ACTION_CALL intents, along with the request code recorded on the
 * tab group.
 */
package com.peldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ComponentCaller;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaro.common.CommonDesView;
import com.peldaro.common.CommonForm;
import com.peldaro.common.CommonList;
import com.peldaro.common.CommonWebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Each type of row in each list screen that has its own code for it, on rows from the server. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest extends SignedIn {

	/**
	 * Shows a tab's first list (a tap shows the tab, a tap on the tab shown resets it), then taps
	 * the rows with these titles in turn; gives the screen it ends on.
	 */
	private Activity open(int tab, String... titles) {
		// The first click selects the tab. The second click, on the tab now shown, resets it to
		// its first list, so screens left over from earlier steps in the same test do not matter.
		home.getTabWidget().getChildAt(tab).performClick();
		home.getTabWidget().getChildAt(tab).performClick();
		for (String title : titles) {
			// Each tap pushes a screen into the tab, so the next title is looked up in the screen
			// that was just opened.
			App.tap((ListActivity) App.screen(home), title);
		}
		return App.screen(home);
	}

	/** The SMS manager that the app's deprecated android.telephony.gsm.SmsManager hands on to. */
	private static ShadowSmsManager smsManager() {
		// The gsm SmsManager keeps a platform SmsManager in mSmsMgrProxy, and the shadow of that
		// manager records each send.
		return shadowOf((SmsManager) ReflectionHelpers.getField(android.telephony.gsm.SmsManager.getDefault(), "mSmsMgrProxy"));
	}

	private static ShadowSmsManager.TextSmsParams sms() {
		// This stays null until a text is sent, and again after clearLastSentTextMessageParams.
		return smsManager().getLastSentTextMessageParams();
	}

	/** Answers the confirm dialog: No sends nothing, then Yes sends the text to the number. */
	private static void confirmSms(Runnable ask, String number, String text) {
		ask.run();
		// After No, waitFor(() -> true) idles the main looper once, so any send it had posted
		// would already have run before assertNull checks that nothing was sent.
		App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.waitFor(() -> true);
		assertNull(sms());
		// The dialog closed on No, so the row or button has to be triggered again to ask once
		// more.
		ask.run();
		App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The send may happen after the click returns, so the helper polls until a text is
		// recorded.
		App.waitFor(() -> sms() != null);
		assertEquals(number, sms().getDestinationAddress());
		assertEquals(text, sms().getText());
		assertEquals("Your request has been sent by SMS", ShadowToast.getTextOfLatestToast());
		// Clearing the record makes the assertNull in the next confirmSms call meaningful.
		smsManager().clearLastSentTextMessageParams();
	}

	private static void assertCall(String uri, Intent call) {
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(uri, call.getDataString());
	}

	private void call(String uri, int tab, String... titles) {
		// All titles except the last lead to the list. The last title is the call row that gets
		// tapped.
		ListActivity list = (ListActivity) open(tab, Arrays.copyOf(titles, titles.length - 1));
		// The adapter is kept so the test can tell whether the list was reloaded after the call
		// returns.
		ListAdapter rows = list.getListAdapter();
		App.tap(list, titles[titles.length - 1]);
		assertCall(uri, App.next());
		// A screen inside an ActivityGroup starts activities through its parent, so the result
		// request is recorded on the tab group.
		ShadowActivity group = shadowOf(list.getParent());
		ShadowActivity.IntentForResult forResult = group.getNextStartedActivityForResult();
		// A target containing the encoded hash %23 is started for result with code 1; any other
		// target gets -1. For example, tel:*111%23 gives 1 and tel:4444 gives -1.
		assertEquals(uri.contains("%23") ? 1 : -1, forResult.requestCode);
		if (uri.contains("%23")) {
			// The call returns: the system hands its result to the tab, which hands it to the list.
			ReflectionHelpers.callInstanceMethod(ActivityGroup.class, list.getParent(), "dispatchActivityResult",
					ClassParameter.from(String.class, ReflectionHelpers.getField(list, "mEmbeddedID")),
					ClassParameter.from(int.class, 1), ClassParameter.from(int.class, Activity.RESULT_OK),
					ClassParameter.from(Intent.class, null), ClassParameter.from(ComponentCaller.class, null),
					ClassParameter.from(String.class, "call ended"));
			// A different adapter object after the result shows that the list reloaded its rows.
			assertNotSame(rows, list.getListAdapter());
		}
	}

	@Test
	public void ivrRowsCallTheirTargetAndAHashTargetReloadsTheListOnReturn() {
		// There is one call row per tab, plus one row nested under Offers.
		call("tel:121", 0, "Customer Care");
		call("tel:*111%23", 1, "GP Helpline");
		call("tel:4444", 2, "Music Line");
		call("tel:*500%23", 3, "News Line");
		call("tel:*566%23", 0, "Offers", "Offer Menu");
	}

	/**
	 * The alert's title must be the tapped row's title, and its message must be the server's
	 * reply.
	 */
	private void service(String answer, int tab, String... titles) {
		open(tab, titles);
		AlertDialog alert = App.alert();
		assertEquals(titles[titles.length - 1], shadowOf(alert).getTitle().toString());
		assertEquals(answer, App.message(alert));
	}

	@Test
	public void serviceRowsShowTheServersAnswerForThemOrThatItIsUnavailable() {
		service("Balance of 01711000001: Tk 52.10", 0, "My Balance");
		service("Your number is 01711000001", 1, "My Number");
		service("No downloads for 01711000001", 2, "My Downloads");
		service("Best pack for 01711000001: Internet 1 GB", 3, "Best Pack");
		service("Offers for 01711000001: 20% bonus", 0, "Offers", "My Offers");
		// With the server stopped, the same row must show the unavailable text instead of a reply.
		server.stop();
		service("Service unavailable", 0, "My Balance");
	}

	@Test
	public void smsRowsSendTheirTemplateOnceConfirmed() {
		// Each row's number and text come from its catalogue entry. For example, Internet 1 GB
		// sends P1 to 5000.
		confirmSms(() -> open(0, "Internet 1 GB"), "5000", "P1");
		confirmSms(() -> open(1, "Missed Call Alert"), "2000", "MCA ON");
		confirmSms(() -> open(2, "Ring Tone"), "6000", "TONE 1");
		confirmSms(() -> open(3, "News Alert"), "7000", "NEWS ON");
		confirmSms(() -> open(0, "Offers", "Night Pack"), "5000", "NIGHT");
	}

	/**
	 * The breadcrumb is the tab's name and the tapped titles joined with " > ". The parent check
	 * proves the list opened inside the tab group rather than as a separate screen.
	 */
	private void list(String breadcrumb, int tab, String... titles) {
		Activity list = open(tab, titles);
		assertTrue(list instanceof CommonList);
		assertEquals(list.getParent(), App.shown(home));
		assertEquals(breadcrumb, ((TextView) list.findViewById(R.id.viewTitle)).getText().toString());
	}

	@Test
	public void listRowsOpenTheirChildrenInsideTheTabUnderABreadcrumb() {
		list("Self Service > Offers", 0, "Offers");
		assertTrue(App.titles((ListActivity) App.screen(home)).contains("Recharge"));
		list("Self Service > Offers > More Offers", 0, "Offers", "More Offers");
		// More Offers has exactly one child row.
		assertEquals(Arrays.asList("Weekend Pack"), App.titles((ListActivity) App.screen(home)));
		list("GP Service > Packages", 1, "Packages");
		list("Download > Games", 2, "Games");
		list("Recommended > Top Picks", 3, "Top Picks");
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void formRowsShowTheirEnabledInputsAndSendWhatWasTyped() {
		// Balance Transfer enables two inputs, so the third field is hidden. Its first field
		// starts prefilled with 017.
		Activity form = open(0, "Balance Transfer");
		assertTrue(form instanceof CommonForm);
		assertEquals("Self Service > Balance Transfer", text(form, R.id.viewTitle));
		assertEquals("Number :", text(form, R.id.Label01));
		assertEquals("017", text(form, R.id.EditText01));
		assertEquals("Amount :", text(form, R.id.Label02));
		assertEquals(View.GONE, form.findViewById(R.id.EditText03).getVisibility());
		((EditText) form.findViewById(R.id.EditText01)).setText("01712345678");
		((EditText) form.findViewById(R.id.EditText02)).setText("50");
		// The typed values fill the template in order: number 01712345678 and amount 50 give BT
		// 01712345678 50.
		confirmSms(() -> form.findViewById(R.id.Button01).performClick(), "7575", "BT 01712345678 50");

		Activity gift = open(0, "Offers", "Gift Pack");
		// Gift Pack uses fields 1 and 3 and hides field 2. Its defaults, 017 and 1, are sent
		// untouched as GIFT 017 1.
		assertEquals(View.GONE, gift.findViewById(R.id.EditText02).getVisibility());
		assertEquals("Pack :", text(gift, R.id.Label03));
		confirmSms(() -> gift.findViewById(R.id.Button01).performClick(), "4000", "GIFT 017 1");

		// Recharge goes to the server instead of SMS. The ampersand in the number checks that the
		// value survives the request and comes back unchanged in the reply.
		Activity recharge = open(0, "Offers", "Recharge");
		assertEquals("Recharge", text(recharge, R.id.Button01));
		((EditText) recharge.findViewById(R.id.EditText01)).setText("01712345678 & 01787654321");
		((EditText) recharge.findViewById(R.id.EditText02)).setText("50");
		recharge.findViewById(R.id.Button01).performClick();
		assertEquals("Recharge of 01712345678 & 01787654321 with Tk 50 done", App.message(App.alert()));
	}

	/** Opens a description row: its text, its image from its URL, and its button. */
	private Activity description(String text, String button, int tab, String... titles) {
		Activity view = open(tab, titles);
		assertTrue(view instanceof CommonDesView);
		assertEquals(text, text(view, R.id.Label01));
		ImageView image = (ImageView) view.findViewById(R.id.icon_des);
		// The image is loaded from its URL after the screen opens, so the test polls until it is
		// set.
		App.waitFor(() -> image.getDrawable() != null);
		// A null button means the row has no action, and its button must be hidden.
		if (button == null) {
			assertEquals(View.GONE, view.findViewById(R.id.Button01).getVisibility());
		} else {
			assertEquals(button, text(view, R.id.Button01));
		}
		return view;
	}

	private static void dial(String uri, Activity view) {
		view.findViewById(R.id.Button01).performClick();
		AlertDialog confirm = App.alert();
		// A call from a description button is confirmed first, and Yes starts an ACTION_CALL
		// intent.
		assertEquals("Are you sure to make this request by Call?", App.message(confirm));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A hash in the target appears encoded as %23 in the intent data, as in tel:*121*2%23.
		assertCall(uri, App.next());
	}

	@Test
	public void descriptionRowsShowTheirTextAndImageAndTheirButtonSendsCallsOrAsks() {
		Activity block = description("Block calls from unknown numbers", "Start", 0, "Call Block");
		confirmSms(() -> block.findViewById(R.id.Button01).performClick(), "3000", "BLOCK ON");
		Activity rate = description("Change your call rate", "Change", 1, "Call Rate");
		confirmSms(() -> rate.findViewById(R.id.Button01).performClick(), "2500", "RATE");
		Activity bonus = description("50 bonus minutes", "Get", 0, "Offers", "Bonus Minutes");
		confirmSms(() -> bonus.findViewById(R.id.Button01).performClick(), "5050", "BONUS");
		Activity star = description("An offer for stars", "Get", 3, "Top Picks", "Star Offer");
		confirmSms(() -> star.findViewById(R.id.Button01).performClick(), "8000", "STAR");

		// The Check buttons ask the server and show its reply in an alert.
		description("Your FnF numbers", "Check", 1, "FnF Status").findViewById(R.id.Button01).performClick();
		assertEquals("FnF of 01711000001: none", App.message(App.alert()));
		description("Your offers", "Check", 0, "Offers", "Offer Status").findViewById(R.id.Button01).performClick();
		assertEquals("No offer active for 01711000001", App.message(App.alert()));

		dial("tel:*121*2%23", description("Listen to your voice mail", "Call", 0, "Voice Mail"));
		dial("tel:158", description("Ask about your bill", "Call", 1, "Bill Line"));
		dial("tel:121", description("For star customers", "Call", 3, "Star Line"));
		dial("tel:9000", description("Talk about offers", "Call", 0, "Offers", "Offer Line"));

		// These two rows have no button at all.
		description("Offers change every month", null, 0, "Offers", "About Offers");
		description("A new game every week", null, 2, "Games", "Game of the Week");
	}

	/**
	 * A URL row hands its target to the browser with ACTION_VIEW instead of opening a screen.
	 */
	private void browse(String url, int tab, String title) {
		open(tab, title);
		Intent view = App.next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void urlRowsOpenTheBrowserAndWebRowsLoadTheirPageWhoseLinksOpenInIt() {
		browse("https://www.example.com/portal", 0, "Web Portal");
		browse("https://www.example.com/shop", 1, "GP Shop");
		browse("https://www.example.com/apps", 2, "App Store");
		browse("https://www.example.com/deals", 3, "Deals");
		// The URL row nested under Offers is checked too.
		open(0, "Offers", "Offer Page");
		assertEquals("https://www.example.com/offers", App.next().getDataString());

		Activity web = open(1, "Packages", "Package Guide");
		assertTrue(web instanceof CommonWebView);
		WebView page = (WebView) web.findViewById(R.id.web_engine);
		assertEquals("https://www.example.com/packages", shadowOf(page).getLastLoadedUrl());
		// Returning true means the app's client handles the link itself: the last loaded URL
		// changes to the link, so it opens in the same WebView.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/next"));
		assertEquals("https://www.example.com/next", shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * The row view is built fresh from the adapter at the title's position, and the id selects its
	 * icon or its arrow.
	 */
	private static ImageView icon(ListActivity list, String title, int id) {
		ListView view = list.getListView();
		return (ImageView) view.getAdapter().getView(App.titles(list).indexOf(title), null, view).findViewById(id);
	}

	@Test
	public void rowsShowTheirIconByNameOrFromItsUrlAndAnArrowWhereTheyOpenAScreen() {
		ListActivity list = (ListActivity) App.screen(home);
		// Icons given by name resolve to a drawable resource. Both of these rows use
		// ic_list_propeller.
		assertEquals(R.drawable.ic_list_propeller, shadowOf(icon(list, "Internet 1 GB", R.id.icon_entry).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_list_propeller, shadowOf(icon(list, "Customer Care", R.id.icon_entry).getDrawable()).getCreatedFromResId());
		// My Balance takes its icon from a URL, so the drawable appears only after loading.
		ImageView loaded = icon(list, "My Balance", R.id.icon_entry);
		App.waitFor(() -> loaded.getDrawable() != null);
		// The arrow shows on Offers, which opens a screen, and is hidden on Customer Care, which
		// places a call.
		assertEquals(View.VISIBLE, icon(list, "Offers", R.id.icon_arrow).getVisibility());
		assertEquals(View.GONE, icon(list, "Customer Care", R.id.icon_arrow).getVisibility());
	}
}

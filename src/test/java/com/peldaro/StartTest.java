/*
 * Each test sets up its own server (or a port with nothing listening) and its stored token, then
 * calls App.start. App.start runs the splash and opens whichever screen the splash routes to. The
 * tests cover routing to the sign-in form, the home and the offline screen, catalogue updates by
 * version, PIN requests, sign-in and sign-out. Tests that replace the server assign the new one to
 * the field, so the @After stops whichever server is running last.
 */
package com.peldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.widget.TextView;

import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import operator.OperatorServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, sign-in and sign-out: the splash loads the catalogue and routes to the home, the
 * sign-in form or the offline screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private OperatorServer server;

	@After
	public void stop() {
		// The field is null when the test ran with no server.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void withNoServerAndNoTokenTheSignInFormShows() throws Exception {
		// A closed local port makes every request fail. With no token stored, the splash routes to
		// the sign-in form.
		App.noServer();
		Activity signIn = App.start();
		assertTrue(signIn instanceof SignInActivity);
		// The number field starts with the placeholder pattern.
		assertEquals("017XXXXXXXX", ((SignInActivity) signIn).msisdnEditText.getText().toString());
	}

	@Test
	public void signedInTheHomeShowsTheRowsOfTheProductTypeAndASecondStartAsksOnlyForNewerOnes() throws Exception {
		// Versions of two digits as well as one: the prepaid-only rows are at 10, the others at 9.
		UnaryOperator<String> versions = catalogue -> catalogue.replace("\"version\": \"1\", \"productType\": \"1\"",
				"\"version\": \"10\", \"productType\": \"1\"").replace("\"version\": \"1\"", "\"version\": \"9\"");
		// The two replacements run in this order on purpose. If the general replacement ran first,
		// the prepaid rows would also become 9. Mixing one-digit and two-digit versions makes the
		// test fail if versions are compared as text, where "9" sorts after "10".
		server = App.server(App.data(versions));
		App.signedIn(App.PREPAID);
		GpTabWidget home = (GpTabWidget) App.start();
		// The header shows the number of the subscriber that the stored token belongs to.
		assertEquals("01711000001", ((TextView) home.findViewById(R.id.msisdn)).getText().toString());
		List<String> rows = App.titles((ListActivity) App.screen(home));
		assertTrue(rows.toString(), rows.contains("Internet 1 GB"));
		assertTrue(rows.contains("Customer Care"));
		// These rows are expected to be left out of the prepaid home.
		assertFalse(rows.contains("Bill Status"));
		assertFalse(rows.contains("Old Offer"));

		// The server's catalogue changes: a stored row renamed at the same version, one row newer.
		server.stop();
		// The new catalogue renames a row without raising its version and adds a row at version
		// 11. A second start is expected to fetch only the newer row, so New Offer appears while
		// the stored name Internet 1 GB stays.
		server = App.server(App.data(catalogue -> versions.apply(catalogue).replace("Internet 1 GB", "Internet 2 GB")
				.replace("[\n", "[\n{\"itemId\": \"111\", \"parentID\": \"100000000\", \"version\": \"11\", \"productType\": \"3\", \"type\": \"4\", \"name\": \"New Offer\", \"target\": \"https://www.example.com/new\"},\n")));
		rows = App.titles((ListActivity) App.screen((GpTabWidget) App.start()));
		assertTrue(rows.toString(), rows.contains("New Offer"));
		assertTrue(rows.contains("Internet 1 GB"));
		assertTrue(rows.contains("Customer Care"));
	}

	@Test
	public void aCatalogueTheAppCannotReadLeadsToTheOfflineScreen() throws Exception {
		// Dropping the productType from the Customer Care row leaves the catalogue unreadable to
		// the app.
		server = App.server(App.data(catalogue -> catalogue.replace("\"productType\": \"3\", \"type\": \"3\", \"name\": \"Customer Care\"", "\"type\": \"3\", \"name\": \"Customer Care\"")));
		App.signedIn(App.PREPAID);
		assertTrue(App.start() instanceof OfflineActivity);
	}

	@Test
	public void anUnknownTokenLeadsToTheSignInForm() throws Exception {
		server = App.server();
		// The server does not know this token, so the splash routes to sign-in instead of the
		// home.
		App.signedIn("token-of-nobody");
		assertTrue(App.start() instanceof SignInActivity);
	}

	@Test
	public void withNoServerTheOfflineScreenShowsKeepingTheStoredProductTypeAndRetryStartsTheSplashAgain() throws Exception {
		server = App.server();
		// The first start, with the server up, records the postpaid product type. The next start
		// has no server, yet the product_type property must still hold postpaid.
		App.signedIn("token-postpaid-01711000002");
		App.start();
		server.stop();
		App.noServer();
		Activity offline = App.start();
		assertTrue(offline instanceof OfflineActivity);
		assertEquals("postpaid", System.getProperty("product_type"));
		server = App.server();
		// Retry must finish the offline screen and start the splash again. With the server back,
		// the splash routes on to the home.
		offline.findViewById(R.id.RetryButton).performClick();
		assertTrue(App.open(App.next()) instanceof SplashScreen);
		assertTrue(offline.isFinishing());
		assertTrue(App.open(App.next()) instanceof GpTabWidget);
	}

	@Test
	public void aPinRequestShowsTheServersReplyOrThatItFailed() throws Exception {
		server = App.server();
		SignInActivity form = (SignInActivity) App.start();
		form.msisdnEditText.setText("01711000001");
		form.pinButton.performClick();
		assertEquals("Your PIN has been sent to 01711000001 by SMS", App.message(App.alert()));
		// App.SMS captures what the server would have texted, including the PIN.
		assertTrue(App.SMS.toString().startsWith("SMS to 01711000001: Your PIN is "));
		// A number the server does not know must produce the failure message.
		form.msisdnEditText.setText("01799999999");
		form.pinButton.performClick();
		assertEquals("PIN Request Failed, Please try again later", App.message(App.alert()));
	}

	@Test
	public void signInRefusesUnfilledFieldsAndWrongPinsAndTheRightPinOpensTheHome() throws Exception {
		server = App.server();
		SignInActivity form = (SignInActivity) App.start();
		// Empty fields are refused with a toast.
		form.signInButton.performClick();
		assertEquals("Please provide valid ExampleTel number/PIN", ShadowToast.getTextOfLatestToast());
		// A number starting 018 is refused without any alert being shown.
		form.msisdnEditText.setText("01811000001");
		form.pinEditText.setText("1234");
		form.signInButton.performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		form.msisdnEditText.setText("01711000001");
		form.pinButton.performClick();
		App.alert();
		// The PIN is read from the captured SMS text.
		Matcher sms = Pattern.compile("Your PIN is (\\d+)").matcher(App.SMS.toString());
		assertTrue(sms.find());
		// The x prefix makes the PIN wrong, so the server refuses it.
		form.pinEditText.setText("x" + sms.group(1));
		form.signInButton.performClick();
		assertEquals("The PIN is not right", App.message(App.alert()));
		form.pinEditText.setText(sms.group(1));
		form.signInButton.performClick();
		// The right PIN stores a token, finishes the form and starts the splash, which then routes
		// to the home.
		Activity splash = App.open(App.next());
		assertTrue(splash instanceof SplashScreen);
		assertEquals(36, App.token().length());
		assertTrue(form.isFinishing());
		assertEquals("01711000001", ((TextView) App.open(App.next()).findViewById(R.id.msisdn)).getText().toString());
	}

	@Test
	public void signOutFromTheMenuForgetsTheTokenAndOpensTheSignInForm() throws Exception {
		server = App.server();
		App.signedIn(App.PREPAID);
		GpTabWidget home = (GpTabWidget) App.start();
		// Sign-out overwrites the stored token with NOTOKEN rather than removing it.
		shadowOf((Activity) home).clickMenuItem(R.id.sign_out);
		assertTrue(App.open(App.next()) instanceof SignInActivity);
		assertEquals("NOTOKEN", App.token());
	}
}

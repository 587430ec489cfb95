package com.peldaro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import com.peldaro.host.EmbeddedActivityManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import operator.OperatorServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app under Robolectric, from its launcher, against the operator's stand-in server. */
public final class App {

	static final String PREPAID = "token-prepaid-01711000001";

	/** The texts the stand-in would have sent by SMS. */
	static final ByteArrayOutputStream SMS = new ByteArrayOutputStream();

	private App() {
	}

	/** Starts the stand-in with the data in that folder and points the app at it. */
	static OperatorServer server(File data) throws Exception {
		SMS.reset();
		OperatorServer server = new OperatorServer(data, new PrintStream(SMS, true));
		System.setProperty("server", server.start(0));
		return server;
	}

	/** The stand-in with the data files in -Dstub.data, or those it ships. */
	static OperatorServer server() throws Exception {
		return server(new File(System.getProperty("stub.data", "stubs/server/data")));
	}

	/** A copy of the stand-in's data files, its catalogue changed as given. */
	static File data(UnaryOperator<String> change) throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		for (String name : new String[] {"subscribers.json", "placeholder.png", "catalogue.json"}) {
			Files.copy(new File("stubs/server/data", name).toPath(), new File(data, name).toPath());
		}
		Path catalogue = new File(data, "catalogue.json").toPath();
		Files.write(catalogue, change.apply(new String(Files.readAllBytes(catalogue), "UTF-8")).getBytes("UTF-8"));
		return data;
	}

	/** Points the app at a port of this machine where nothing answers. */
	static void noServer() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("server", "http://127.0.0.1:" + socket.getLocalPort());
		}
	}

	/** Stores a token, as an earlier sign-in would have. */
	static void signedIn(String token) {
		RuntimeEnvironment.getApplication().getSharedPreferences("GpMobileApp", Context.MODE_PRIVATE)
				.edit().putString("token", token).commit();
	}

	static String token() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GpMobileApp", Context.MODE_PRIVATE)
				.getString("token", null);
	}

	/** Starts the launcher and opens the screen it leads to. */
	static Activity start() throws Exception {
		Robolectric.buildActivity(SplashScreen.class).setup();
		return open(next());
	}

	/** The next screen the app started, once it has. */
	static Intent next() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next alert that the app shows, once it does (a wait dialog is not one). */
	static AlertDialog alert() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return dialog;
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The screen shown inside a group of screens: a tab of the home, or the home's current tab. */
	static Activity shown(ActivityGroup group) {
		shadowOf(Looper.getMainLooper()).idle();
		EmbeddedActivityManager manager = Shadow.extract(group.getLocalActivityManager());
		return manager.shown();
	}

	/** The screen shown in the home's current tab. */
	static Activity screen(GpTabWidget home) {
		return shown((ActivityGroup) shown(home));
	}

	static List<String> titles(ListActivity list) {
		List<String> titles = new ArrayList<String>();
		for (int n = 0; n < list.getListAdapter().getCount(); n++) {
			Cursor row = (Cursor) list.getListAdapter().getItem(n);
			titles.add(row.getString(row.getColumnIndex("contextTitle")));
		}
		return titles;
	}

	/** Taps the row with that title, as a user would. */
	static void tap(ListActivity list, String title) {
		// First the list settles, as a user sees it: its icons loaded and laid out.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getClass().getSimpleName().equals("ImageLoadThread")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int position = titles(list).indexOf(title);
		assertTrue(title, position >= 0);
		ListView view = list.getListView();
		view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Keeps one Robolectric controller per embedded id in started, and current points at the last
 * screen that startActivity handed back. A later startActivity with the same id reuses the running
 * screen unless its intent differs, in which case the old one is torn down through destroyActivity
 * first. getActivity and shown only read the map, and destroyActivity removes the entry before
 * running the teardown.
 */
package com.peldaro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric host for LocalActivityManager, whose device version needs the system's activity
 * thread: it starts each embedded screen with Robolectric, as a child of the manager's parent, and
 * hands back its window.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivityManager {

	@RealObject
	private LocalActivityManager manager;

	private final Map<String, ActivityController<? extends Activity>> started =
			new HashMap<String, ActivityController<? extends Activity>>();

	private Activity current;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> controller = started.get(id);
		// filterEquals compares action, data, type, component and categories but not extras, so an
		// intent that differs only in its extras keeps the running screen.
		if (controller != null && !intent.filterEquals(controller.get().getIntent())) {
			destroyActivity(id, true);
			controller = null;
		}
		if (controller == null) {
			Activity parent = ReflectionHelpers.getField(manager, "mParent");
			controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			// The parent is set both in the framework's fields and on the shadow, so the child's
			// getParent() gives the manager's parent; EmbeddedActivity.finish relies on that to
			// pass finish on to finishFromChild.
			ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", parent);
			ReflectionHelpers.setField(Activity.class, controller.get(), "mEmbeddedID", id);
			shadowOf(controller.get()).setParent(parent);
			started.put(id, controller);
			// postCreate gets null, so each screen starts without saved state.
			controller.create().start().postCreate(null).resume();
		}
		current = controller.get();
		return current.getWindow();
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> controller = started.remove(id);
		if (controller == null) {
			return null;
		}
		// The finish flag is not read here, so every destroy runs pause, stop and destroy.
		controller.pause().stop().destroy();
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = started.get(id);
		return controller == null ? null : controller.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current;
	}

	/** The screen on show: the one whose window is in its parent's views and visible. */
	public Activity shown() {
		// started is a HashMap, so if several windows are attached and visible, which one is
		// returned does not follow the start order.
		for (ActivityController<? extends Activity> controller : started.values()) {
			View decor = controller.get().getWindow().getDecorView();
			if (decor.getParent() != null && decor.getVisibility() == View.VISIBLE) {
				return controller.get();
			}
		}
		return null;
	}
}

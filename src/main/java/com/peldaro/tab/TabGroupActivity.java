package com.peldaro.tab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab's content. The screens opened inside the tab stack up, the newest one shown; the first is
 * the tab's own list.
 */
public abstract class TabGroupActivity extends ActivityGroup {

	private final Class<? extends Activity> firstScreen;

	private final ArrayList<String> stack = new ArrayList<String>();

	protected TabGroupActivity(Class<? extends Activity> firstScreen) {
		this.firstScreen = firstScreen;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity(firstScreen.getSimpleName(), new Intent(this, firstScreen));
	}

	/** Opens a screen inside this tab, on top of the one shown. */
	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		if (window != null) {
			stack.remove(id);
			stack.add(id);
			setContentView(window.getDecorView());
		}
	}

	/** A screen of this tab that finishes (Back) gives way to the one under it. */
	@Override
	public void finishFromChild(Activity child) {
		if (stack.size() > 1) {
			closeTop();
		} else {
			finish();
		}
	}

	/** Brings the tab's first screen back. */
	public void resetTab() {
		while (stack.size() > 1) {
			closeTop();
		}
	}

	private void closeTop() {
		LocalActivityManager manager = getLocalActivityManager();
		manager.destroyActivity(stack.remove(stack.size() - 1), true);
		setContentView(manager.getActivity(stack.get(stack.size() - 1)).getWindow().getDecorView());
	}
}

package com.peldaro.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric host: as on a device, a screen embedded in another (a tab's screen) that finishes
 * hands that to its parent's finishFromChild.
 */
@Implements(Activity.class)
public class EmbeddedActivity extends ShadowActivity {

	@Implementation
	@Override
	protected void finish() {
		if (getParent() != null) {
			getParent().finishFromChild(realActivity);
		} else {
			super.finish();
		}
	}

	/** Lets the framework's own ActivityGroup run, in place of Robolectric's fake one. */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends EmbeddedActivity {
	}

	/** The same for TabActivity. */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}
}

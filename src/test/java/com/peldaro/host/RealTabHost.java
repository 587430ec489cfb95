package com.peldaro.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's own TabHost run under Robolectric, in place of its fake one. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The same for the tab specs. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

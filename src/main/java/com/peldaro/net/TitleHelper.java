/*
 * Builds and shows breadcrumb titles. joinTitles joins parent and child with " > ", turning "Home"
 * and "Balance" into "Home > Balance", and showTitle writes the result into the activity's
 * viewTitle view.
 */
package com.peldaro.net;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peldaro.R;

public class TitleHelper {

	public static String joinTitles(String parentTitle, String title) {
		// A null parent gives "null > Balance"; neither argument is checked.
		return parentTitle + TITLE_SEPARATOR + title;
	}

	public static void showTitle(Activity act, String title) {
		// A null activity or an empty or null title leaves the view as the layout has it.
		// Otherwise the call must come after setContentView, since viewTitle is looked up in the
		// content.
		if (act == null || title == null || "".equalsIgnoreCase(title)) {
			return;
		}

		TextView titleTv = (TextView) act.findViewById(R.id.viewTitle);
		titleTv.setText(title);
		titleTv.setVisibility(View.VISIBLE);
		titleTv.setSelected(true);
	}
	public final static String TITLE_SEPARATOR = " > ";
}

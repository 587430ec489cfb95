/*
 * Cursor adapter for menu rows that adds an icon and a trailing arrow on top of
 * SimpleCursorAdapter's column binding. bindView chooses the icon from the row's preloadedIcon
 * flag. It shows the arrow for the types that CommonList opens as a nested screen.
 */
package com.peldaro.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.peldaro.R;

public class CommonListAdapter extends SimpleCursorAdapter {

	private Context context;

	/**
	 * bindView reads this cursor, the one given to the constructor, rather than its cursor2
	 * argument; the base adapter moves its own cursor to the row before calling bindView.
	 */
	private Cursor cursor;

	ImageLoader drawableManager;

	/**
	 * Without an ImageLoader, rows flagged for remote icons get none.
	 */
	public CommonListAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.cursor = c;
		this.context = context;
	}

	public CommonListAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, ImageLoader imgDrawable) {
		super(context, layout, c, from, to);
		this.cursor = c;
		this.context = context;
		this.drawableManager = imgDrawable;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor2) {

		int iconColumnIndex = cursor.getColumnIndex("iconId");
		String iconId = cursor.getString(iconColumnIndex);

		int preloadedIconColumnIndex = cursor.getColumnIndex("preloadedIcon");
		int preloadedIconId = cursor.getInt(preloadedIconColumnIndex);

		ImageView icon = (ImageView) view.findViewById(R.id.icon_entry);

		// Flag 1 means a bundled drawable looked up by name in package "com.peldaro"; an unknown
		// name returns 0 and falls back to ic_list_propeller. Flag 2 loads iconId through the
		// ImageLoader after clearing the view, so a recycled row does not show its previous icon
		// while loading. Other values change nothing here.
		if (preloadedIconId == 1) {

			int idIcon = this.context.getResources().getIdentifier(iconId,
					"drawable", "com.peldaro");

			if (idIcon == 0) {
				idIcon = R.drawable.ic_list_propeller;
			}

			Bitmap bitmap = BitmapFactory.decodeResource(
					this.context.getResources(), idIcon);

			icon.setImageBitmap(bitmap);

		} else if (drawableManager != null && preloadedIconId == 2) {

			icon.setImageDrawable(null);

			drawableManager.showImage(iconId, icon);
		}

		

		int typeColumnIndex = cursor.getColumnIndex("type");
		String itemtype = cursor.getString(typeColumnIndex);

		
		// Matching ignores case, so "ServiceV" matches "SERVICEV". Types not listed hide the
		// arrow.
		if ("list".equalsIgnoreCase(itemtype)
				|| "SMST".equalsIgnoreCase(itemtype)
				|| "SMSV".equalsIgnoreCase(itemtype)
				|| "IVRV".equalsIgnoreCase(itemtype)
				|| "SERVICEV".equalsIgnoreCase(itemtype)
				|| "SERVICET".equalsIgnoreCase(itemtype)
				|| "DesV".equalsIgnoreCase(itemtype)
				)
		{
			ImageView iconArrow = (ImageView) view
					.findViewById(R.id.icon_arrow);
			iconArrow.setImageResource(R.drawable.commomn_list_arrow);

			iconArrow.setVisibility(View.VISIBLE);
		} else {
			ImageView iconArrow = (ImageView) view
					.findViewById(R.id.icon_arrow);
			iconArrow.setVisibility(View.GONE);
		}

		// The base binding runs last and fills the title text from contextTitle.
		super.bindView(view, context, cursor2);
	}
}

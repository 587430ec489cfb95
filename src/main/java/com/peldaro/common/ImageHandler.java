/*
 * Receives a loaded Drawable and puts it into its ImageView.
 */
package com.peldaro.common;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
	final ImageLoader owner;
	final ImageView view;
	
	/**
	 * The default Handler constructor binds to the creating thread's looper, so handleMessage runs
	 * on the thread that called showImage.
	 */
	ImageHandler(ImageLoader loader, ImageView view){
		this.owner = loader;
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.obj is null when loading failed, and then the view's image is cleared.
		Drawable drawable = (Drawable) msg.obj;
		view.setImageDrawable(drawable);
	}
}

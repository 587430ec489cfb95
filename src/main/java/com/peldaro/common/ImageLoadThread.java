/*
 * Loads one image on its own thread and sends the resulting Drawable to a Handler.
 */
package com.peldaro.common;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadThread extends Thread {
	
	final ImageLoader owner;
	final Handler handler;
	final String url;
	
	ImageLoadThread(ImageLoader loader, String url, Handler handler){
		this.owner = loader;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable drawable = owner.loadDrawable(this.url);
		// The message has what set to 1 and the drawable, possibly null, as obj. ImageHandler does
		// not look at what.
		Message msg = handler.obtainMessage(1, drawable);
		handler.sendMessage(msg);
	}
}

/*
 * Downloads images over HTTP and caches each Drawable by its URL. showImage shows any cached image
 * at once and then starts an ImageLoadThread. That thread calls loadDrawable and passes the result
 * to an ImageHandler, which sets it on the view.
 */
package com.peldaro.common;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ImageLoader implements Serializable {
	
	/**
	 * The map is synchronized because loader threads write to it while other threads read it. Only
	 * non-null drawables are stored.
	 */
	private final Map cache = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Reads the whole response body into memory so the connection manager can be shut down in the
	 * finally block before the caller parses the bytes.
	 */
	private InputStream openStream(String url) throws IOException {
		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet req = new HttpGet(url);
			HttpResponse resp = client.execute(req);
			// Read in full, so that the client and its connection can be shut down here.
			return new ByteArrayInputStream(EntityUtils.toByteArray(resp.getEntity()));
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Returns the cached drawable when there is one. Otherwise it downloads and decodes the image.
	 * It returns null if decoding fails or an IOException is thrown, and MalformedURLException is
	 * one of those. Failed URLs are not cached, so the next call tries again.
	 */
	public Drawable loadDrawable(String url){
		Drawable drawable = null;
		if(cache.containsKey(url)){
			drawable = (Drawable) cache.get(url);
		}else{
			try {
				InputStream is = openStream(url);
				drawable = Drawable.createFromStream(is, "src");
				if(drawable != null){
					cache.put(url, drawable);
				}
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			}
		}
		
		return drawable;
	}
	
	public void showImage(String url, ImageView view){
		// On a cache hit the image is set here right away. The thread below still starts, gets the
		// drawable from the cache and sets it a second time.
		if(cache.containsKey(url)){
			Drawable drawable = (Drawable) cache.get(url);
			view.setImageDrawable(drawable);
		}
		
		Handler handler = new ImageHandler(this, view);
		ImageLoadThread thread = new ImageLoadThread(this, url, handler);
		thread.start();
	}
}

/*
 * Builds XML request strings by plain concatenation. Each one is stamped with the platform
 * "Android", the OS release, and brand:model from Build. All but buildBodyRequest add the token
 * from the "token" system property, which reads "null" when unset. Values are inserted as given,
 * without XML escaping.
 */
package com.peldaro.net;

import android.os.Build;

public class XmlRequestBuilder {

	/**
	 * Read on each build, so a token set later is used by the next request.
	 */
	private static String getToken() {
		return System.getProperty("token");
	}

	/**
	 * ConfigRequest carries the client's config version inside MobileInfo.
	 */
	public static String buildConfigRequest(String version) {
		String body = "";
		body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n" +
		"<request>" + "\n" +
				"<MessageName>ConfigRequest</MessageName>" + "\n" +
				"<MobileInfo>" + "\n" +
				"<PlatformName>Android</PlatformName>" + "\n" +
				"<PlatformVersion>" + Build.VERSION.RELEASE + "</PlatformVersion>" + "\n" +
				"<HandSetInfo>" + Build.BRAND + ":" + Build.MODEL + "</HandSetInfo>" + "\n" +
				"<token>" + getToken() + "</token>" + "\n" +
				"<ConfigVersion>" + version + "</ConfigVersion>" + "\n" +
		"</MobileInfo>" + "\n" +
		"</request>";

		return body;
	}

	/**
	 * msgName fills both messageName and itemId, and body is inserted whole after itemId.
	 * buildRequest("X", "<a/>") ends "<itemId>X</itemId>\n<a/>\n</wsReq>".
	 */
	public static String buildRequest(String msgName, String body) {
		String request = "";
		request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n" +
		"<wsReq>" + "\n" +
				"<messageName>" + msgName + "</messageName>" + "\n" +
				"<platformType>Android</platformType>" + "\n" +
				"<platformVersion>" + Build.VERSION.RELEASE + "</platformVersion>" + "\n" +
				"<deviceInfo>" + Build.BRAND + ":" + Build.MODEL + "</deviceInfo>" + "\n" +
				"<token>" + getToken() + "</token>" + "\n" +
				"<itemId>" + msgName + "</itemId>" + "\n" +
				body + "\n" +
		"</wsReq>";

		return request;
	}

	/**
	 * The same envelope as buildRequest, but with nothing between itemId and the closing tag.
	 */
	public static String buildItemRequest(String itemName) {
		String body = "";
		body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n" +
		"<wsReq>" + "\n" +
				"<messageName>" + itemName + "</messageName>" + "\n" +
				"<platformType>Android</platformType>" + "\n" +
				"<platformVersion>" + Build.VERSION.RELEASE + "</platformVersion>" + "\n" +
				"<deviceInfo>" + Build.BRAND + ":" + Build.MODEL + "</deviceInfo>" + "\n" +
				"<token>" + getToken() + "</token>" + "\n" +
				"<itemId>" + itemName + "</itemId>" + "\n" +
		"</wsReq>";

		return body;
	}


	/**
	 * The caller's body comes right after <wsReq>, with no newline added, so it must end where the
	 * next element can follow; no token or message name is added.
	 */
	public static String buildBodyRequest(String body) {
		String request = "";
		request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n" +
		"<wsReq>" + "\n" +
				body +
				"<platformType>Android</platformType>" + "\n" +
				"<platformVersion>" + Build.VERSION.RELEASE + "</platformVersion>" + "\n" +
				"<deviceInfo>" + Build.BRAND + ":" + Build.MODEL + "</deviceInfo>" + "\n" +
		"</wsReq>";

		return request;
	}


	/**
	 * Delegates unchanged to buildBodyRequest.
	 */
	public static String buildDefaultRequest(String body) {
		return buildBodyRequest(body);
	}

}

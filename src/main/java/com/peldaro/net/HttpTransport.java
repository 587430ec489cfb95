/*
 * Sends XML payloads by HTTP POST to fixed paths on one server and returns the response body as a
 * string. fetchConfig, sendRequest, getTokenByPin and requestPin each only choose a path under
 * server(), and sendPost does the work. sendPost puts header-like lines in front of the params and
 * posts the whole text as the request body. Any exception is printed and the caller gets "Error",
 * which is also returned when the response has no entity.
 */
package com.peldaro.net;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpTransport {

	/**
	 * The operator's server, kept as the JVM system property "server" like the app's other
	 * settings.
	 */
	private static String server() {
		// Read on every call, so changing the property later takes effect; the built-in URL is
		// used while it is unset.
		return System.getProperty("server", "https://203.0.113.10:8080");
	}

	public static String fetchConfig(String params) {
		return sendPost(params, server() + "/ws4/conf");
	}

	public static String sendPost(String params, String urlString) {
		String httpResponse = "Error";
		// These lines are part of the body, not real HTTP headers; the server receives them ahead
		// of params.
		String soapMessage = "\nPOST /InvokeUrl HTTP/1.1\r\n";

		// The count is the number of characters in params, for example 3 for "abc".
		soapMessage = soapMessage + "Content-Length: " + params.length()
				+ "\r\n";
		soapMessage = soapMessage + "Content-Type: text/xml\r\n";
		soapMessage = soapMessage + "User-Agent: Test Client\r\n";
		soapMessage = soapMessage + "\r\n" + params;

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();

			// 30 s to connect, then 20 s of silence on the socket before a read gives up.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			// Each call creates its own client, so no connection is reused between requests.
			HttpClient client = new DefaultHttpClient(httpParameters);

			HttpPost postRequest = new HttpPost(urlString);
			StringEntity input = new StringEntity(soapMessage);
			postRequest.setEntity(input);
			HttpResponse response = client.execute(postRequest);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// The body is decoded with the entity's declared charset, or ISO-8859-1 if none is
				// declared.
				httpResponse = EntityUtils.toString(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpResponse;
	}

	public static String sendRequest(String params) {
		return sendPost(params, server() + "/ws4/sreq");
	}

	public static String getTokenByPin(String request) {
		return sendPost(request, server() + "/ws4/GetTokenByPin");
	}

	public static String requestPin(String request) {
		return sendPost(request, server() + "/ws4/RequestPin");
	}
}

package operator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the operator's server, which can't be had here. It serves the app's /ws4 paths and
 * the catalogue's images on 127.0.0.1, from a folder holding subscribers.json, catalogue.json and
 * the placeholder image, and answers in XML. The SMS that carries a PIN is written to its own
 * output instead.
 */
public class OperatorServer {

	static final String UNKNOWN_SUBSCRIBER =
			"Subscriber Identification Failed. Please sign in from option menu.";

	private final File data;
	private final PrintStream sms;
	private final Map<String, JSONObject> subscribers = new HashMap<String, JSONObject>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, String> pins = new HashMap<String, String>();
	private final Map<String, JSONObject> catalogue = new HashMap<String, JSONObject>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;

	/** Reads the subscribers and the catalogue from the data folder; sms gets the PIN texts. */
	public OperatorServer(File data, PrintStream sms) throws IOException, JSONException {
		this.data = data;
		this.sms = sms;
		JSONArray list = new JSONArray(read("subscribers.json"));
		for (int n = 0; n < list.length(); n++) {
			JSONObject subscriber = list.getJSONObject(n);
			subscribers.put(subscriber.getString("msisdn"), subscriber);
			tokens.put(subscriber.getString("token"), subscriber.getString("msisdn"));
		}
		list = new JSONArray(read("catalogue.json"));
		for (int n = 0; n < list.length(); n++) {
			catalogue.put(list.getJSONObject(n).getString("itemId"), list.getJSONObject(n));
		}
	}

	/** Starts serving on 127.0.0.1 at the port given, 0 for any free one; returns its address. */
	public synchronized String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		return address();
	}

	public void stop() {
		http.stop(0);
	}

	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] answer;
		try {
			if (path.startsWith("/img/")) {
				answer = image(path);
			} else {
				answer = xml("wsResp", answer(path, read(exchange.getRequestBody())))
						.getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			answer = null;
		}
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
		if (answer != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
		}
		exchange.close();
	}

	private static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The placeholder image, for an image that the catalogue names. */
	private byte[] image(String path) throws IOException {
		String named = path.substring(1);
		for (JSONObject item : catalogue.values()) {
			if (named.equals(item.optString("iconUrl")) || named.equals(item.optString("imageUrl"))) {
				return Files.readAllBytes(new File(data, "placeholder.png").toPath());
			}
		}
		return null;
	}

	synchronized JSONObject answer(String path, String request) throws JSONException {
		JSONObject answer = new JSONObject();
		if (path.equals("/ws4/RequestPin")) {
			String msisdn = tag(request, "msisdn");
			if (!subscribers.containsKey(msisdn)) {
				return answer.put("responseStatus", "error").put("responseDetails", "Unknown number");
			}
			String pin = String.format("%04d", random.nextInt(10000));
			pins.put(msisdn, pin);
			sms.println("SMS to " + msisdn + ": Your PIN is " + pin);
			return answer.put("responseStatus", "ok")
					.put("responseDetails", "Your PIN has been sent to " + msisdn + " by SMS");
		}
		if (path.equals("/ws4/GetTokenByPin")) {
			String msisdn = tag(request, "msisdn");
			answer.put("responseStatus", "ok");
			if (pins.get(msisdn) == null || !pins.get(msisdn).equals(tag(request, "pin"))) {
				return answer.put("pin", "invalid").put("responseDetails", "The PIN is not right");
			}
			pins.remove(msisdn);
			String token = UUID.randomUUID().toString();
			tokens.put(token, msisdn);
			return answer.put("pin", "valid").put("token", token).put("responseDetails", "Signed in");
		}
		JSONObject subscriber = subscribers.get(tokens.get(tag(request, "token")));
		if (path.equals("/ws4/conf")) {
			if (subscriber == null) {
				return answer.put("msisdn", UNKNOWN_SUBSCRIBER).put("productType", "").put("response", "ok");
			}
			answer.put("msisdn", subscriber.getString("msisdn")).put("productType", subscriber.getString("productType"));
			long version = number(tag(request, "ConfigVersion"));
			JSONArray items = new JSONArray();
			for (JSONObject item : catalogue.values()) {
				if (number(item.getString("version")) > version) {
					items.put(sent(item));
				}
			}
			if (items.length() == 0) {
				return answer.put("response", "ok");
			}
			return answer.put("items", new JSONObject().put("item", items));
		}
		JSONObject item = catalogue.get(tag(request, "itemId"));
		if (path.equals("/ws4/sreq") && subscriber != null && item != null && item.has("reply")) {
			String reply = item.getString("reply");
			for (Iterator<String> names = subscriber.keys(); names.hasNext();) {
				String name = names.next();
				reply = reply.replace("{" + name + "}", subscriber.getString(name));
			}
			for (int n = 1; n <= 5; n++) {
				String input = tag(request, "input" + n);
				reply = reply.replace("{input" + n + "}", input == null ? "" : input);
			}
			return answer.put("responseStatus", "ok").put("responseDetails", reply);
		}
		return answer.put("responseStatus", "error");
	}

	/**
	 * A value as XML under that name: an object's members as child elements, a list's entries each
	 * under the name.
	 */
	static String xml(String name, Object value) throws JSONException {
		if (value instanceof JSONArray) {
			StringBuilder entries = new StringBuilder();
			for (int n = 0; n < ((JSONArray) value).length(); n++) {
				entries.append(xml(name, ((JSONArray) value).get(n)));
			}
			return entries.toString();
		}
		StringBuilder element = new StringBuilder("<" + name + ">");
		if (value instanceof JSONObject) {
			for (Iterator<String> names = ((JSONObject) value).keys(); names.hasNext();) {
				String child = names.next();
				element.append(xml(child, ((JSONObject) value).get(child)));
			}
		} else {
			element.append(value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		return element.append("</").append(name).append(">").toString();
	}

	/** An item as the app gets it: without the server's own reply, its images at this address. */
	private JSONObject sent(JSONObject item) throws JSONException {
		JSONObject copy = new JSONObject(item.toString());
		copy.remove("reply");
		for (String name : new String[] {"iconUrl", "imageUrl"}) {
			if (copy.has(name)) {
				copy.put(name, address() + "/" + copy.getString(name));
			}
		}
		return copy;
	}

	private static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * The text of the first element of that name in a request's XML, which follows its header
	 * lines; null where there is none or the XML is not well formed.
	 */
	static String tag(String request, String name) {
		try {
			Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(request.substring(request.indexOf('<')))))
					.getElementsByTagName(name).item(0);
			return node == null ? null : node.getTextContent();
		} catch (Exception e) {
			return null;
		}
	}
}

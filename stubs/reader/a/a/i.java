package a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the obfuscated reader that com.peldaro.api.ConfigApi calls, which no registry
 * serves: it reads a server answer with org.json. i.a(text).b() gives the answer's top object.
 */
public class i {

	private final String text;

	private i(String text) {
		this.text = text;
	}

	public static i a(String text) {
		return new i(text);
	}

	public k b() throws JSONException {
		return new k(new JSONObject(text));
	}
}

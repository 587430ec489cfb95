package a.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for one object of the obfuscated reader (see i): f(name) is a value as text, null where
 * absent; d(name) is a nested object; e(name) is a list of objects.
 */
public class k {

	private final JSONObject object;

	k(JSONObject object) {
		this.object = object;
	}

	public String f(String name) {
		return object.isNull(name) ? null : object.opt(name).toString();
	}

	public k d(String name) throws JSONException {
		return new k(object.getJSONObject(name));
	}

	public List<k> e(String name) throws JSONException {
		JSONArray array = object.getJSONArray(name);
		List<k> list = new ArrayList<k>();
		for (int n = 0; n < array.length(); n++) {
			list.add(new k(array.getJSONObject(n)));
		}
		return list;
	}
}

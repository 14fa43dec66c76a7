/*
 * Makes a shallow copy of a JSON object by copying each top-level name. Null input or a copy
 * failure returns null, and an object with no names copies to an empty one.
 */
package com.taltevel.tracker.ads;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

	public static JSONObject copyObject(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		JSONArray nameArray = null;
		try {
			nameArray = jsonObject.names();
		} catch(ArrayIndexOutOfBoundsException e) { }
		int length = (nameArray != null) ? nameArray.length() : 0;
		String[] names = new String[length];
		for (int i = 0; i < length; i++) {
			names[i] = nameArray.optString(i);
		}

		try {
			return new JSONObject(jsonObject, names);
		} catch (JSONException e) {
			return null;
		}
	}
}

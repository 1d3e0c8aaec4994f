/* Stand-in for the Facebook SDK's GraphObject (the SDK's sign-in service can't be had here). */
package com.facebook;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject json;

	GraphObject(JSONObject json) {
		this.json = json;
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}

/* Stand-in for the Facebook SDK's Response (the SDK's sign-in service can't be had here). */
package com.facebook;

import org.json.JSONObject;

public class Response {
	private final GraphObject graphObject;
	private final Exception error;

	Response(JSONObject json, Exception error) {
		this.graphObject = json == null ? null : new GraphObject(json);
		this.error = error;
	}

	/** The answer; null when the request failed. */
	public GraphObject getGraphObject() {
		return graphObject;
	}

	/** Null on success, what went wrong otherwise. */
	public Exception getError() {
		return error;
	}
}

/* Stand-in for PlayHaven's session-open request (an ad service that can't be had here): sends nothing. */
package com.playhaven.src.publishersdk.open;

import android.content.Context;

public class PHPublisherOpenRequest {
	public PHPublisherOpenRequest(Context context) {
	}

	public void send() {
	}
}

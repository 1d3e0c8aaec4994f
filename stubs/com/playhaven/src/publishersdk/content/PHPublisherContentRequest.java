/* Stand-in for PlayHaven's content request (an ad service that can't be had here): the ad closes at once. */
package com.playhaven.src.publishersdk.content;

import android.content.Context;

public class PHPublisherContentRequest {
	public static int sent;

	public PHPublisherContentRequest(Context context, String placement) {
	}

	public void preload() {
	}

	public void send() {
		sent++;
	}
}

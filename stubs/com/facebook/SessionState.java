/* Stand-in for the Facebook SDK's SessionState (the SDK's sign-in service can't be had here). */
package com.facebook;

public enum SessionState {
	OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}
}

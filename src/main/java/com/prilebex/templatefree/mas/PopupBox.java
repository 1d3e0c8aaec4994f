package com.prilebex.templatefree.mas;

/**
 * The message shown when the main menu opens, and the address its View button opens.
 */
public class PopupBox {
	/**
	 * Either may be an empty string, since the settings read them with optString.
	 */
	private final String message, url;

	public PopupBox(String message, String url) {
		this.message = message;
		this.url = url;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}
}

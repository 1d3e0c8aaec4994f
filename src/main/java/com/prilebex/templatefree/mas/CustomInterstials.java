package com.prilebex.templatefree.mas;

/**
 * The maker's own interstitial: the image it shows and the address a tap opens.
 */
public class CustomInterstials {
	/**
	 * Both are read from the ad settings, where both keys are required.
	 */
	private final String image, url;

	public CustomInterstials(String image, String url) {
		this.image = image;
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}

/* Stand-in for PlayHaven's settings (an ad service that can't be had here). */
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}

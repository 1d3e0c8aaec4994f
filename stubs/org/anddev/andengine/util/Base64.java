/* Stand-in for AndEngine's Base64: only DEFAULT encoding, handed on to java.util.Base64. */
package org.anddev.andengine.util;

public class Base64 {
	public static final int DEFAULT = 0;

	private Base64() {
	}

	/** DEFAULT gives the plain encoding with a trailing newline, as Android's DEFAULT does. */
	public static String encodeToString(final byte[] pInput, final int pFlags) {
		if (pFlags != DEFAULT) {
			throw new IllegalArgumentException("Only Base64.DEFAULT is supported.");
		}
		return java.util.Base64.getEncoder().encodeToString(pInput) + "\n";
	}
}

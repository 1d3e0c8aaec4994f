/* Stand-in for the Facebook SDK's HttpMethod (the SDK's sign-in service can't be had here). */
package com.facebook;

public enum HttpMethod {
	GET, POST
}

// A plain stand-in for the SDK's null policy of JsonParser: whether a JSON null is an accepted value.
package com.scoreloop.client.android.core.util;

public enum NullPolicy {
	REQUIRES_NON_NULL_VALUE, ALLOWS_NULL_VALUE
}

// A plain stand-in for the SDK's missing-key policy of JsonParser: whether an absent key reads as null
// or fails the read.
package com.scoreloop.client.android.core.util;

public enum MissingKeyPolicy {
	USE_NULL_WHEN_NO_KEY, REQUIRES_KEY
}

// A plain stand-in for the SDK's SessionDelegate: the type a Session keeps as its delegate.
package com.scoreloop.client.android.core.model;

public interface SessionDelegate {
}

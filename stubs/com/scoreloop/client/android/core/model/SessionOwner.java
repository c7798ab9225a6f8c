// A plain stand-in for the SDK's SessionOwner: marks the object that created a Session.
package com.scoreloop.client.android.core.model;

public interface SessionOwner {
}

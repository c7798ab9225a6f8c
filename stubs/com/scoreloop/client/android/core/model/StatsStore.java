// A plain stand-in for the SDK's StatsStore: holds the device identifier the session sends to the
// server.
package com.scoreloop.client.android.core.model;

public final class StatsStore {

	private String	deviceIdentifier;

	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	public void setDeviceIdentifier(String deviceIdentifier) {
		this.deviceIdentifier = deviceIdentifier;
	}
}

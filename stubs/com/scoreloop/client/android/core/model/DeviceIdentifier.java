// A small working replacement for the SDK's DeviceIdentifier: a stable id for this device, made once
// as a Stamp and kept in the app's files through StampCodec.
package com.scoreloop.client.android.core.model;

import android.content.Context;

public final class DeviceIdentifier {

	private final Context	context;

	public DeviceIdentifier(Context context) {
		this.context = context;
	}

	public String getIdentifier() {
		final StampCodec codec = new StampCodec(context);
		Stamp stamp = (Stamp) codec.load();
		if (stamp == null) {
			stamp = new Stamp();
			codec.store(stamp);
		}
		return stamp.getUuid();
	}
}

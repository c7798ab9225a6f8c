// A plain stand-in for the SDK's GameModes: the range of game modes, min to max.
package com.scoreloop.client.android.core.model;

public final class GameModes {

	private final int	minMode;
	private final int	maxMode;

	public GameModes(int minMode, int maxMode) {
		this.minMode = minMode;
		this.maxMode = maxMode;
	}

	public int getMinMode() {
		return minMode;
	}

	public int getMaxMode() {
		return maxMode;
	}
}

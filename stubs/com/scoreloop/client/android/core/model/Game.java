// A plain stand-in for the SDK's Game: the configured game's credentials, version, modes and score
// order settings.
package com.scoreloop.client.android.core.model;

public final class Game extends BaseEntity {

	public static final String	JSON_KEY	= "game";

	private final String		secret;
	private String				version;
	private String				name;
	private String				characteristic;
	private Integer				minMode;
	private Integer				maxMode;
	/**
	 * Both orders are descending (higher results rank first) unless the properties say ascending.
	 */
	private boolean				resultAscending;
	private boolean				minorResultAscending;

	public Game(String identifier, String secret) {
		super(identifier);
		this.secret = secret;
	}

	public String getSecret() {
		return secret;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCharacteristic(String characteristic) {
		this.characteristic = characteristic;
	}

	public void setMinMode(Integer minMode) {
		this.minMode = minMode;
	}

	public void setMaxMode(Integer maxMode) {
		this.maxMode = maxMode;
	}

	public boolean isResultAscending() {
		return resultAscending;
	}

	public void setResultAscending(boolean resultAscending) {
		this.resultAscending = resultAscending;
	}

	public boolean isMinorResultAscending() {
		return minorResultAscending;
	}

	public void setMinorResultAscending(boolean minorResultAscending) {
		this.minorResultAscending = minorResultAscending;
	}
}

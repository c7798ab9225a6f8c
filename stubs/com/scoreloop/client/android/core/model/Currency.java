// A plain stand-in for the SDK's Currency: the game's currency settings, global to the process.
package com.scoreloop.client.android.core.model;

public final class Currency {

	private static String	code;
	private static String	symbol;
	private static String	nameSingular;
	private static String	namePlural;

	public static void setCode(String code) {
		Currency.code = code;
	}

	public static void setSymbol(String symbol) {
		Currency.symbol = symbol;
	}

	public static void setNameSingular(String nameSingular) {
		Currency.nameSingular = nameSingular;
	}

	public static void setNamePlural(String namePlural) {
		Currency.namePlural = namePlural;
	}

	private Currency() {}
}

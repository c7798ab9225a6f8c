// A small working replacement for the SDK's first name source: the first half of a generated user
// name, picked at random.
package com.scoreloop.client.android.core.model;

import java.util.Random;

final class FirstNameSource implements NameSource {

	private static final String[]	WORDS	= { "Swift", "Silent", "Brave", "Clever", "Lucky", "Quiet", "Rapid", "Bold", "Sly", "Nimble", "Wild", "Calm", "Sharp", "Eager", "Jolly", "Proud" };

	private final Random			random	= new Random();

	@Override
	public String getName() {
		return WORDS[random.nextInt(WORDS.length)];
	}
}

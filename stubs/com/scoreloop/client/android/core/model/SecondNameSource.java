// A small working replacement for the SDK's second name source: the second half of a generated user
// name, picked at random.
package com.scoreloop.client.android.core.model;

import java.util.Random;

final class SecondNameSource implements NameSource {

	private static final String[]	WORDS	= { "Fox", "Owl", "Hare", "Lynx", "Otter", "Raven", "Wolf", "Badger", "Falcon", "Gecko", "Heron", "Moose", "Panda", "Tiger", "Viper", "Yak" };

	private final Random			random	= new Random();

	@Override
	public String getName() {
		return WORDS[random.nextInt(WORDS.length)];
	}
}

/*
 * Package-private immutable pair of a name string and a value string, both set by the constructor.
 */
package com.scoreloop.client.android.core.model;

final class NameValue {
	NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	final String	name;
	final String	value;
}

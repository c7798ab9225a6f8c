/*
 * Interface with a single getName method and two shared constant instances, FIRST and SECOND.
 */
package com.scoreloop.client.android.core.model;

public interface NameSource {

	public final static NameSource	FIRST	= new FirstNameSource();

	public final static NameSource	SECOND	= new SecondNameSource();

	public String getName();
}

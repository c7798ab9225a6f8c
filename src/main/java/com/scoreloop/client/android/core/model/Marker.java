/*
 * Declares an empty interface; ScoreloopClient keeps a field of this type.
 */
package com.scoreloop.client.android.core.model;

public interface Marker {

}

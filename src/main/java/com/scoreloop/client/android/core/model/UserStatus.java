/*
 * Package-private enum of six lowercase user status constants.
 */
package com.scoreloop.client.android.core.model;

enum UserStatus {
	anonymous, active, deleted, passive, pending, suspended
}

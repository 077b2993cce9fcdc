/*
 * Stand-in for the old Facebook Android SDK: Facebook's sign-in and posting service can't be
 * had here and is not rebuilt. It has only what MuslimDaily calls; see README.md.
 */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}

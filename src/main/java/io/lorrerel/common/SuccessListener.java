/*
 * Adds success and failure callbacks to the dialog open and close callbacks.
 */
package io.lorrerel.common;

public interface SuccessListener extends DialogListener {
	void onSuccess();

	void onFailure(LorreRelError errorJson);
}

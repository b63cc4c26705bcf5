/*
 * Callbacks a dialog uses to report opening and closing, each with an AppStatusResult.
 */
package io.lorrerel.common;

public interface DialogListener {
	void onOpened(AppStatusResult status);

	void onClosed(AppStatusResult status);
}

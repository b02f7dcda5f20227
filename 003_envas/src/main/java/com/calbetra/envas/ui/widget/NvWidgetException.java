/*
 * Checked exception for widget errors, built with a message and an optional cause.
 */
package com.calbetra.envas.ui.widget;

public class NvWidgetException extends Exception {
	public NvWidgetException(String message) {
		super(message);
	}

	public NvWidgetException(String message, Throwable cause) {
		super(message, cause);
	}
}

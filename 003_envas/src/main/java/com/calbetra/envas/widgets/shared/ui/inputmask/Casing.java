package com.calbetra.envas.widgets.shared.ui.inputmask;

/**
 * Values of Inputmask's casing option; the client passes the lower-case name.
 */
public enum Casing {
	/**
	 * The client passes name().toLowerCase(): UPPER becomes "upper".
	 */
	UPPER, LOWER, TITLE
}

package com.calbetra.envas.widgets.shared.ui.inputmask;

import java.io.Serializable;

/**
 * A custom Inputmask mask character: the symbol used in the mask and the regexp that one typed
 * character must match.
 */
public class Definition implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Key in Inputmask's definitions object; a duplicate symbol replaces the earlier definition.
	 */
	public String symbol;
	public String validator;
	/**
	 * Defaults to 1 when not set.
	 */
	public int cardinality = 1;

}

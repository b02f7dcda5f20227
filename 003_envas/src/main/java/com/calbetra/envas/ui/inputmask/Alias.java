package com.calbetra.envas.ui.inputmask;

/**
 * Aliases of the Inputmask 3.x extensions that NvInputMask loads; toString gives the alias name
 * that Inputmask knows.
 */
public enum Alias {
	EMAIL("email"),
	URL("url"),
	IP("ip"),
	NUMERIC("numeric"),
	DECIMAL("decimal"),
	INTEGER("integer"),
	CURRENCY("currency"),
	PERCENTAGE("percentage"),
	DATE("date"),
	DATETIME("datetime"),
	TIME("hh:mm");

	private final String name;

	private Alias(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

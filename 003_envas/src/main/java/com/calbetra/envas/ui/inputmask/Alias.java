package com.calbetra.envas.ui.inputmask;

/**
 * Aliases of the Inputmask 3.x extensions that NvInputMask loads; toString gives the alias name
 * that Inputmask knows.
 */
public enum Alias {
	DATE("date");

	private final String name;

	private Alias(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Inputmask gets this string, not the enum constant's name.
		return name;
	}
}

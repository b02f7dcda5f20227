package com.calbetra.envas;

/**
 * The root class which should be derived from the mobile UI by the target application.
 */

public abstract class NvMobileUI extends NvUI
{

	public NvMobileUI() {
		super();
	}

}

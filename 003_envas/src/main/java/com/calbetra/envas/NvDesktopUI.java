package com.calbetra.envas;

/**
 * Root class which should be derived from the desktop UI by the target application.
 *
 */

public abstract class NvDesktopUI extends NvUI
{

	
}

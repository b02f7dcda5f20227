package com.calbetra.envas;

/**
 * These are parameter names used as keys, not the module names themselves.
 */
public class NvConstants {

// The name of the module providing the definitions at applications into Envas 	
public static String NV_MODULE_NAME = "envasModuleName";

// The name of the default module providing the desktop UI pages for applications
public static String DEF_APP_MODULE_NAME = "defaultAppModuleName";

// The name of the module providing the optional mobile devices UI pages for applications
public static String MOBILE_APP_MODULE_NAME = "mobileAppModuleName";


}

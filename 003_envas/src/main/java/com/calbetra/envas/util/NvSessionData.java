package com.calbetra.envas.util;

import java.util.HashMap;

/**
 * Named values of one page (the Hx op and its web environment).
 */
public class NvSessionData extends HashMap<String, Object>
{
}

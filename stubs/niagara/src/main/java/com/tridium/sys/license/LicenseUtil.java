/* Stand-in for the Niagara framework (com.tridium.sys.license): only the members the parts call. */
package com.tridium.sys.license;

import javax.baja.sys.BAbsTime;

public final class LicenseUtil
{
  public static String formatDate(BAbsTime t) { return t == null || t.isNull() ? "never" : t.toString(); }
}

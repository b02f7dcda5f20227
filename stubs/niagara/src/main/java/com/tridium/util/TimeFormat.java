/* Stand-in for the Niagara framework: only the members the parts call. */
package com.tridium.util;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

/**
 * Formats times with Niagara patterns: YYYY year, YY two-digit year, MMMM/MMM month name,
 * MM month, DD day, hh or HH 24h hour, h 12h hour, mm minutes, ss seconds, SSS millis, a am/pm, z zone.
 */
public final class TimeFormat
{
  public static String format(BAbsTime t, String pattern)
  {
    // Uses the JVM's default zone and ignores the time's own zone, which Niagara's formatting
    // applies.
    return DateTimeFormatter.ofPattern(toJava(pattern)).format(Instant.ofEpochMilli(t.getMillis()).atZone(ZoneId.systemDefault()));
  }

  /** The time pattern of the context (facet "timeFormat"), as characters. */
  public static int[] pattern(Context cx)
  {
    BObject f = cx == null ? null : cx.getFacet("timeFormat");
    return (f == null ? DEFAULT_PATTERN : f.toString()).chars().toArray();
  }

  public static String patternToString(int[] pattern) { return new String(pattern, 0, pattern.length); }

  static final String DEFAULT_PATTERN = "DD-MMM-YY HH:mm:ss";

  static String toJava(String p)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < p.length(); )
    {
      char c = p.charAt(i);
      int n = 1;
      while (i + n < p.length() && p.charAt(i + n) == c) n++;
      String run = p.substring(i, i + n);
      switch (c)
      {
        case 'Y': sb.append(n >= 4 ? "yyyy" : "yy"); break;
        case 'M': sb.append(run); break;
        case 'D': sb.append(n >= 2 ? "dd" : "d"); break;
        case 'h': sb.append(n >= 2 ? "HH" : "h"); break;
        case 'H': sb.append(n >= 2 ? "HH" : "H"); break;
        case 'm': sb.append(n >= 2 ? "mm" : "m"); break;
        case 's': sb.append(n >= 2 ? "ss" : "s"); break;
        case 'S': sb.append(run); break;
        case 'a': sb.append("a"); break;
        case 'z': sb.append("z"); break;
        default:
          if (Character.isLetter(c)) sb.append('\'').append(run).append('\''); else sb.append(run.replace("'", "''"));
      }
      i += n;
    }
    return sb.toString();
  }
}

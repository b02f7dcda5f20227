/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.nre.util;

public final class TextUtil
{
  public static String capitalize(String s) { return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
  /** "fooBar" to "Foo Bar". */
  public static String toFriendly(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (i == 0) c = Character.toUpperCase(c);
      else if (Character.isUpperCase(c) && Character.isLowerCase(s.charAt(i - 1))) sb.append(' ');
      sb.append(c);
    }
    return sb.toString();
  }
  public static String replace(String s, String from, String to) { return s.replace(from, to); }
  public static String[] split(String s, char c) { return s.split(java.util.regex.Pattern.quote(String.valueOf(c)), -1); }
}

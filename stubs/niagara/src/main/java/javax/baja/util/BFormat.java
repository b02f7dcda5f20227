/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A text with %script% parts evaluated against a base object: a dotted slot path
 * (%parent.name%, %out.value%), "displayName", "name", "parent", "lexicon(module:key)" and %%.
 */
public final class BFormat extends BSimple
{
  public static final BFormat DEFAULT = new BFormat("");

  public static BFormat make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BFormat(s); }

  private BFormat(String s) { this.s = s; }

  public String getFormat() { return s; }
  public String format(Object base) { return format(base, null); }

  public String format(Object base, Context cx)
  {
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < s.length())
    {
      int a = s.indexOf('%', i);
      if (a < 0) { sb.append(s, i, s.length()); break; }
      int b = s.indexOf('%', a + 1);
      if (b < 0) { sb.append(s, i, s.length()); break; }
      sb.append(s, i, a);
      String script = s.substring(a + 1, b);
      sb.append(script.isEmpty() ? "%" : eval(base, script, cx));
      i = b + 1;
    }
    return sb.toString();
  }

  /**
   * This stub evaluates only lexicon(module:key) and dotted paths made of slot names and the
   * keywords checked below, whereas the Niagara BFormat accepts more script forms.
   */
  private static String eval(Object base, String script, Context cx)
  {
    if (script.startsWith("lexicon(") && script.endsWith(")"))
    {
      String[] mk = script.substring(8, script.length() - 1).split(":", 2);
      return mk.length < 2 ? script : Lexicon.make(mk[0]).get(mk[1], mk[1]);
    }
    Object cur = base;
    for (String part : script.split("\\."))
    {
      if (cur == null) return "null";
      if (part.equals("parent")) cur = cur instanceof BComplex ? ((BComplex) cur).getParent() : null;
      else if (part.equals("name")) cur = cur instanceof BComplex ? ((BComplex) cur).getName() : null;
      else if (part.equals("displayName")) cur = cur instanceof BComplex ? ((BComplex) cur).getDisplayName(cx) : null;
      else if (part.equals("navOrd")) cur = cur instanceof javax.baja.sys.BComponent ? ((javax.baja.sys.BComponent) cur).getNavOrd() : null;
      else if (part.equals("station")) cur = Sys.getStation();
      else if (cur instanceof BComplex && ((BComplex) cur).getProperty(part) != null) cur = ((BComplex) cur).get(part);
      else if (cur instanceof BComplex && part.startsWith("/") ) cur = BOrd.make("slot:" + part).get((BObject) cur);
      else return "%err:" + script + "%";
    }
    if (cur instanceof BValue) return ((BValue) cur).toString(cx);
    return String.valueOf(cur);
  }

  public boolean equals(Object o) { return o instanceof BFormat && ((BFormat) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }
  public String toString() { return s; }

  private final String s;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFormat.class);
}

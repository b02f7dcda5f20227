/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.sys.BModule;
import javax.baja.sys.Sys;

/**
 * A module's lexicon: the properties file "lexicon/&lt;lang&gt;/&lt;module&gt;.lexicon" in one
 * of the module's part jars, falling back to "&lt;module&gt;.lexicon" at the part root (UTF-8).
 */
public final class Lexicon
{
  public static Lexicon make(String module) { return make(module, (Locale) null); }
  public static Lexicon make(String module, Locale locale)
  {
    String lang = locale == null ? Sys.getLanguage() : locale.getLanguage();
    return CACHE.computeIfAbsent(module + "/" + lang, k -> new Lexicon(module, lang));
  }
  public static Lexicon make(Class<?> cls) { return make(Sys.getModuleForClass(cls).getModuleName()); }

  private Lexicon(String module, String lang)
  {
    this.module = module;
    load(BModule.make(module).getResource(module + ".lexicon"));
    load(BModule.make(module).getResource("lexicon/" + lang + "/" + module + ".lexicon"));
  }

  private void load(URL u)
  {
    if (u == null) return;
    try (InputStream in = u.openStream())
    {
      props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read lexicon " + u, e);
    }
  }

  public String getModuleName() { return module; }
  /** The entry, or the key itself when the lexicon has none. */
  public String get(String key) { return props.getProperty(key, key); }
  public String get(String key, String def) { return props.getProperty(key, def); }
  public String getText(String key) { return get(key); }
  public String getText(String key, Object... args) { return java.text.MessageFormat.format(get(key), args); }

  private final String module;
  private final Properties props = new Properties();
  private static final Map<String, Lexicon> CACHE = new ConcurrentHashMap<>();
}

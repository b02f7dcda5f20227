/* Stand-in for the Niagara framework (javax.baja.user): a user with roles and a password. */
package javax.baja.user;

import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUser extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public static final Property language = newProperty(0, "", null);
  public String getLanguage() { return getString(language); }
  public void setLanguage(String v) { setString(language, v, null); }
  /** Comma separated role names. */
  public static final Property roles = newProperty(0, "", null);
  public String getRoles() { return getString(roles); }
  public void setRoles(String v) { setString(roles, v, null); }
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  public BPassword getPassword() { return (BPassword) get(password); }
  public void setPassword(BPassword v) { set(password, v, null); }

  public String getUsername() { return getName(); }
  public String[] getRoleIds() { return getRoles().isEmpty() ? new String[0] : getRoles().split("\\s*,\\s*"); }
  public boolean hasRole(String role) { for (String r : getRoleIds()) if (r.equals(role)) return true; return false; }

  /** The user of the request or session on this thread (set by the web host). */
  public static BUser getCurrentAuthenticatedUser() { return CURRENT.get(); }
  public static void setCurrentAuthenticatedUser(BUser u) { CURRENT.set(u); }
  private static final ThreadLocal<BUser> CURRENT = new InheritableThreadLocal<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);
}

/* Stand-in for the Niagara framework (com.tridium.fox.sys): the client side of a Fox connection. */
package com.tridium.fox.sys;

import javax.baja.fox.BFoxProxySession;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Port and credentials used to open Fox sessions to a station. */
public class BFoxClientConnection extends BComponent
{
  /** Marks an object that engages Fox sessions. */
  public interface Interest {}

  public static final Property port = newProperty(0, 1911, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  public static final Property username = newProperty(0, "", null);
  public String getUsername() { return getString(username); }
  public void setUsername(String v) { setString(username, v, null); }

  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  public BPassword getPassword() { return (BPassword) get(password); }
  public void setPassword(BPassword v) { set(password, v, null); }

  public BFoxProxySession.Credentials getCredentials() { return new BFoxProxySession.Credentials(getUsername(), getPassword()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxClientConnection.class);
}

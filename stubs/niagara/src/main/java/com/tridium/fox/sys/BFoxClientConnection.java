/* Stand-in for the Niagara framework (com.tridium.fox.sys): the client side of a Fox connection. */
package com.tridium.fox.sys;

import javax.baja.fox.BFoxProxySession;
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

  public BFoxProxySession.Credentials getCredentials() { return new BFoxProxySession.Credentials(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxClientConnection.class);
}

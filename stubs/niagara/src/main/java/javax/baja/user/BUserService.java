/* Stand-in for the Niagara framework (javax.baja.user): the users of the station. */
package javax.baja.user;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUserService extends BAbstractService
{
  public BUser getUser(String username)
  {
    for (BUser u : getChildren(BUser.class)) if (u.getName().equals(username)) return u;
    return null;
  }

  /** The enabled user whose password matches, or null. */
  public BUser authenticate(String username, String password)
  {
    BUser u = getUser(username);
    return u != null && u.getEnabled() && u.getPassword().validate(password) ? u : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserService.class);
}

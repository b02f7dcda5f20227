/* Stand-in for the Niagara framework (javax.baja.virtual): a component made on demand by a virtual gateway. */
package javax.baja.virtual;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A virtual component lives in its gateway's virtual space; its slots are loaded by the gateway
 * on the first loadSlots(). Its nav ord is the gateway's nav ord followed by virtual:/path.
 */
public class BVirtualComponent extends BComponent
{
  public BVirtualGateway getVirtualGateway()
  {
    return getComponentSpace() instanceof BVirtualComponentSpace ? ((BVirtualComponentSpace) getComponentSpace()).getVirtualGateway() : null;
  }

  public void loadSlots()
  {
    BVirtualGateway g = getVirtualGateway();
    if (loaded || g == null) return;
    g.loadVirtualSlots(this);
    loaded = true;
  }

  public BOrd getNavOrd()
  {
    BVirtualGateway g = getVirtualGateway();
    return g == null ? super.getNavOrd() : BOrd.make(g.getNavOrd(), "virtual:" + getSlotPath().getBody());
  }

  private volatile boolean loaded;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualComponent.class);
}

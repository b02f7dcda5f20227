/* Stand-in for the Niagara framework (javax.baja.virtual): the space of a gateway's virtual components. */
package javax.baja.virtual;

import javax.baja.space.BComponentSpace;

/** Holds the virtual components of one gateway; its root mirrors the root of the far side. */
public class BVirtualComponentSpace extends BComponentSpace
{
  public BVirtualComponentSpace(BVirtualComponent root, BVirtualGateway gateway) { super(root); this.gateway = gateway; }

  public BVirtualGateway getVirtualGateway() { return gateway; }

  /** The root's slots are loaded first. */
  public javax.baja.nav.BINavNode getNavChild(String name) { getRootComponent().loadSlots(); return super.getNavChild(name); }

  private final BVirtualGateway gateway;
}

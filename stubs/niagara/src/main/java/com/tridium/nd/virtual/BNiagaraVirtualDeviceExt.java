/* Stand-in for the Niagara framework (com.tridium.nd.virtual): the virtual gateway of a NiagaraStation. */
package com.tridium.nd.virtual;

import com.tridium.nd.BNiagaraStation;
import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;
import javax.baja.virtual.BVirtualGateway;

/**
 * Gives the components of the remote station of its NiagaraStation as virtual components:
 * the root mirrors the remote station, each virtual component the remote component at the same
 * slot path. Ords: &lt;this ext's nav ord&gt;|virtual:/Drivers/Neo/Motor.
 */
public class BNiagaraVirtualDeviceExt extends BVirtualGateway
{
  public BNiagaraVirtualComponent getRootComponent() { return (BNiagaraVirtualComponent) super.getRootComponent(); }

  protected BVirtualComponent makeRootComponent() { return BNiagaraVirtualComponent.make(getRemoteStation()); }

  /** Loads (or refreshes) the virtual component from the remote component at its slot ord. */
  public void loadVirtualSlots(BVirtualComponent component)
  {
    BNiagaraVirtualComponent v = (BNiagaraVirtualComponent) component;
    v.loadFrom((BComponent) v.getNiagaraVirtualCompInfo().getSlotOrd().get(getRemoteStation()));
  }

  private BStation getRemoteStation()
  {
    if (!(getParent() instanceof BNiagaraStation)) throw new NotRunningException("Virtual gateway is not in a NiagaraStation");
    return ((BNiagaraStation) getParent()).getRemoteStation();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualDeviceExt.class);
}

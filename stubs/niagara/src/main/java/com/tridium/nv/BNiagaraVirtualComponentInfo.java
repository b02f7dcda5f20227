/* Stand-in for the Niagara framework (com.tridium.nv): what a Niagara virtual component mirrors. */
package com.tridium.nv;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/** The slot ord of the remote component in its station and its type. */
public class BNiagaraVirtualComponentInfo extends BStruct
{
  public static final Property slotOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getSlotOrd() { return (BOrd) get(slotOrd); }
  public void setSlotOrd(BOrd v) { set(slotOrd, v, null); }

  public static final Property typeSpec = newProperty(0, BTypeSpec.NULL, null);
  public BTypeSpec getTypeSpec() { return (BTypeSpec) get(typeSpec); }
  public void setTypeSpec(BTypeSpec v) { set(typeSpec, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualComponentInfo.class);
}

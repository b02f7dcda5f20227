package ch.renrira.components.ui.hx;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BPicture;

/**
 * The clickable symbol picture of a component view. It carries the popup binding ("popup"),
 * which opens the component's popup on a click, and the image binding ("i"), whose image
 * converter gives the picture of the component's state.
 */
@NiagaraType
public class BComponentPicture
    extends BPicture
{
  /**
   * Only the type is new; the click and the image come from the bindings the picture carries.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentPicture.class);
}

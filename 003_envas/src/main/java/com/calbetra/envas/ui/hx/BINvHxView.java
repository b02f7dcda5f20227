package com.calbetra.envas.ui.hx;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Marks a Niagara type that can supply the Envas view rendered inside an Hx page.
 */
@NiagaraType
public interface BINvHxView extends BInterface
{

  public INvHxView getNvHxView();

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	public static final Type TYPE = Sys.loadType(BINvHxView.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}

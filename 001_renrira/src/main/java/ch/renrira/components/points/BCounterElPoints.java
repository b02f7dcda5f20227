package ch.renrira.components.points;

import javax.baja.history.ext.BHistoryExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

/**
 * <p>
 * Klasse zur Abbildung aller Punkte eines Elektrozaehlers.
 * 
 * Besonderheit: Beim enablen und disablen der Punkte werden die Histories von Durchfluss,
 * Vorlauftemperatur, Ruecklauftemperatur und Volumen nicht veraendert.
 * </p>
 *
 */
@SuppressWarnings("serial")
public class BCounterElPoints
  extends BCounterPoints
{
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCounterElPoints.class);

  @Override
  protected void setHistoryEnabled(BNumericPointExtended point, boolean enabled)
  {
    // The slot name in the parent decides the exception, so renaming these slots breaks the skip.
    String extName = point.getPropertyInParent().getName();
    if(extName.equals("durchflussPoint") || extName.equals("vorlaufTemperaturPoint")
      || extName.equals("ruecklaufTemperaturPoint") || extName.equals("volumenPoint"))
    {
      //punkte die nicht loggen
      return;
    }
    
    BHistoryExt ext = point.getHistoryExt();
    ext.setEnabled(enabled);
    ext.doUpdateHistoryId();
  }
}

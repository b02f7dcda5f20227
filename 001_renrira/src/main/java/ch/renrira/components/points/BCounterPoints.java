/*
 * A folder that groups the six extended numeric points of a meter and offers three actions that
 * act on their histories. The enable and disable actions walk the folder's direct numeric point
 * children and pass each one to the setHistoryEnabled hook, which subclasses override to exempt
 * points by slot name. The update action refreshes every history id without changing whether
 * logging is on. A helper maps an enabled flag onto a boolean point's alarm inhibit, and static
 * unit facets describe the meter quantities.
 */
package ch.renrira.components.points;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BFolder;

@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(
    name = "durchflussPoint",
    type = "BNumericPointExtended",
    defaultValue = "new BNumericPointExtended()",
    flags = 8
  ),
  @NiagaraProperty(
    name = "leistungPoint",
    type = "BNumericPointExtended",
    defaultValue = "new BNumericPointExtended()",
    flags = 8
  ),
  @NiagaraProperty(
    name = "vorlaufTemperaturPoint",
    type = "BNumericPointExtended",
    defaultValue = "new BNumericPointExtended()",
    flags = 8
  ),
  @NiagaraProperty(
    name = "ruecklaufTemperaturPoint",
    type = "BNumericPointExtended",
    defaultValue = "new BNumericPointExtended()",
    flags = 8
  ),
  @NiagaraProperty(
    name = "energiePoint",
    type = "BNumericPointExtended",
    defaultValue = "new BNumericPointExtended()",
    flags = 8
  ),
  @NiagaraProperty(
      name = "volumenPoint",
      type = "BNumericPointExtended",
      defaultValue = "new BNumericPointExtended()",
      flags = 8
    )
})
@NiagaraActions(
{
  @NiagaraAction(name = "enableAllHistories"),
  @NiagaraAction(name = "disableAllHistories"),
  @NiagaraAction(name = "updateAllHistoryIds")
})

/**
 * <p>
 * Klasse zur Abbildung aller Punkte eines Zaehlers.
 * 
 * Besonderheit: Diese Klasse stellt Aktionen zur Verfuegung die alle Histories enabled oder disabled (updated). Siehe
 *               auch Action 'Enable/Disable All Histories'
 * </p>
 *
 */
public class BCounterPoints 
  extends BFolder
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public BNumericPointExtended getDurchflussPoint() { return (BNumericPointExtended)get(durchflussPoint); }
  public void setDurchflussPoint(BNumericPointExtended v) { set(durchflussPoint, v, null); }
  
  public static final Property durchflussPoint = newProperty(8, new BNumericPointExtended(), null);

  public BNumericPointExtended getLeistungPoint() { return (BNumericPointExtended)get(leistungPoint); }
  public void setLeistungPoint(BNumericPointExtended v) { set(leistungPoint, v, null); }
  
  public static final Property leistungPoint = newProperty(8, new BNumericPointExtended(), null);

  public BNumericPointExtended getVorlaufTemperaturPoint() { return (BNumericPointExtended)get(vorlaufTemperaturPoint); }
  public void setVorlaufTemperaturPoint(BNumericPointExtended v) { set(vorlaufTemperaturPoint, v, null); }
  
  public static final Property vorlaufTemperaturPoint = newProperty(8, new BNumericPointExtended(), null);

  public BNumericPointExtended getRuecklaufTemperaturPoint() { return (BNumericPointExtended)get(ruecklaufTemperaturPoint); }
  public void setRuecklaufTemperaturPoint(BNumericPointExtended v) { set(ruecklaufTemperaturPoint, v, null); }
  
  public static final Property ruecklaufTemperaturPoint = newProperty(8, new BNumericPointExtended(), null);

  public BNumericPointExtended getEnergiePoint() { return (BNumericPointExtended)get(energiePoint); }
  public void setEnergiePoint(BNumericPointExtended v) { set(energiePoint, v, null); }
  
  public static final Property energiePoint = newProperty(8, new BNumericPointExtended(), null);

  public BNumericPointExtended getVolumenPoint() { return (BNumericPointExtended)get(volumenPoint); }
  public void setVolumenPoint(BNumericPointExtended v) { set(volumenPoint, v, null); }
  
  public static final Property volumenPoint = newProperty(8, new BNumericPointExtended(), null);

  // Invoking the action runs doEnableAllHistories through the framework's do-method convention;
  // the two other actions pair with their do methods the same way.
  public void enableAllHistories() { invoke(enableAllHistories, null, null); }
  
  public static final Action enableAllHistories = newAction(0, null);

  public void disableAllHistories() { invoke(disableAllHistories, null, null); }
  
  public static final Action disableAllHistories = newAction(0, null);

  public void updateAllHistoryIds() { invoke(updateAllHistoryIds, null, null); }
  
  public static final Action updateAllHistoryIds = newAction(0, null);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCounterPoints.class);

  public void doEnableAllHistories()
  {
    // Collects every direct child of this type, including dynamically added points as well as the
    // six declared slots; points nested deeper are not visited.
    BNumericPointExtended[] points = (BNumericPointExtended[])getChildren(BNumericPointExtended.class);
    
    for(BNumericPointExtended point: points)
    {
      // Going through the hook, instead of touching the extension directly, lets a subclass skip
      // chosen points.
      setHistoryEnabled(point, true);
    }
  }

  public void doDisableAllHistories()
  {
    BNumericPointExtended[] points = (BNumericPointExtended[])getChildren(BNumericPointExtended.class);

    for(BNumericPointExtended point: points)
    {
      // This is the same hook with false, so points a subclass skips keep their current history
      // state.
      setHistoryEnabled(point, false);
    }
  }

  // The ids are refreshed directly, bypassing setHistoryEnabled, so no subclass filter applies
  // here and every child point is refreshed.
  public void doUpdateAllHistoryIds()
  {
    BNumericPointExtended[] points = (BNumericPointExtended[])getChildren(BNumericPointExtended.class);

    for(BNumericPointExtended point: points)
    {
      BHistoryExt historyExt = point.getHistoryExt();
      historyExt.doUpdateHistoryId();
    }
  }

  // Base rule: every point receives the flag and then has its history id refreshed, so each toggle
  // also re-derives the id.
  protected void setHistoryEnabled(BNumericPointExtended point, boolean enabled)
  {
    BHistoryExt ext = point.getHistoryExt();
    ext.setEnabled(enabled);
    ext.doUpdateHistoryId();
  }

  // Example: enabled true writes inhibit false, and enabled false writes inhibit true; only the
  // inhibit value changes, not its status.
  protected void setAlarmEnabled(BBooleanPointExtended point, boolean enabled)
  {
    BAlarmSourceExt ext = point.getAlarmExt();
    // an enabled alarm must not be inhibited
    ext.getAlarmInhibit().setValue(!enabled);
  }

  // Each facet holds just the units key with a unit looked up by name: flow and volume use cubic
  // metres, energy uses kilowatt hours, power uses kilowatts and both temperatures use Celsius.
  public static final BFacets FACET_DURCHFLUSS = BFacets.make("units", BUnit.getUnit("cubic meters per hour"));
  public static final BFacets FACET_ENERGIE = BFacets.make("units", BUnit.getUnit("kilowatt hour"));
  public static final BFacets FACET_LEISTUNG = BFacets.make("units", BUnit.getUnit("kilowatt"));
  public static final BFacets FACET_RUECKLAUF = BFacets.make("units", BUnit.getUnit("celsius"));
  public static final BFacets FACET_VORLAUF = BFacets.make("units", BUnit.getUnit("celsius"));
  public static final BFacets FACET_VOLUMEN = BFacets.make("units", BUnit.getUnit("cubic meter"));
}

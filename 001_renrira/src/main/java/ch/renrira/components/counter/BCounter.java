/*
 * Adds a container of numeric points and one boolean point to the counter slots and keeps them in
 * step with the inputs. While the component is running, changed() copies each numeric input's
 * value and status into the in10 of the point named after the slot plus "Point". It copies alarm
 * into the boolean point's in10 and hyperlinkOrd into that point's alarm extension. initState
 * fills the boolean alarm texts that are still at their defaults, then passes each of the six
 * numeric points through initPointState. That step sets units, history timing, names, capacity and
 * the offnormal algorithm, then writes the point's facets back onto the matching facets slot.
 */
package ch.renrira.components.counter;

import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.extensions.BNumericAllHistoryExt;
import ch.renrira.components.points.BBooleanPointExtended;
import ch.renrira.components.points.BCounterPoints;
import ch.renrira.components.points.BNumericPointExtended;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BControlPoint;
import javax.baja.history.BCapacity;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BFormat;

@NiagaraType
@NiagaraProperties
({
    // The boolean point has flags 8 (summary); counterPoints keeps flags 0.
    @NiagaraProperty(name = "counterPoints", type = "BCounterPoints", defaultValue = "new BCounterPoints()"),
    @NiagaraProperty(name = "point", type = "BBooleanPointExtended", defaultValue = "new BBooleanPointExtended()", flags = 8)
})
public class BCounter extends BAbstractCounter
{
              // getCounterPoints casts whatever this slot holds to BCounterPoints, so any
              // container placed here must be of that type.
              public static final Property counterPoints = newProperty(0, new BCounterPoints(), null);
	public BCounterPoints getCounterPoints(){ return (BCounterPoints)get(counterPoints); }
	public void setCounterPoints(BCounterPoints v){ set(counterPoints, v, null); }
              
              public static final Property point = newProperty(8, new BBooleanPointExtended(), null);
	public BBooleanPointExtended getPoint(){ return (BBooleanPointExtended)get(point); }
	public void setPoint(BBooleanPointExtended v){ set(point, v, null); }
              
              @Override
              public Type getType() { return TYPE; }
              public static final Type TYPE = Sys.loadType(BCounter.class);
              
              @Override
              public void changed(Property prop, Context cx) 
              {
                     // Changes arriving while the component is not running, for example while it
                     // loads, are not forwarded to the points.
                     if (!isRunning()) return;
                     if (prop == durchfluss || prop == leistung || prop == vorlaufTemperatur 
                                          || prop == ruecklaufTemperatur || prop == energie || prop == volumen)
                     {
                            BStatusNumeric val = (BStatusNumeric)get(prop);   
                            // Derives the child name from the slot name, e.g. "energie" becomes
                            // "energiePoint". The container needs a BNumericPointExtended child of
                            // exactly that name.
                            String targetPoint = prop.getName() + "Point";
                            BCounterPoints points = getCounterPoints();
                            BNumericPointExtended point = (BNumericPointExtended)points.get(targetPoint);
                            // Writes into the point's existing in10 struct instead of replacing
                            // it; the value is set before the status.
                            BStatusNumeric sn = point.getIn10();
                            sn.setValue(val.getValue());
                            sn.setStatus(val.getStatus());
                            // Returns before super.changed, so the parent class never sees changes
                            // to these six slots.
                            return;
                     }
                     else if (prop == alarm)
                     {
                            BStatusBoolean val = (BStatusBoolean)get(prop);
                            BBooleanPointExtended point = getPoint();
                            BStatusBoolean sb = point.getIn10();
                            sb.setValue(val.getValue());
                            sb.setStatus(val.getStatus());
                            // The alarm change also stops here without reaching super.changed.
                            return;
                     }
                     else if(prop == hyperlinkOrd)
                     {
                            BBooleanPointExtended point = getPoint();
                            BAlarmExt alarmExt = point.getAlarmExt();
                            // hyperlinkOrd is the one handled slot that continues on to
                            // super.changed after it is copied.
                            alarmExt.setHyperlinkOrd(getHyperlinkOrd());
                     }
                     super.changed(prop, cx);
              }

              
              
   @Override
   protected void initState()
   {
          // Parent initialisation runs before the points are configured.
          super.initState();
          BBooleanPointExtended boolExt = getPoint();
          // Only texts still equal to BFormat.DEFAULT are replaced, so edited texts survive. Fault
          // and offnormal both get the failure-on text, and normal gets failure-off.
          if (boolExt.getAlarmExt().getToFaultText().equals(BFormat.DEFAULT))
              boolExt.getAlarmExt().setToFaultText(BFormat.make(lex.lexAlarmFailureOn()));
          if (boolExt.getAlarmExt().getToOffnormalText().equals(BFormat.DEFAULT))
              boolExt.getAlarmExt().setToOffnormalText(BFormat.make(lex.lexAlarmFailureOn()));
          if (boolExt.getAlarmExt().getToNormalText().equals(BFormat.DEFAULT))
              boolExt.getAlarmExt().setToNormalText(BFormat.make(lex.lexAlarmFailureOff()));
          // All six numeric points go through the same routine; the slot name of each selects its
          // settings.
          BCounterPoints counterPoints = getCounterPoints();
          initPointState(counterPoints.getDurchflussPoint());
          initPointState(counterPoints.getEnergiePoint());
          initPointState(counterPoints.getLeistungPoint());
          initPointState(counterPoints.getRuecklaufTemperaturPoint());
          initPointState(counterPoints.getVorlaufTemperaturPoint());
          initPointState(counterPoints.getVolumenPoint());
   }
   
   protected void initPointState(BControlPoint ext)
   {
          // The parameter is typed BControlPoint, but the cast requires a BNumericPointExtended.
          BNumericPointExtended point = (BNumericPointExtended)ext;
          BFacets f = point.getFacets();
          BUnit units =(BUnit) f.getFacet("units");
          // The branch is chosen by the point's slot name in its parent. A name matching no branch
          // leaves histName empty, giving a name such as "…Datenpunktschluessel%__%…".
          String extName = point.getPropertyInParent().getName();
          String histName = "";
          if (extName.equals("durchflussPoint"))
          {
                 histName = "Durchfluss";
                 // Units are set only when they are BUnit.NULL. The new facets contain only the
                 // units entry and replace any other facets on the point.
                 if (units.equals(BUnit.NULL))
                        point.setFacets(BFacets.make("units", BUnit.getUnit("cubic meters per hour")));
                 // The interval is forced on every init, unlike the tolerance, which is kept once
                 // it differs from the default.
                 point.getHistoryExt().setInterval(BRelTime.makeMinutes(5));
                 // Exact comparison with BDouble.DEFAULT's value; any other configured tolerance
                 // is kept.
                 if (point.getHistoryExt().getChangeTolerance() == BDouble.DEFAULT.getDouble())
                        point.getHistoryExt().setChangeTolerance(1.0);
                 // Mirrors the point's final facets onto the transient facets slot of the
                 // component.
                 setDurchflussFacets(point.getFacets());
          }   
          else if (extName.equals("leistungPoint"))
          {
                 histName = "Leistung";
                 if (units.equals(BUnit.NULL))
                        point.setFacets(BFacets.make("units", BUnit.getUnit("kilowatt")));
                 point.getHistoryExt().setInterval(BRelTime.makeMinutes(5));
                 if (point.getHistoryExt().getChangeTolerance() == BDouble.DEFAULT.getDouble())
                        point.getHistoryExt().setChangeTolerance(0.5);
                 setLeistungFacets(point.getFacets());
          }  
          else if (extName.equals("vorlaufTemperaturPoint"))
          {
                 histName = "VLTemp";
                 if (units.equals(BUnit.NULL))
                        point.setFacets(BFacets.make("units", BUnit.getUnit("celsius")));
                 point.getHistoryExt().setInterval(BRelTime.makeMinutes(5));
                 if (point.getHistoryExt().getChangeTolerance() == BDouble.DEFAULT.getDouble())
                        point.getHistoryExt().setChangeTolerance(0.5);
                 setVorlaufTemperaturFacets(point.getFacets());
          }    
          else if (extName.equals("ruecklaufTemperaturPoint"))
          {
                 histName = "RLTemp";
                 if (units.equals(BUnit.NULL))
                        point.setFacets(BFacets.make("units", BUnit.getUnit("celsius")));
                 point.getHistoryExt().setInterval(BRelTime.makeMinutes(5));
                 if (point.getHistoryExt().getChangeTolerance() == BDouble.DEFAULT.getDouble())
                        point.getHistoryExt().setChangeTolerance(0.5);
                 setRuecklaufTemperaturFacets(point.getFacets());
          }    
          else if (extName.equals("energiePoint"))
          {
                 histName = "Energie";
                 if (units.equals(BUnit.NULL))
                        point.setFacets(BFacets.make("units", BUnit.getUnit("kilowatt hour")));
                 // Energie and Volumen log every 24 hours with tolerance 5.0; the other four log
                 // every 5 minutes.
                 point.getHistoryExt().setInterval(BRelTime.makeHours(24));
                 if (point.getHistoryExt().getChangeTolerance() == BDouble.DEFAULT.getDouble())
                        point.getHistoryExt().setChangeTolerance(5.0);
                 setEnergieFacets(point.getFacets());
          }   
           else if (extName.equals("volumenPoint"))
          {
                 histName = "Volumen";
                 if (units.equals(BUnit.NULL))
                        point.setFacets(BFacets.make("units", BUnit.getUnit("cubic meter")));
                 point.getHistoryExt().setInterval(BRelTime.makeHours(24));
                 if (point.getHistoryExt().getChangeTolerance() == BDouble.DEFAULT.getDouble())
                        point.getHistoryExt().setChangeTolerance(5.0);
                 setVolumenFacets(point.getFacets());
          }       
          
          // With histName "Leistung" this yields
          // "%parent.parent.parent.Datenpunktschluessel%_Leistung_%parent.parent.parent.BMK%",
          // whose paths BFormat resolves at run time.
          String bFormat = "%parent.parent.parent.Datenpunktschluessel%_" + histName + "_%parent.parent.parent.BMK%";
          // Only a history name still at the BNumericAllHistoryExt default is replaced, so a
          // custom name is kept.
          if (point.getHistoryExt().getHistoryName().equals(BNumericAllHistoryExt.historyName.getDefaultValue()))
          {
                 point.getHistoryExt().setHistoryName(BFormat.make(bFormat));
          }      
           
          // Compared as strings against the sourceName default; a source name that has been
          // changed is left alone.
          if (point.getAlarmExt().getSourceName().toString().equals(BAlarmSourceExt.sourceName.getDefaultValue().toString()))
          {
                 point.getAlarmExt().setSourceName(BFormat.make(bFormat));
          }
          
          // Only a record-count capacity of exactly 500 becomes 100; a count of 1000 or a
          // non-record-count capacity stays unchanged.
          if (point.getHistoryExt().getHistoryConfig().getCapacity().isByRecordCount())
          {
                 if (point.getHistoryExt().getHistoryConfig().getCapacity().getMaxRecords() == 500)
                 {
                        BCapacity cap = BCapacity.makeByRecordCount(100);
                        point.getHistoryExt().getHistoryConfig().setCapacity(cap);
                 }
          }
          
          // An existing out-of-range algorithm, with its limits, is kept; any other algorithm is
          // replaced by a fresh one.
          if (!(point.getAlarmExt().getOffnormalAlgorithm()instanceof  BOutOfRangeAlgorithm ))
          {
                 point.getAlarmExt().setOffnormalAlgorithm(new BOutOfRangeAlgorithm());
          }
   
              }
}

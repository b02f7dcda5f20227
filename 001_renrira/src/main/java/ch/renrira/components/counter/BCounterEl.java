/*
 * Narrows the counter to leistung and energie. After the parent starts, started() hides the
 * durchfluss, vorlaufTemperatur, ruecklaufTemperatur and volumen slots, their facets slots,
 * einheiten and the four matching points. initPointState runs the parent setup first, then turns
 * off history on those four points.
 */
package ch.renrira.components.counter;

import ch.renrira.components.points.BCounterElPoints;
import ch.renrira.components.points.BCounterPoints;
import ch.renrira.components.points.BNumericPointExtended;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperty(name = "counterPoints", type = "BCounterElPoints", defaultValue = "new BCounterElPoints()", override = true)
public class BCounterEl extends BCounter
{

              // Holds BCounterElPoints, so enabling all histories leaves the unused ones off.
              public static final Property counterPoints = newProperty(0, new BCounterElPoints(), null);

@Override
              public Type getType() { return TYPE; }
              public static final Type TYPE = Sys.loadType(BCounterEl.class);
              
   @Override
   public void started()
   throws Exception
   {
               // Calls the parent first, so the flag changes below come after its start-up work.
               super.started();
               // setFlags replaces the whole flag set, so the earlier transient and summary flags
               // (10) become 4, hidden only. This is repeated on every start.
               this.setFlags(durchfluss, 4);
               this.setFlags(durchflussFacets, 4);
              this.setFlags(vorlaufTemperatur, 4);
              this.setFlags(vorlaufTemperaturFacets, 4);
              this.setFlags(ruecklaufTemperatur, 4);
              this.setFlags(ruecklaufTemperaturFacets, 4);
              this.setFlags(volumen, 4);
              this.setFlags(volumenFacets, 4);           
              this.setFlags(einheiten, 4);
               // Hides the matching points inside the container, so they disappear as well as the
               // inputs.
               BCounterPoints points = this.getCounterPoints();
               points.setFlags(BCounterPoints.durchflussPoint, 4);
               points.setFlags(BCounterPoints.vorlaufTemperaturPoint, 4);
               points.setFlags(BCounterPoints.ruecklaufTemperaturPoint, 4);
               points.setFlags(BCounterPoints.volumenPoint, 4);
   }


   @Override
   protected void initPointState(BControlPoint ext)
   {
          // Parent setup runs first, including its history settings, before the history is
          // switched off below.
          super.initPointState(ext);
          
          if (ext instanceof BNumericPointExtended) 
          {    
              BNumericPointExtended point = (BNumericPointExtended)ext;
              BFacets f = point.getFacets();
              BUnit units =(BUnit) f.getFacet("units");
              String extName = point.getPropertyInParent().getName();
             
              if(extName.equals("durchflussPoint") || extName.equals("vorlaufTemperaturPoint") 
                         || extName.equals("ruecklaufTemperaturPoint") || extName.equals("volumenPoint"))
              {
                  // Applied on each initPointState call, so re-enabling one of these four
                  // histories is reverted at the next init.
                  point.getHistoryExt().setEnabled(false);           
              }       
          }
   }
}

/*
 * Declares the slot set of a counter component: six numeric status inputs, each paired with a
 * facets slot whose default comes from a BCounterPoints constant, plus a boolean alarm input, a
 * hyperlink ord and an einheiten selector. The class adds no behaviour of its own. Subclasses
 * react to changes on these slots and fill the facets slots from their internal points. The
 * numeric inputs and the facets slots are transient, so their values are not saved with the
 * station. Each value is read through its typed getter and replaced through its setter, which
 * passes a null context.
 */
package ch.renrira.components.counter;

import ch.renrira.components.BAbstractBooleanComponent;
import ch.renrira.components.points.BCounterPoints;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
    // The annotation mirrors the hand-written slots below; the numeric inputs use flags 10 and the
    // facets slots use flags 2.
    @NiagaraProperty(name = "out", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 5, override = true, facets = @Facet( value = "BFacets.makeBoolean()" )),
    @NiagaraProperty(name = "durchfluss", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 10),
    @NiagaraProperty(name = "durchflussFacets", type = "BFacets", defaultValue = "BCounterPoints.FACET_DURCHFLUSS", flags = 2),    
    @NiagaraProperty(name = "leistung", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 10),
    @NiagaraProperty(name = "leistungFacets", type = "BFacets", defaultValue = "BCounterPoints.FACET_LEISTUNG", flags = 2), 
    @NiagaraProperty(name = "vorlaufTemperatur", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 10), 
    @NiagaraProperty(name = "vorlaufTemperaturFacets", type = "BFacets", defaultValue = "BCounterPoints.FACET_VORLAUF", flags = 2), 
    @NiagaraProperty(name = "ruecklaufTemperatur", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 10), 
    @NiagaraProperty(name = "ruecklaufTemperaturFacets", type = "BFacets", defaultValue = "BCounterPoints.FACET_RUECKLAUF", flags = 2), 
    @NiagaraProperty(name = "energie", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 10), 
    @NiagaraProperty(name = "energieFacets", type = "BFacets", defaultValue = "BCounterPoints.FACET_ENERGIE", flags = 2),     
    @NiagaraProperty(name = "volumen", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 10),  
    @NiagaraProperty(name = "volumenFacets", type = "BFacets", defaultValue = "BCounterPoints.FACET_VOLUMEN", flags = 2),   
    @NiagaraProperty(name = "alarm", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 10),  
    @NiagaraProperty(name = "hyperlinkOrd", type = "BOrd", defaultValue = "BOrd.NULL",
                       facets = @Facet("BFacets.make(BFacets.ORD_RELATIVIZE, BBoolean.FALSE, \"chooseView\", BBoolean.TRUE)")),
                 @NiagaraProperty(name = "einheiten", type = "BCounterSelector", defaultValue = "BCounterSelector.DEFAULT"),
    
})
public class BAbstractCounter extends BAbstractBooleanComponent
{

              // Redeclares the inherited out slot with flags 5 (read-only plus hidden) and boolean
              // facets; no accessors are declared here.
              public static final Property out = newProperty(5, new BStatusBoolean(), BFacets.makeBoolean());


         // Flags 10 make the slot transient and summary. BCounter.changed copies its value and
         // status into the durchflussPoint child of counterPoints.
         public static final Property durchfluss = newProperty(10, new BStatusNumeric(), null);
          public BStatusNumeric getDurchfluss() { return (BStatusNumeric)get(durchfluss); }
          public void setDurchfluss(BStatusNumeric val) { set(durchfluss, val, null); }
          
          // Transient, so after a restart it starts at FACET_DURCHFLUSS until
          // BCounter.initPointState copies the point's facets onto it.
          public static final Property durchflussFacets = newProperty(2, BCounterPoints.FACET_DURCHFLUSS, null);
          public BFacets getDurchflussFacets() { return (BFacets)get(durchflussFacets); }
          public void setDurchflussFacets(BFacets val) { set(durchflussFacets, val, null); }  
          
         // Same pattern as durchfluss: BCounter finds the target by appending "Point" to the slot
         // name, giving "leistungPoint".
         public static final Property leistung = newProperty(10, new BStatusNumeric(), null);
          public BStatusNumeric getLeistung() { return (BStatusNumeric)get(leistung); }
          public void setLeistung(BStatusNumeric val) { set(leistung, val, null); }
          
          // BCounter.initPointState overwrites it with the point's facets, which carry kilowatt
          // when the point had no units.
          public static final Property leistungFacets = newProperty(2, BCounterPoints.FACET_LEISTUNG, null);
          public BFacets getLeistungFacets() { return (BFacets)get(leistungFacets); }
          public void setLeistungFacets(BFacets val) { set(leistungFacets, val, null); } 
          
         // BCounterEl hides this slot and its facets slot in started(), replacing their flags with
         // 4.
         public static final Property vorlaufTemperatur = newProperty(10, new BStatusNumeric(), null);
          public BStatusNumeric getVorlaufTemperatur() { return (BStatusNumeric)get(vorlaufTemperatur); }
          public void setVorlaufTemperatur(BStatusNumeric val) { set(vorlaufTemperatur, val, null); }
          
          // Receives the facets of vorlaufTemperaturPoint during BCounter init; the default units
          // there are celsius.
          public static final Property vorlaufTemperaturFacets = newProperty(2, BCounterPoints.FACET_VORLAUF, null);
          public BFacets getVorlaufTemperaturFacets() { return (BFacets)get(vorlaufTemperaturFacets); }
          public void setVorlaufTemperaturFacets(BFacets val) { set(vorlaufTemperaturFacets, val, null); }  
          
         // Forwarded like the other numeric inputs, into ruecklaufTemperaturPoint; BCounterEl
         // hides it.
         public static final Property ruecklaufTemperatur = newProperty(10, new BStatusNumeric(), null);
          public BStatusNumeric getRuecklaufTemperatur() { return (BStatusNumeric)get(ruecklaufTemperatur); }
          public void setRuecklaufTemperatur(BStatusNumeric val) { set(ruecklaufTemperatur, val, null); }
          
          // Set to the point's facets during BCounter init, with celsius units if the point had
          // none.
          public static final Property ruecklaufTemperaturFacets = newProperty(2, BCounterPoints.FACET_RUECKLAUF, null);
          public BFacets getRuecklaufTemperaturFacets() { return (BFacets)get(ruecklaufTemperaturFacets); }
          public void setRuecklaufTemperaturFacets(BFacets val) { set(ruecklaufTemperaturFacets, val, null); }  
          
         // One of the two numeric inputs, with leistung, that BCounterEl leaves visible.
         public static final Property energie = newProperty(10, new BStatusNumeric(), null);
          public BStatusNumeric getEnergie() { return (BStatusNumeric)get(energie); }
          public void setEnergie(BStatusNumeric val) { set(energie, val, null); }
          
          // Replaced by the energiePoint facets during BCounter init, with kilowatt hour when
          // units were unset.
          public static final Property energieFacets = newProperty(2, BCounterPoints.FACET_ENERGIE, null);
          public BFacets getEnergieFacets() { return (BFacets)get(energieFacets); }
          public void setEnergieFacets(BFacets val) { set(energieFacets, val, null); }           
       
         // Forwarded into volumenPoint; BCounterEl hides this slot and disables that point's
         // history.
         public static final Property volumen = newProperty(10, new BStatusNumeric(), null);
          public BStatusNumeric getVolumen() { return (BStatusNumeric)get(volumen); }
          public void setVolumen(BStatusNumeric val) { set(volumen, val, null); }
          
          // Receives the volumenPoint facets during BCounter init, with cubic meter units when
          // units were unset.
          public static final Property volumenFacets = newProperty(2, BCounterPoints.FACET_VOLUMEN, null);
          public BFacets getVolumenFacets() { return (BFacets)get(volumenFacets); }
          public void setVolumenFacets(BFacets val) { set(volumenFacets, val, null); }  
          
          // BCounter copies value and status into the in10 input of its boolean point rather than
          // into counterPoints.
          public static final Property alarm = newProperty(10, new BStatusBoolean(), null);
          public BStatusBoolean getAlarm() { return (BStatusBoolean)get(alarm); }
          public void setAlarm(BStatusBoolean val) { set(alarm, val, null); }  
          
          // Flags 0, so it is persisted. The facets keep the chosen ord from being relativized.
          // BCounter copies it to the boolean point's alarm extension whenever it changes.
          public static final Property hyperlinkOrd = newProperty(0, BOrd.NULL,
                                                                 BFacets.make(BFacets.ORD_RELATIVIZE, BBoolean.FALSE, "chooseView", BBoolean.TRUE));
          public BOrd getHyperlinkOrd() { return (BOrd)get(hyperlinkOrd); }
          public void setHyperlinkOrd(BOrd val) { set(hyperlinkOrd, val, null); }      
          
          // Persisted with flags 0; BCounterEl hides it in started().
          public static final Property einheiten = newProperty(0, BCounterSelector.DEFAULT, null);
          public BCounterSelector getEinheiten() { return (BCounterSelector)get(einheiten); }
          public void setEinheiten(BCounterSelector val) { set(einheiten, val, null); }  
          
          @Override
              public Type getType() { return TYPE; }
              public static final Type TYPE = Sys.loadType(BAbstractCounter.class);

     
}

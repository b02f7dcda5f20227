/*
 * Station service that holds shared display settings (popup theme and size, hand background
 * colour) and per-kind naming formats for history and alarm extensions. The two format lookups
 * test a component's class in turn and read the matching BExtFormatName out of extensionFormat,
 * falling back to a fixed pattern. Callers reach the service through loadService, which finds it
 * by name in the Services container once and caches it in a static field. If that entry is a
 * virtual component, its slots are copied into a fresh instance by copySlots. The reload action
 * clears the cache so the next loadService call searches again.
 */
package ch.renrira.components.service;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.analogsensor.BAnalogSensor;
import ch.renrira.components.booleanpoint.BBooleanPoint;
import ch.renrira.components.bypassklappe.BBypassklappe;
import ch.renrira.components.counter.BCounter;
import ch.renrira.components.klappe.BKlappe;
import ch.renrira.components.motor.BMotor;
import ch.renrira.components.numericpoint.BNumericPoint;
import ch.renrira.components.regler.BRegler;
import ch.renrira.components.schalter.BSchalter;
import ch.renrira.components.schiebung.BSchiebung;
import ch.renrira.components.vav.BVav;
import ch.renrira.components.ventil.BVentil;
import ch.renrira.utils.CLogger;

import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

/**
 * Station service holding shared display and extension-naming settings, found through loadService
 * under the name "RenriraService" in the station's Services container.
 */
@NiagaraType

/*
 This service holds configuration properties.
 */
@NiagaraProperties
(
 {
   @NiagaraProperty(
                    name = "popupTheme",
                    type = "String",
                    defaultValue = "reindeer"
                    
                    ),  
   @NiagaraProperty(
                    name = "popupSize",
                    type = "BPopupSize",
                    defaultValue = "new BPopupSize()"
                    ),
   @NiagaraProperty(
                    name = "extensionFormat",
                    type = "BDefaultExtFormat",
                    defaultValue = "new BDefaultExtFormat()"
                    ),
   @NiagaraProperty(
                    name = "handBackgroundColor",
                    type = "BHandBackgroundColor",
                    defaultValue = "new BHandBackgroundColor()"
                    )
   }
 )

@NiagaraAction
(name = "reload")


public class BRenriraService
  extends BAbstractService
{
  public String getPopupTheme() { return getString(popupTheme); }
  public void setPopupTheme(String v) { setString(popupTheme, v, null); }

  /**
   * Slot for the {@code popupTheme} property.
   * @see #getPopupTheme
   * @see #setPopupTheme
   */
  public static final Property popupTheme = newProperty(0, "reindeer", null);  
  
  public BPopupSize getPopupSize() { return (BPopupSize)get(popupSize); }
  public void setPopupSize(BPopupSize v) { set(popupSize, v, null); }
  public static final Property popupSize = newProperty(0, new BPopupSize(), null);

  public BDefaultExtFormat getExtensionFormat() { return (BDefaultExtFormat)get(extensionFormat); }
  public void setExtensionFormat(BDefaultExtFormat v) { set(extensionFormat, v, null); }
  public static final Property extensionFormat = newProperty(0, new BDefaultExtFormat(), null);

  public BHandBackgroundColor getHandBackgroundColor() { return (BHandBackgroundColor)get(handBackgroundColor); }
  public void setHandBackgroundColor(BHandBackgroundColor v) { set(handBackgroundColor, v, null); }
  public static final Property handBackgroundColor = newProperty(0, new BHandBackgroundColor(), null);


  // Invokes the reload action with no argument or context; Niagara dispatches it to doReload.
  public void reload() { invoke(reload, null, null); }
  public static final Action reload = newAction(0, null);
  
  // Registers the service under its own type only.
  public Type[] getServiceTypes() { return new Type[] { getType() }; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRenriraService.class);

  // Returns the history name pattern for a component's kind. The class tests run in order and the
  // first match wins, so a BMotor yields extensionFormat.motor.history. A null component or a
  // class matching no branch gets the fixed pattern.
  public String getDefaultHistoryFormat(BAbstractComponent comp) {
	  if(comp == null) {
		return "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%";  
	  }
	  if(comp instanceof BAnalogSensor) {
		return getExtensionFormat().getAnalogSensor().getHistory();  
	  }else if(comp instanceof BBooleanPoint) {
		return getExtensionFormat().getBooleanPoint().getHistory();  
	  }else if(comp instanceof BBypassklappe) {
		return getExtensionFormat().getBypassKlappe().getHistory();  
	  }else if(comp instanceof BCounter) {
		return getExtensionFormat().getCounter().getHistory();  
	  }else if(comp instanceof BKlappe) {
		return getExtensionFormat().getKlappe().getHistory();  
	  }else if(comp instanceof BMotor) {
		return getExtensionFormat().getMotor().getHistory();  
	  }else if(comp instanceof BNumericPoint) {
		return getExtensionFormat().getNumericPoint().getHistory();  
	  }else if(comp instanceof BRegler) {
		return getExtensionFormat().getRegler().getHistory();  
	  }else if(comp instanceof BSchalter) {
		return getExtensionFormat().getSchalter().getHistory();  
	  }else if(comp instanceof BSchiebung) {
		return getExtensionFormat().getSchiebung().getHistory();  
	  }else if(comp instanceof BVentil) {
		return getExtensionFormat().getVentil().getHistory();  
	  }else if(comp instanceof BVav) {
		return getExtensionFormat().getVav().getHistory();  
	  }
	  // Same string as the BExtFormatName default, so an unmatched kind behaves like an unedited
	  // one.
	  return "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%";  
  }
  
  // Same class tests and fallback as getDefaultHistoryFormat, but reads each pair's alarm pattern.
  public String getDefaultAlarmFormat(BAbstractComponent comp) {
	  if(comp == null) {
		return "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%";  
	  }
	  if(comp instanceof BAnalogSensor) {
		return getExtensionFormat().getAnalogSensor().getAlarm();  
	  }else if(comp instanceof BBooleanPoint) {
		return getExtensionFormat().getBooleanPoint().getAlarm();  
	  }else if(comp instanceof BBypassklappe) {
		return getExtensionFormat().getBypassKlappe().getAlarm();  
	  }else if(comp instanceof BCounter) {
		return getExtensionFormat().getCounter().getAlarm();  
	  }else if(comp instanceof BKlappe) {
		return getExtensionFormat().getKlappe().getAlarm();  
	  }else if(comp instanceof BMotor) {
		return getExtensionFormat().getMotor().getAlarm();  
	  }else if(comp instanceof BNumericPoint) {
		return getExtensionFormat().getNumericPoint().getAlarm();  
	  }else if(comp instanceof BRegler) {
		return getExtensionFormat().getRegler().getAlarm();  
	  }else if(comp instanceof BSchalter) {
		return getExtensionFormat().getSchalter().getAlarm();  
	  }else if(comp instanceof BSchiebung) {
		return getExtensionFormat().getSchiebung().getAlarm();  
	  }else if(comp instanceof BVentil) {
		return getExtensionFormat().getVentil().getAlarm();  
	  }else if(comp instanceof BVav) {
		return getExtensionFormat().getVav().getAlarm();  
	  }
	  return "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%";  
  }
  
  // Once a service is cached it is returned for any argument, even an unmounted component. Before
  // that, comp must be non-null because isMounted is called on it. The method is synchronized so
  // two first-time callers cannot both build a copy from a virtual entry.
  public static synchronized BRenriraService loadService(BComponent comp)
  {
    if(renriraService != null)
    {
      return renriraService;
    }
    
    // An unmounted component has no component space to search, so nothing is cached and null is
    // returned.
    if(!comp.isMounted())
      return null;
    
    BComponentSpace space = comp.getComponentSpace();
    BINavNode services = space.getNavChild("Services");
    if(services instanceof BComponent)
    {
      BComponent svcComp = (BComponent)services;
      // Slots are loaded first so get("RenriraService") can find the child when the container is
      // only partly loaded.
      svcComp.loadSlots();
      BValue svcRenrira = svcComp.get("RenriraService");
      // A missing entry falls through to the log line below and returns null.
      if(svcRenrira != null)
      {
        if(svcRenrira instanceof BRenriraService) {
          renriraService = (BRenriraService)svcRenrira;
        }
        // A virtual service is copied into a new service instance
        else if(svcRenrira instanceof BVirtualComponent)
        {
          BVirtualComponent src = (BVirtualComponent)svcRenrira;
          // The copy is a new instance that is not added to any component space; only the cached
          // reference points to it.
          BRenriraService tgt = new BRenriraService();
          // cascade is true, so point, alarmPoint, counterPoints and loop children are copied too.
          copySlots(src, tgt, true);
          renriraService = tgt;
        }
        // If the entry is neither a BRenriraService nor a virtual component, the cache is still
        // null here and null is returned without a log message.
        return renriraService;
      }
    }
    CLogger.message("No service found, type = " + services.getClass().getSimpleName());
    return null;
  }
  
  // Copies property values from source into target by slot name. Actions and topics are skipped,
  // as are names the target lacks as a property. Simple values are copied; complex values are
  // copied by recursing into the target's child of the same name. With cascade false, children
  // named point, alarmPoint, counterPoints or loop are left untouched. An exception on one slot
  // skips only that slot.
  public static synchronized void copySlots(BComplex source, BComplex target, boolean cascade) {
	  source.loadSlots();
	  target.loadSlots();
	  
	  // Both sides had loadSlots called first so the slot list and the target lookups see every
	  // slot.
	  Slot[] slots = source.getSlotsArray();
	  for(Slot slot : slots) {
		if(!slot.isAction() && !slot.isTopic()) {
		  if(target.getProperty(slot.getName()) != null) {
			  try {
				BValue val = source.get(slot.getName());
				if(val.isSimple()) {
				  BValue newVal = val.newCopy(); // make a copy of the simple object
				  BValue oldVal = target.get(slot.getName());
				  // Only set the value if it has changed.
				  if(!newVal.equals(oldVal)) {
				    target.set(slot.getName(), newVal);
				  }
				} else {
				  // Example: with cascade false, a complex slot named loop is skipped whole, while
				  // one named config is still copied.
				  if(!cascade &&(slot.getName().equals("point") || slot.getName().equals("alarmPoint") || slot.getName().equals("counterPoints") || slot.getName().equals("loop")))
				  	continue;
				  // If the target's child is null or not a BComplex, the cast or recursion throws
				  // and the catch below skips the slot.
				  copySlots((BComplex)val, (BComplex)target.get(slot.getName()), cascade);
				}
			  } catch (Exception e)
			  {
				// slots that cannot be copied are skipped
			  }
		  }
		}
	  }
	  // Runs after all slots are copied, so the target holds the source values before it is marked
	  // virtual.
	  if(source instanceof BVirtualComponent && target instanceof BAbstractComponent) {
		 BAbstractComponent component = (BAbstractComponent) target; 
		 // The check keeps an already virtual target from being given a new ord and made virtual
		 // again.
		 if(!component.isVirtual()) {
		   component.setVirtualComponent(((BVirtualComponent)source).getNavOrd());
		   component.makeVirtual();
		 }
	  }
  }
  

  // Clears only the cached reference; the next loadService call repeats the lookup, and references
  // callers already hold stay as they are.
  public void doReload() {
	renriraService = null;  
  }
  
  // Shared by every caller in the VM; set only by loadService and cleared only by doReload.
  private static BRenriraService renriraService = null;

  
}

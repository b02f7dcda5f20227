/* Stand-in for the Niagara framework (javax.baja.control.trigger): a trigger whose fireTrigger topic drives linked actions. */
package javax.baja.control.trigger;

import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/** Fires fireTrigger (with the fire time) when its manualTrigger action runs; links invoke their actions. */
public class BTimeTrigger extends BComponent
{
  public static final Action manualTrigger = newAction(0, null);
  public static final Topic fireTrigger = newTopic(0, null);

  public BTimeTrigger() {}
  /**
   * The mode is ignored in this stub; Niagara keeps it as triggerMode.
   */
  public BTimeTrigger(BManualTriggerMode mode) {}

  public void doManualTrigger() { fire(fireTrigger, BAbsTime.now(), null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeTrigger.class);
}

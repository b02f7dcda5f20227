package station.runtime;

import java.util.function.BooleanSupplier;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;

import ch.renrira.components.BAbstractComponent;

import station.ExampleStation;

/** Small helpers of the runtime tests (R1..R14). */
final class Rt
{
  /** Polls until the condition holds (3 s at most): worker threads and Clock tickets are asynchronous. */
  static void await(String what, BooleanSupplier c) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 3000;
    while (!c.getAsBoolean())
    {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      Thread.sleep(10);
    }
  }

  static BRelTime ms(long ms) { return BRelTime.make(ms); }

  /** Adds a component under /Components of the running station. */
  static <T extends BComponent> T add(ExampleStation s, String name, T c)
  {
    s.get("/Components").add(name, c);
    return c;
  }

  /** The tag of an enum component's out (e.g. "gestartet"). */
  static String status(BComponent c) { return ((BStatusEnum) c.get("out")).getValue().getTag(); }

  /** The message text of the component's one open alarm that is not back to normal. */
  static String alarmText(BAbstractComponent c)
  {
    java.util.List<BAlarmRecord> open = new java.util.ArrayList<>(c.getAlarms());
    open.removeIf(r -> r.getSourceState().equals(BSourceState.normal));
    if (open.size() != 1) throw new AssertionError("open alarms: " + open);
    return open.get(0).getAlarmData().gets(BAlarmRecord.MSG_TEXT, null);
  }
}

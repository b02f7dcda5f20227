/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Clock tickets: invoke an action on a component when the time is up. */
public final class Clock
{
  public static long millis() { return System.currentTimeMillis(); }
  public static long ticks() { return System.nanoTime() / 1000000L; }

  public static Ticket schedule(BComponent comp, BRelTime delay, Action action, BValue arg)
  {
    Ticket t = new Ticket();
    t.future = TIMER.schedule(() -> {
      t.expired = true;
      comp.invoke(action, arg, null);
    }, Math.max(0, delay.getMillis()), TimeUnit.MILLISECONDS);
    return t;
  }

  public static Ticket schedulePeriodically(BComponent comp, BRelTime period, Action action, BValue arg)
  {
    Ticket t = new Ticket();
    long ms = Math.max(1, period.getMillis());
    t.future = TIMER.scheduleAtFixedRate(() -> comp.invoke(action, arg, null), ms, ms, TimeUnit.MILLISECONDS);
    return t;
  }

  public static class Ticket
  {
    public void cancel() { if (future != null) future.cancel(false); expired = true; }
    public boolean isExpired() { return expired || (future != null && future.isDone()); }
    volatile ScheduledFuture<?> future;
    volatile boolean expired;
  }

  private static final ScheduledExecutorService TIMER = Executors.newScheduledThreadPool(2, r -> {
    Thread t = new Thread(r, "Clock");
    t.setDaemon(true);
    return t;
  });
}

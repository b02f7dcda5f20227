/* Stand-in for the Niagara framework (com.tridium.basicdriver.util): a component that runs posted work on its own thread. */
package com.tridium.basicdriver.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.sys.BComponent;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** While running, a thread of its own runs the posted Runnables one after the other, in order. */
public class BBasicWorker extends BComponent
{
  public synchronized void post(Runnable work)
  {
    if (!isRunning() || queue == null) throw new NotRunningException("worker not running");
    queue.add(work);
  }

  public synchronized void started() throws Exception
  {
    BlockingQueue<Runnable> q = new LinkedBlockingQueue<>();
    queue = q;
    Thread t = new Thread(() -> work(q), "BasicWorker:" + getSlotPath());
    t.setDaemon(true);
    t.start();
  }

  public synchronized void stopped() throws Exception
  {
    if (queue != null) queue.add(STOP);
    queue = null;
  }

  private static void work(BlockingQueue<Runnable> q)
  {
    while (true)
    {
      Runnable r;
      try { r = q.take(); }
      catch (InterruptedException e) { return; }
      if (r == STOP) return;
      try { r.run(); }
      catch (Throwable e) { LOG.log(Level.SEVERE, "worker task failed", e); }
    }
  }

  private static final Runnable STOP = () -> {};
  private static final Logger LOG = Logger.getLogger("basicdriver.worker");
  private BlockingQueue<Runnable> queue;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicWorker.class);
}

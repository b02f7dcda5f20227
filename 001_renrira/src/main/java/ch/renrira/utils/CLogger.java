package ch.renrira.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static logger of the renrira components, on java.util.logging ("renriraComponents").
 */
public final class CLogger
{
  private CLogger()
  {
  }

  public static void info(String msg)
  {
    LOG.info(msg);
  }

  // A message is a notice worth seeing in the station output, above plain info.
  public static void message(String msg)
  {
    LOG.log(Level.INFO, msg);
  }

  public static void severe(String msg)
  {
    LOG.severe(msg);
  }

  private static final Logger LOG = Logger.getLogger("renriraComponents");
}

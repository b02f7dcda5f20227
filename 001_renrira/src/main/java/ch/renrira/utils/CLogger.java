package ch.renrira.utils;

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

  /**
   * Logs at info level, exactly like info.
   */
  public static void message(String msg)
  {
    LOG.info(msg);
  }

  public static void severe(String msg)
  {
    LOG.severe(msg);
  }

  private static final Logger LOG = Logger.getLogger("renriraComponents");
}

package com.calbetra.envas.util;

import java.util.logging.Logger;

/**
 * Static logger of envas, on java.util.logging ("envas"): trace is fine-grained, message is
 * info, warning and error are warning and severe.
 */
public final class NvLog
{
  private NvLog()
  {
  }

  /**
   * fine is below the default info level of java.util.logging, so trace shows only when the level
   * is lowered.
   */
  public static void trace(String msg)
  {
    LOG.fine(msg);
  }

  public static void message(String msg)
  {
    LOG.info(msg);
  }

  public static void warning(String msg)
  {
    LOG.warning(msg);
  }

  public static void error(String msg)
  {
    LOG.severe(msg);
  }

  private static final Logger LOG = Logger.getLogger("envas");
}

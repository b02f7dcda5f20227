package com.calbetra.envas.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept per HTTP session id and key until they are read, such as the HxOp that the Hx page
 * hands to NvHxApp.
 */
public final class NvSessionDataStore
{
  private NvSessionDataStore()
  {
  }

  public static void putValue(String sessionId, String key, Object value)
  {
    store.compute(sessionId, (k, values) -> {
      Map<String, Object> kept = values == null ? new ConcurrentHashMap<String, Object>() : values;
      kept.put(key, value);
      return kept;
    });
  }

  public static Object getValue(String sessionId, String key)
  {
    // Reading removes the value, and the session's entry goes with its last value.
    Object[] value = new Object[1];
    store.computeIfPresent(sessionId, (k, values) -> {
      value[0] = values.remove(key);
      return values.isEmpty() ? null : values;
    });
    return value[0];
  }

  private static final Map<String, Map<String, Object>> store = new ConcurrentHashMap<String, Map<String, Object>>();
}

package com.calbetra.envas.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept per HTTP session id and key, such as the HxOp that the Hx page hands to NvHxApp.
 */
public final class NvSessionDataStore
{
  private NvSessionDataStore()
  {
  }

  public static void putValue(String sessionId, String key, Object value)
  {
    // computeIfAbsent creates each session's map once, even under concurrent calls;
    // ConcurrentHashMap refuses a null key or value.
    store.computeIfAbsent(sessionId, k -> new ConcurrentHashMap<String, Object>()).put(key, value);
  }

  public static Object getValue(String sessionId, String key)
  {
    // An unknown session gives null, as does an unknown key.
    Map<String, Object> values = store.get(sessionId);
    return values == null ? null : values.get(key);
  }

  private static final Map<String, Map<String, Object>> store = new ConcurrentHashMap<String, Map<String, Object>>();
}

/* Stand-in for the Niagara framework (com.tridium.history.db): a history of the HistoryService's in-memory database. */
package com.tridium.history.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.baja.history.BCapacity;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BIHistory;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Its config and its records in time order (oldest dropped beyond the capacity). A history
 * resolved from an ord with a time range is a view of the same records limited to that range.
 */
public class BLocalDbHistory extends BObject implements BIHistory
{
  public BLocalDbHistory(BHistoryConfig config)
  {
    this.config = config;
    this.records = new ArrayList<>();
    this.base = null;
    this.start = BAbsTime.NULL;
    this.end = BAbsTime.NULL;
  }

  private BLocalDbHistory(BLocalDbHistory base, BAbsTime start, BAbsTime end)
  {
    this.base = base;
    this.records = base.records;
    this.start = start;
    this.end = end;
  }

  public BHistoryId getId() { return getConfig().getId(); }
  public BHistoryConfig getConfig() { return base == null ? config : base.getConfig(); }
  public void setConfig(BHistoryConfig c) { if (base == null) config = c; else base.setConfig(c); }

  public BOrd getOrdInSpace() { return BOrd.make("history:" + getId()); }
  public String getNavDisplayName(Context cx) { return SlotPath.unescape(getId().getHistoryName()); }

  /** This history limited to the time range (NULL ends are open). */
  public BLocalDbHistory timeRange(BAbsTime start, BAbsTime end) { return new BLocalDbHistory(base == null ? this : base, start, end); }

  /** Appends a record and drops the oldest ones beyond the capacity. */
  public void append(BHistoryRecord rec)
  {
    synchronized (records)
    {
      records.add(rec);
      BCapacity cap = getConfig().getCapacity();
      if (cap.isByRecordCount()) while (records.size() > cap.getMaxRecords()) records.remove(0);
    }
  }

  /** The records from start to end inclusive (NULL ends are open), oldest first unless descending. */
  public Cursor<BHistoryRecord> timeQueryCursor(BAbsTime start, BAbsTime end, boolean descending)
  {
    List<BHistoryRecord> list = select(start, end);
    if (descending) Collections.reverse(list);
    Iterator<BHistoryRecord> it = list.iterator();
    return new Cursor<BHistoryRecord>()
    {
      public boolean next() { cur = it.hasNext() ? it.next() : null; return cur != null; }
      public BHistoryRecord get() { return cur; }
      public void close() {}
      BHistoryRecord cur;
    };
  }

  private List<BHistoryRecord> select(BAbsTime from, BAbsTime to)
  {
    List<BHistoryRecord> out = new ArrayList<>();
    synchronized (records)
    {
      for (BHistoryRecord r : records)
      {
        long t = r.getTimestamp().getMillis();
        if (before(t, from) || before(t, start) || after(t, to) || after(t, end)) continue;
        out.add(r);
      }
    }
    return out;
  }

  private static boolean before(long t, BAbsTime limit) { return limit != null && !limit.isNull() && t < limit.getMillis(); }
  private static boolean after(long t, BAbsTime limit) { return limit != null && !limit.isNull() && t > limit.getMillis(); }

  private final BLocalDbHistory base;
  private final List<BHistoryRecord> records;
  private final BAbsTime start;
  private final BAbsTime end;
  private BHistoryConfig config;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalDbHistory.class);
}

/*
 * Mutable pair of a timestamp and a value; both fields are package visible, and neither the
 * constructor nor the setters check for null.
 */
package com.calbetra.envas.charts.utils;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BValue;

public class NvHistoryRecord 

{

  BAbsTime timestamp;
  BValue value;

  public NvHistoryRecord(BAbsTime ts, BValue val) {
    timestamp = ts;
    value = val;
  }

  public BAbsTime getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(BAbsTime timestamp) {
    this.timestamp = timestamp;
  }

  public BValue getValue() {
    return value;
  }

  public void setValue(BValue value) {
    this.value = value;
  }



  
}

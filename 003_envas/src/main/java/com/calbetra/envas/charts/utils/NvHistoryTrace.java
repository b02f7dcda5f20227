package com.calbetra.envas.charts.utils;

import com.calbetra.envas.charts.enums.BNvHistoryTypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.baja.history.BCollectionInterval;
import javax.baja.sys.BFacets;

/**
 * NvHistoryTrace:
 * a trace on a chart is the result of querying an individual history
 * It contains a list of records for the trace on a history

 */
public  class NvHistoryTrace {
  
  /**
   * Records are kept in insertion order; addHistoryRecord appends without sorting or removing
   * duplicates.
   */
  List<NvHistoryRecord> historyRecords = new ArrayList<>();
  
  BNvHistoryTypeEnum historyType ;
  String historyName;
  BFacets historyFacets;
  BCollectionInterval interval;
  BNvHistoryChartInfo chartInfo;

  /**
   * Returns the live list, so callers that modify it change this trace directly.
   */
  public List<NvHistoryRecord> getHistoryRecords() {
    return historyRecords;
  }

  /**
   * Replaces the list outright; later addHistoryRecord calls append to the list passed in.
   */
  public void setHistoryRecords(ArrayList<NvHistoryRecord> historyRecords) {
    this.historyRecords = historyRecords;
  }
  
   public void addHistoryRecord(NvHistoryRecord rec) {
    historyRecords.add(rec);
  }

   
   

    /**
     * @return the historyType
     */
    public BNvHistoryTypeEnum getHistoryType() {
        return historyType;
    }

    /**
     * @param type the historyType to set
     */
    public void setHistoryType(BNvHistoryTypeEnum type) {
        this.historyType = type;
    }

    /**
     * @return the historyName
     */
    public String getHistoryName() {
        return historyName;
    }

    /**
     * @param historyName the historyName to set
     */
    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    /**
     * @return the historyFacets
     */
    public BFacets getHistoryFacets() {
        return historyFacets;
    }

    /**
     * @param historyFacets the historyFacets to set
     */
    public void setHistoryFacets(BFacets historyFacets) {
        this.historyFacets = historyFacets;
    }

    /**
     * @return the interval
     */
    public BCollectionInterval getInterval() {
        return interval;
    }

    /**
     * @param interval the interval to set
     */
    public void setInterval(BCollectionInterval interval) {
        this.interval = interval;
    }

  
       

    /**
     * The chart info this trace was built from, if the caller set one; otherwise null.
     */
    public BNvHistoryChartInfo getChartInfo() {
        return chartInfo;
    }

    public void setChartInfo(BNvHistoryChartInfo chartInfo) {
        this.chartInfo = chartInfo;
    }
   
   
   
  

}

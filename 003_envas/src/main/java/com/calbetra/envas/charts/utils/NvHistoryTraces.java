/*
 * Collects NvHistoryTrace objects in insertion order; getTraces returns the backing list itself,
 * so changes made through it show in size.
 */
package com.calbetra.envas.charts.utils;

import java.util.ArrayList;
import java.util.List;

public class NvHistoryTraces {
    
    List<NvHistoryTrace> traces = new ArrayList<>();
    
    public void add(NvHistoryTrace trace){
        traces.add(trace);
    }
    public List<NvHistoryTrace> getTraces(){
        return traces;
    }
    public int size(){
        return traces.size();
    }
}

/*
 * Holds one row of chart data: a timestamp plus a map from series name to the Baja value at that
 * moment. Adding a name that is already present replaces its earlier value. The serializer writes
 * the timestamp as "date" and each map entry as its own field.
 */
package com.calbetra.envas.amcharts.providers;

import java.util.HashMap;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BValue;

public class NvSerialChartItem
{
    public NvSerialChartItem(BAbsTime dateTime)
    {
        this.dateTime = dateTime;
        items = new HashMap<>();
    }

    public void addValue(String name, BValue value)
    {
        items.put(name, value);
    }

    BAbsTime dateTime;
    HashMap<String, BValue> items;

    public BAbsTime getDateTime()
    {
        return dateTime;
    }

    public NvSerialChartItem setDateTime(BAbsTime dateTime)
    {
        this.dateTime = dateTime;
        return this;
    }

    public HashMap<String, BValue> getItems()
    {
        return items;
    }

    public BValue getValue(String name)
    {
        return items.get(name);
    }

    public NvSerialChartItem setItems(HashMap<String, BValue> items)
    {
        this.items = items;
        return this;
    }
}

/*
 * Writes one NvSerialChartItem as a flat JSON object: a "date" field with the item's timestamp,
 * then one field per entry of its value map, keyed by the entry's name. Every value is written as
 * a JSON string from the value's own toString under an en_US context. For numbers, any comma is
 * turned into a dot so decimals keep a dot separator. JsonUtils registers this writer for the item
 * class.
 */
package com.calbetra.envas.amcharts.model.utils;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.calbetra.envas.amcharts.providers.NvSerialChartItem;
import com.tridium.util.TimeFormat;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;

public class NvAmSerialChartItemSerializer implements ObjectSerializer
{
    public NvAmSerialChartItemSerializer()
    {
        ctx = new WriteContext();
    }

    @Override
    public void write(JSONSerializer serializer,
                      Object object,
                      Object fieldName,
                      Type fieldType,
                      int features) throws IOException 
    {
        SerializeWriter out = serializer.out;

        NvSerialChartItem item = (NvSerialChartItem) object;

        // Format a date
        out.writeFieldValue('{', "date", TimeFormat.format(item.getDateTime(), "YYYY-MM-DDTHH:mm:ss"));
        HashMap<String, BValue> map = item.getItems();
        BValue val = null;
        String valStr = "";

        // HashMap order is unspecified, so field order after "date" can differ between rows. Each
        // field is written with a leading comma because "date" has already opened the object.
        for (String s : map.keySet())
        {
            val = map.get(s);

            if (val instanceof BNumber)
            {
                valStr = val.toString(ctx).replace(",", ".");
            } else
            {
                valStr = val.toString(ctx);
            }

            out.writeFieldValue(',', s, valStr);
        }

        out.write("}");
    }

    private static class WriteContext extends BasicContext
    {
        public WriteContext()
        {
            super();
            lang = "en_US";
        }
    }

    private WriteContext ctx = null;
}

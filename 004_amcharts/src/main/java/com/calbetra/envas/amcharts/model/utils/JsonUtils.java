/*
 * Serializes chart model objects to JSON with fastjson. Any property whose value is null is left
 * out, and colors and NvSerialChartItem rows are written by custom serializers.
 */
package com.calbetra.envas.amcharts.model.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calbetra.envas.amcharts.providers.NvSerialChartItem;
import com.vaadin.shared.ui.colorpicker.Color;

public class JsonUtils
{
    public static String toJson(Object object)
    {
        return toJson(object, false);
    }

    public static String toJson(Object object, boolean prettyPrint)
    {
        PropertyFilter propertyFilter = new PropertyFilter()
        {
            public boolean apply(Object source, String name, Object value)
            {
                if (value != null)
                {
                    return true;
                }

                return false;
            }
        };

        // These registrations go into fastjson's global config, so they apply to every later
        // fastjson serialization in the process, not just this call, and each call puts them
        // again.
        SerializeConfig.getGlobalInstance().put(Color.class, new ColorSerializer());
        SerializeConfig.getGlobalInstance().put(NvSerialChartItem.class, new NvAmSerialChartItemSerializer());

        return JSON.toJSONString(object, propertyFilter, new SerializerFeature[0]);
    }
}

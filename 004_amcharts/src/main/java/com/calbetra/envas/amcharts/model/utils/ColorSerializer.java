package com.calbetra.envas.amcharts.model.utils;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.vaadin.shared.ui.colorpicker.Color;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes a Vaadin Color as the CSS string amCharts expects, e.g. "#008080" for teal. The alpha
 * channel is dropped: amCharts gives opacity in separate alpha properties.
 */
public class ColorSerializer implements ObjectSerializer
{
    /**
     * writeString puts the text in quotes, so new Color(1, 2, 255) lands in the JSON as "#0102ff".
     */
    @Override
    public void write(JSONSerializer serializer,
                      Object object,
                      Object fieldName,
                      Type fieldType,
                      int features) throws IOException
    {
        // fastjson writes a null itself, so object is a Color here.
        Color color = (Color) object;

        // Two lower-case hex digits per channel, so each component keeps its leading zero.
        serializer.out.writeString(String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()));
    }
}

/*
 * Holds a widgetset name picked for a UI and reports it to Vaadin as not coming from a CDN.
 */
package com.calbetra.envas;

import com.vaadin.server.WidgetsetInfo;

public class NvWidgetsetInfo
   implements WidgetsetInfo
{
   
   public NvWidgetsetInfo(String name)
   {
      this.name = name;
   }

   /*
    * (non-Javadoc)
    * @see com.vaadin.server.WidgetsetInfo#getWidgetsetName()
    */
   @Override
   public String getWidgetsetName()
   {
      return name;
   }

   /*
    * (non-Javadoc)
    * @see com.vaadin.server.WidgetsetInfo#getWidgetsetUrl()
    */
   @Override
   public String getWidgetsetUrl()
   {
      // No separate widgetset URL is given; only the name is supplied.
      return null;
   }

   /*
    * (non-Javadoc)
    * @see com.vaadin.server.WidgetsetInfo#isCdn()
    */
   @Override
   public boolean isCdn()
   {
      return false;
   }

   String name;

}

/*
 * Writes the HTML that boots an Envas Vaadin app inside an Hx page. It also stores the HxOp under
 * the HTTP session id and the op's unique name, the pair NvHxApp.init uses to find it again.
 */
package com.calbetra.envas.ui.hx;

import com.calbetra.envas.util.NvSessionData;
import com.calbetra.envas.util.NvSessionDataStore;

import java.util.Random;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;

/**
 * Some helper for HX widgets
 */
public class NvHxHelper
{
  /**
   * The core of the HxPx client-server communication
   *  
   * @param view
   * @param op
   * @throws Exception
   */
  static public final void doWrite(BHxView view, HxOp op) throws Exception
  {
    // The random suffix makes the div id distinct from other Envas widgets on the same page.
    String appId = "ENVAS-" + getRandomString();
    HtmlWriter out = new HtmlWriter(op.getWriter());
    String theme = "enwid";
    String widgetset = "com.calbetra.envas.widgets.DefaultWidgetset";
    String heartbeatInterval = "15";
    String uniqueId = op.getUniqueName();
    NvSessionData sessionData = new NvSessionData();
    op.getWebOp().getWebEnv();
    // Type spec of the concrete view, the kind of string NvHxApp.init resolves through the
    // registry.
    String typeInfo = Sys.getType(view.getClass()).getTypeSpec().toString(null);

    sessionData.put("hxop", op);
    sessionData.put("webenv", op.getWebEnv());

    NvSessionDataStore.putValue(op.getRequest().getSession().getId(), uniqueId, op);

    op.setContentType("text/html; charset=utf-8");
    op.addJavaScript(BOrd.make("module://envas/VAADIN/envasBootstrap.js"));
    op.addJavaScript(BOrd.make("module://envas/VAADIN/envasHxWidget.js"));

    // The id written here is the first argument to runApp below, which ties the app to this div.
    out.w("<div id='" + appId + "' class='v-app'></div>");
    out.w("<SCRIPT>");
    out.w("window.envas.runApp('"+appId+"','"+widgetset+"','"+heartbeatInterval+"','"+theme+"','"+typeInfo+"','"+uniqueId+"');");
    out.w("</SCRIPT>");
  }
  
  static public String getRandomString()
  {
    int leftLimit = 97; // letter 'a'
    int rightLimit = 122; // letter 'z'
    int targetStringLength = 16;
    StringBuilder buffer = new StringBuilder(targetStringLength);
    for (int i = 0; i < targetStringLength; i++)
    {
      // nextFloat is below 1, so the offset is 0 to 24 after truncation and each character is 'a'
      // to 'y'. For example, 0.5 times 25 is 12.5, which truncates to 12 and gives 'm'.
      int randomLimitedInt = leftLimit + (int) (new Random().nextFloat() * (rightLimit - leftLimit));
      buffer.append((char) randomLimitedInt);
    }
    return buffer.toString();
  }
}

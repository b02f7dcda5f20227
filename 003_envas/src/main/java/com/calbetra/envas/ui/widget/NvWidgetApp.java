/*
 * Vaadin UI that hosts one Envas widget. init reads the JSON x-params request parameter and copies
 * its keys into NvWidgetProperties. It resolves the optional ORD to fill in the parent, the slot
 * and a facet context. It then picks the widget from the explicit type name or, failing that, from
 * the default BINvWidget agent of the resolved BComponent. The widget's content goes into a
 * CssLayout sized from the layout parameter, and the widget is attached once and detached together
 * with the UI. Any failure replaces the content with an HTML error report and ends init.
 */
package com.calbetra.envas.ui.widget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calbetra.envas.NvDesktopUI;
import com.calbetra.envas.NvUI;
import com.calbetra.envas.util.NvLog;
import com.vaadin.server.ClientConnector;
import com.vaadin.server.FontAwesome;
import com.vaadin.server.Sizeable;
import com.vaadin.server.VaadinRequest;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;

@SuppressWarnings("serial")
public class NvWidgetApp extends NvDesktopUI {
    /**
     * NaN marks a size that was not given; such a dimension is laid out at 100 percent instead of
     * in pixels.
     */
    private static Float DEFAULT_LAYOUT_SIZE = Float.NaN;
    private BINvWidget widget = null;
    private BOrd ord = BOrd.NULL;
    private BObject obj = null;
    private NvWidgetProperties properties;
    /**
     * Records whether init already called widget.attach, so attach() does not call it a second
     * time.
     */
    private Boolean attached;
    private Context sessionContext;

  public NvWidgetApp() {
        super();
  }

  @Override
  protected void init(VaadinRequest request) {
    super.init(request);
    getLoadingIndicatorConfiguration().setFirstDelay(3000);
    getLoadingIndicatorConfiguration().setSecondDelay(4000);
    getLoadingIndicatorConfiguration().setThirdDelay(10000);
    String xParams = request.getParameter("x-params");
    NvWidgetParams params = JSON.parseObject(xParams, NvWidgetParams.class);
    String xWidget = params.getWidget();
    String xLayout = params.getLayout();
    String xOrd = params.getOrd();
    attached = false;
    sessionContext = (Context)NvUI.getCurrent().getSession().getAttribute("context");
    properties = new NvWidgetProperties(BOrd.NULL, sessionContext );
    JSONObject jObject = JSON.parseObject(xParams);
    // Every top-level key of x-params, including ones NvWidgetParams has no field for, is copied
    // into the properties.
    for (String s : jObject.keySet()) {
          properties.put(s, jObject.get(s));
      }
    properties.setEnvironment(params.getEnvironment());
    properties.setNiagaraTheme(params.getNiagaraTheme());
    properties.setProfile(params.getProfile());
    // A widget name counts only when it is non-empty and not the literal text null or ...; for
    // example, "..." falls through to the agent lookup below.
    boolean hasWidget = (xWidget != null) && !xWidget.isEmpty() && !xWidget.equals("null") && !xWidget.equals("...");
        boolean hasOrd = false;
        // The ORD is skipped when it is absent, the text null in any letter case, or a single
        // dash.
        if (xOrd != null  && !xOrd.toLowerCase().equals("null") && !xOrd.equals("-")) {

            try {
                ord = BOrd.make(xOrd);
                properties.setOrd(ord);
                OrdTarget ordTarget = ord.resolve(null, sessionContext);
                obj = ordTarget.get();
                // When the target is a BComplex, its parent and the property it occupies in that
                // parent are recorded; BNvTestWidget uses these to bind the slot.
                if (obj instanceof BComplex) {
                  BComplex complex = (BComplex)obj;
                  BComplex parentObj = complex.getParent();
                  properties.setParent(parentObj);
                  properties.setProperty(complex.getPropertyInParent());
                }
                if (ordTarget != null) {
                  BFacets facets = ordTarget.getFacets();
                  if (facets != null) {
                    // Facets from the ORD target are combined with the session context into a new
                    // BasicContext for the properties.
                    properties.setContext(new BasicContext(sessionContext, facets));
                  }
                }
                hasOrd = true;
            } catch (Exception e) {
                setErrorContent(xOrd, xWidget, e);
                return;
            }
        }
    if (hasWidget) {
      try {
        Registry reg = Sys.getRegistry();
        // The type name is looked up in the registry and instantiated; a type that is not a
        // BINvWidget is reported as an error rather than cast.
        TypeInfo ti = reg.getType(xWidget);
        BObject wo = ti.getInstance();
        if (!(wo instanceof BINvWidget)) {
          throw new Exception("Widget " + xWidget + " does not implement BINvJsWidget (" + wo.getClass().getSimpleName() + ")");
        }
        widget = (BINvWidget) wo;
      }
      catch (Throwable e) {
        setErrorContent(xOrd, xWidget, e);
        return;
      }
    }
        else {
      // Inside this branch hasWidget is false, so only a missing ORD reaches this error.
      if (!hasOrd || hasWidget) {
        setErrorContent(xOrd, xWidget, new Exception("Neither an ORD nor a Widget has been specified"));
        return;
      }
      boolean resolved = false;
            try {
            	if (obj instanceof BComponent) {
                    // With no widget name, the widget comes from the default agent of type
                    // BINvWidget registered on the bound component.
                    AgentList agents = obj.getAgents().filter(AgentFilter.is(BINvWidget.TYPE));
                    if (agents.size() > 0) {
                        widget = (BINvWidget) agents.getDefault().getInstance();
                        resolved = true;
                    }
                    if (!resolved) {
                      NvLog.error("Unable to find the agent");
                      throw new UnresolvedException("Cannot find a valid widget in the component's agent list");
                    }
                } else throw new UnresolvedException("Bound component must be BComponent");
            } catch (Throwable e) {
                setErrorContent(xOrd, xWidget, e);
                return;
            }
        }

    try {
    	BModule module = Sys.getModuleForClass(widget.getClass());
    	Float widgetWidth = DEFAULT_LAYOUT_SIZE;
    	Float widgetHeight = DEFAULT_LAYOUT_SIZE;

      getServletContext().addModule(module);
        if (xLayout != null && !xLayout.toLowerCase().equals("null") && !xLayout.isEmpty()) {
        	String[] layoutSize = xLayout.split(",");
          // Only a layout of exactly four comma-separated numbers sets a size, taking the third
          // and fourth as width and height; for 10,20,300,150 the widget gets 300 by 150 pixels.
          // Any other count keeps full size, and a non-numeric entry throws and ends in the error
          // content.
          if (layoutSize.length == 4) {
            widgetWidth = Float.valueOf(layoutSize[2]);
            widgetHeight = Float.valueOf(layoutSize[3]);
          }
        }
        properties.put("width", widgetWidth);
        properties.put("height", widgetHeight);
        Component comp = widget.createWidgetContent(this, properties);
        CssLayout widgetLayout = new CssLayout();

    if (Float.isNaN(widgetWidth)) {
      widgetLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
    }
    else {
      widgetLayout.setWidth(widgetWidth, Sizeable.Unit.PIXELS);
    }
    if (Float.isNaN(widgetHeight)) {
      widgetLayout.setHeight(100, Sizeable.Unit.PERCENTAGE);
    }
    else {
      widgetLayout.setHeight(widgetHeight, Sizeable.Unit.PIXELS);
    }
      widgetLayout.addComponent(comp);
      setContent(widgetLayout);
        // If the UI is already attached, the widget is attached now, and the flag keeps attach()
        // from repeating it.
        if (isAttached()) {
            widget.attach(this);
      attached = true;
        }
    } catch (Throwable e) {
        setErrorContent(xOrd, xWidget, e);
    }
  }

  @Override
  public void attach() {
    super.attach();
    if (widget != null) {
      if (!attached) {
        widget.attach(this);
      }
    }
  }

  @Override
  public void detach(ClientConnector.DetachEvent event) {
    super.detach(event);
    if (widget != null) {
      widget.detach(this);
    }
  }

  private void setErrorContent(String xOrd, String xWidget, Throwable e) {
    // Builds an HTML report with the exception type, the ORD and widget text, the message, at most
    // the first five stack frames and the cause's message.
    String errMessage = "<div style='font-size:32px;'>" + FontAwesome.EXCLAMATION_CIRCLE.getHtml() + "</div><h3>Cannot create widget instance</h3>";
    errMessage += "<br/><b>Exception:</b>&nbsp;" + e.getClass().getSimpleName() + "<br/><b>Ord:</b>&nbsp;'";
    errMessage += escapeHtml(xOrd) + "'<br/><b>Widget:</b>&nbsp;'" + escapeHtml(xWidget) + "'<br/><b>Message:</b>&nbsp;'" + escapeHtml(e.getMessage()) + "'";
    StackTraceElement[] elements = e.getStackTrace();
    if (elements != null) {
      for (int i = 0; i < (elements.length > 5 ? 5 : elements.length); i++) {
        errMessage += "<br/>&nbsp;&nbsp;&nbsp;" + elements[i];
      }
    }
    Throwable cause = e.getCause();
    if (cause != null) {
      errMessage += "<br/><b>Cause    :</b> " + escapeHtml(cause.getMessage());
    }
    VerticalLayout errLayout = new VerticalLayout(new Label(errMessage, ContentMode.HTML));
    errLayout.setSpacing(true);
    errLayout.setMargin(true);
    setContent(errLayout);
  }

  // request-supplied text is shown in an HTML label, so markup characters are escaped
  private static String escapeHtml(Object value) {
    // String.valueOf turns null into the text null. Ampersands are replaced first so that the
    // entities added by the later replacements are not escaped again.
    String s = String.valueOf(value);
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("'", "&#39;").replace("\"", "&quot;");
  }
}

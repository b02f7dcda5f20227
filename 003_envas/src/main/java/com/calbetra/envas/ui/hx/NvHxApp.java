/*
 * Vaadin UI that hosts one HxPx widget. init reads a widget type spec and the key of an HxOp that
 * NvHxHelper.doWrite stored for this HTTP session. It then creates the type through the Niagara
 * registry and shows the widget's content, sized from the op's layout config. A failed lookup or
 * build, or a missing HxOp, replaces the content with an HTML error label. The attached flag keeps
 * the widget from being attached twice.
 */
package com.calbetra.envas.ui.hx;

import com.calbetra.envas.NvDesktopUI;
import com.calbetra.envas.util.NvSessionData;
import com.calbetra.envas.util.NvSessionDataStore;
import com.vaadin.server.ClientConnector;
import com.vaadin.server.FontAwesome;
import com.vaadin.server.Sizeable;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.WrappedHttpSession;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;

import javax.baja.hx.HxOp;
import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.ModuleException;
import javax.baja.sys.Sys;
import javax.baja.sys.TypeException;
import javax.baja.ui.BLayout;

/**
 * This UI is the application entry point.
 */
@SuppressWarnings("serial")
public class NvHxApp extends NvDesktopUI
{
  private static String H_TAG_BEG = "<h3>";
  private static String H_TAG_END = "</h3>";
  private INvHxView widget;
  HxOp op;
  NvSessionData sessionData;
  /**
   * True once init has attached the widget itself, so the attach() override skips it.
   */
  private Boolean attached;
  private Label errLabel;
  /**
   * HTML heading with an icon that starts every message shown in errLabel.
   */
  private String errMessage = H_TAG_BEG+FontAwesome.EXCLAMATION.getHtml()+" Error:"+H_TAG_END+"<br/>";

  @Override
  protected void init(VaadinRequest request)
  {
    super.init(request);
    
    String xWidget = request.getParameter("x-widget");
    String xOp = request.getParameter("x-hxop");
    WrappedHttpSession httpSession = (WrappedHttpSession)request.getWrappedSession(false);
    // The key pair is the session id and the x-hxop value, which must match what doWrite stored.
    op = (HxOp)NvSessionDataStore.getValue(request.getWrappedSession().getId(), xOp);
    httpSession.removeAttribute(xOp);
    attached = false;
    errLabel = new Label();
    errLabel.setContentMode(ContentMode.HTML);
    if(op!=null)
    {
    try
    {
      Registry reg = Sys.getRegistry();
      TypeInfo ti = reg.getType(xWidget);
      // A type that does not implement BINvHxView fails this cast and lands in the generic
      // Exception handler.
      BINvHxView hxView = (BINvHxView)ti.getInstance();
      widget = hxView.getNvHxView();
      Component comp = widget.createWidgetContent(this, op);
      CssLayout widgetLayout = new CssLayout();
      BValue val = op.getConfig("layout", BString.DEFAULT);
      if(val instanceof BLayout)
      {
        BLayout layout = (BLayout)val;
        // Example: a layout string "10,20,300,150" gives a 300 by 150 pixel layout. A string with
        // fewer than four parts, or a non-numeric part, throws and reaches the generic handler.
        String[] layoutSize = layout.toString().split(",");
        widgetLayout.setWidth(Float.valueOf(layoutSize[2]),Sizeable.Unit.PIXELS);
        widgetLayout.setHeight(Float.valueOf(layoutSize[3]),Sizeable.Unit.PIXELS);
      }
      else widgetLayout.setSizeFull();
      widgetLayout.addComponent(comp);
      this.setContent(widgetLayout);
      // If the UI is already attached, the widget is attached here and the flag is set so attach()
      // does not repeat it.
      if(isAttached())
      {
        widget.attach(this, op);
        attached = true;
      }
    }
    catch (ModuleException e)
    {
      errLabel.setValue(errMessage + "Invalid module exception:"
          + "<br/>js.widget=" + escapeHtml(xWidget)
          + "<br/>message=" + (e==null ? "no error message" : escapeHtml(e.getMessage())));
      Throwable cause = e.getCause();
      if(cause!=null) errLabel.setValue(errLabel.getValue()+"<br/>cause=" + escapeHtml(cause.getMessage()));
      setContent(errLabel);
      return;
    }
    catch (TypeException e)
    {
      errLabel.setValue(errMessage + "TypeException:"
          + "<br/>js.widget=" + escapeHtml(xWidget)
          + "<br/>message=" + (e==null ? "no error message" : escapeHtml(e.getMessage())));
      Throwable cause = e.getCause();
      if(cause!=null) errLabel.setValue(errLabel.getValue()+"<br/>cause=" + escapeHtml(cause.getMessage()));
      setContent(errLabel);
      return;
    }
    catch (Exception e)
    {
      errLabel.setValue(errMessage + "Cannot create js.widget:"
          + "<br/>js.widget=" + escapeHtml(xWidget)
          + "<br/>message=" + (e==null ? "no error message" : escapeHtml(e.getMessage())));
      Throwable cause = e.getCause();
      if(cause!=null) errLabel.setValue(errLabel.getValue()+"<br/>cause=" + escapeHtml(cause.getMessage()));
      setContent(errLabel);
      e.printStackTrace();
      return;
    }
  }
    else
    {
      errLabel.setValue(errMessage + "HxOp not found in the session");
      setContent(errLabel);
    }
  }

  // Escapes text shown in the HTML error label
  private static String escapeHtml(String text)
  {
    // Ampersands go first so the entities added afterwards are not escaped again; "<b>" becomes
    // "&lt;b&gt;". Null returns null, which the callers' concatenation prints as "null".
    if(text==null) return null;
    return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")
        .replace("\"","&quot;").replace("'","&#39;");
  }
  
  @Override
  public void attach()
  {
    super.attach();
    // Only init sets attached, so this attaches the widget only when init did not.
    if (widget!=null && !attached) widget.attach(this, op);
  }
  
  @Override
  public void detach(ClientConnector.DetachEvent event)
  {
    super.detach(event);
    // The widget detaches after the UI's own detach.
    if (widget!=null) widget.detach(this, op);
  }
  }

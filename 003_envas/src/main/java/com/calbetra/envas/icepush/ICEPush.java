package com.calbetra.envas.icepush;

import com.calbetra.envas.widgets.shared.ICEPushState;
import com.vaadin.server.AbstractExtension;
import com.vaadin.server.VaadinServletService;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.UI;

import java.util.UUID;

import org.icepush.PushContext;

/**
 * Server push through ICEpush: the client joins an ICEpush group of its own, and push() notifies
 * that group, upon which the client asks the server for its pending changes.
 */
public class ICEPush extends AbstractExtension
{

  private static final long serialVersionUID = 1L;

  /** Where clients load icepush.js from; set by the servlet when it starts. */
  private static String codeJavascriptLocation;

  public static void setCodeJavascriptLocation(String location)
  {
    codeJavascriptLocation = location;
  }

  public ICEPush()
  {
    // The location set by the servlet is only the starting value; extend replaces it with the UI's
    // own servlet.
    getState().codeLocation = codeJavascriptLocation;
    // A random UUID gives each extension a group of its own, so push reaches only this client.
    getState().group = UUID.randomUUID().toString();
  }

  /**
   * Extends the UI, loading the script of the UI's own servlet: each servlet's ICEpush only hears
   * the groups joined through its own endpoints, and the static location is the one of the servlet
   * started last.
   */
  public void extend(UI target)
  {
    super.extend(target);
    VaadinSession session = target.getSession();
    // Without a session, or outside a servlet service, the location from the constructor stays.
    if (session != null && session.getService() instanceof VaadinServletService)
      getState().codeLocation = JavascriptProvider.codeLocation(
          ((VaadinServletService) session.getService()).getServlet().getServletContext().getContextPath());
  }

  /**
   * Notifies the client; the caller must hold the session lock.
   */
  public void push()
  {
    VaadinSession session = getSession();
    // The session's service must be a VaadinServletService; the context is looked up on its
    // servlet context.
    PushContext pushContext = PushContext.getInstance(
        ((VaadinServletService) session.getService()).getServlet().getServletContext());
    // The context exists once the servlet has created its ICEpush MainServlet.
    if (pushContext == null)
      throw new IllegalStateException("ICEpush is not running");
    // Reading with getState(false) keeps push from marking the extension dirty.
    pushContext.push(getState(false).group);
  }

  @Override
  protected ICEPushState getState()
  {
    return (ICEPushState) super.getState();
  }

  @Override
  protected ICEPushState getState(boolean markAsDirty)
  {
    return (ICEPushState) super.getState(markAsDirty);
  }

}

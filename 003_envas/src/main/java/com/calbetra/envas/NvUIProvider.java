package com.calbetra.envas;

import com.vaadin.server.UIClassSelectionEvent;
import com.vaadin.server.UICreateEvent;
import com.vaadin.server.UIProvider;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.WidgetsetInfo;
import com.vaadin.ui.UI;

/**
 * Class specifying Vaadin ui type to be created by the Service for particular request
 * via getUIClass()
 */
public class NvUIProvider
   extends UIProvider
{


   /*
    * @see com.vaadin.server.UIProvider#getUIClass(com.vaadin.server.UIClassSelectionEvent)
    */
   @Override
   public Class<? extends UI> getUIClass(UIClassSelectionEvent event)
   {
      //get access to the service
      NvServletService service = (NvServletService)event.getService();
      VaadinRequest req = event.getRequest();
      //get access to servlet and application parameters
      BNvAppServlet app = service.getWebApplication();
     
      @SuppressWarnings("unchecked")
      Class<? extends NvUI> uiClass = null;
      
      
      // The UI class is taken from a UI that the application makes; createInstance asks the
      // application again, and each call makes a new UI.
      if (isMobileApp(req))
      {
         uiClass = (Class<? extends NvUI>)app.getApplication().getMobileUI().getClass();
      }
      else{
         uiClass = (Class<? extends NvUI>)app.getApplication().getDesktopUI().getClass();
      }
      
      return uiClass;
   }

   @Override
   public UI createInstance(UICreateEvent event)
   {
      
    //get access to the service
      NvServletService service = (NvServletService)event.getService();
     
      //get access to servlet and application parameters
      BNvAppServlet app = service.getWebApplication();
      
      // Matching is by class, so when the mobile and desktop UIs share a class the mobile instance
      // is always returned.
      if (event.getUIClass().equals(app.getApplication().getMobileUI().getClass()) )
      {
         return app.getApplication().getMobileUI();
      }
      else{
         return app.getApplication().getDesktopUI();
      }

   }

   @Override
   public String getTheme(UICreateEvent event)
   {
      //get access to the service
      NvServletService service = (NvServletService)event.getService();
      VaadinRequest req = event.getRequest();
      //get access to servlet and application parameters
      BNvAppServlet app = service.getWebApplication();
      
      String theme = "";
      
      // Theme and widgetset are chosen by the same detection as the UI class, so they stay
      // consistent for one request.
      if (isMobileApp(req))
      {
         theme = app.getApplication().getMobileTheme();
      }
      else{
         theme = app.getApplication().getDesktopTheme();
      }
      
      return theme;
   }

   @Override
   public WidgetsetInfo getWidgetsetInfo(UICreateEvent event)
   {
      //get access to the service
      NvServletService service = (NvServletService)event.getService();
      VaadinRequest req = event.getRequest();
      //get access to servlet and application parameters
      BNvAppServlet app = service.getWebApplication();
      
      String widgetset = "";
      
      if (isMobileApp(req))
      {
         widgetset = app.getApplication().getMobileWidgetset();
      }
      else{
         widgetset = app.getApplication().getDesktopWidgetset();
      }
      
      return new NvWidgetsetInfo(widgetset);
   }
   
   @Override
   public boolean isPreservedOnRefresh(UICreateEvent event)
   {
      //get access to the service
      NvServletService service = (NvServletService)event.getService();
      //get access to servlet and application parameters
      BNvAppServlet app = service.getWebApplication();
      return app.getPreserveOnRefresh();
   }

   /**
    * @param req Vaadin request
    * @return true if the request comes from a mobile device
    */
   private boolean isMobileApp(VaadinRequest req)
   {
      // get user agent, lower case
      String userAgent = req.getHeader("User-Agent");
      // A request without a User-Agent header is never treated as mobile.
      String header = userAgent != null ? userAgent.toLowerCase() : null;
      String device = req.getParameter("device");
      
      boolean isMobile = false;
      boolean isTouch = false;
      boolean isMobileApp = false;
      
      //user agent must contain "mobile" for mobile app, and a webkit browser
      isMobile = header != null && header.contains("mobile");
      // Only WebKit or CFNetwork agents count as touch clients; any other engine always gets the
      // desktop UI.
      isTouch = header != null && (header.contains("webkit") ||  header.contains("cfnetwork"));
      
      //we are going to use mobile UI, if it is requested directly or by default
      boolean runMobile = device != null && device.toLowerCase().equals("mobile");
      // With no device parameter the choice follows the user agent; any value other than "mobile"
      // forces the desktop UI.
      boolean runDefault = device == null;
    
      // detect touch device
      if(isTouch)
      {
         // A mobile touch agent gets the mobile UI unless another device is requested; a
         // non-mobile touch agent gets it only when device=mobile.
         if(isMobile && (runDefault || runMobile))
         {
            isMobileApp = true;
         }
         else if (!isMobile && runMobile)
         {
            isMobileApp = true;
         }
         else 
         {
            isMobileApp = false;
         }         
      }
      else
      {
         isMobileApp = false;
      }
      
      return isMobileApp;
   }
}

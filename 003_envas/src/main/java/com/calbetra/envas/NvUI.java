package com.calbetra.envas;

import com.calbetra.envas.data.property.converter.NvConverterFactory;
import com.calbetra.envas.extensions.CssTools;
import com.calbetra.envas.icepush.ICEPush;
import com.calbetra.envas.util.NvLog;
import com.vaadin.event.UIEvents;
import com.vaadin.server.ClientConnector;
import com.vaadin.server.ExternalResource;
import com.vaadin.server.Page;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServletRequest;
import com.vaadin.server.VaadinServletService;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.UI;
import com.vaadin.ui.UIDetachedException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.servlet.http.HttpServletRequest;

/**
 * Base CalbetraVaadin user interface class
 */
public abstract class NvUI
   extends UI
   implements ClientConnector.DetachListener, UIEvents.PollListener
{
   /** */
   private static final long serialVersionUID = 1L;

   /*
    * Env.VAS services access
    */
   public BNvAppServlet getWebApplication()
   {
      return getServletService().getWebApplication();
   }

   public NvServletService getServletService()
   {
      return (NvServletService) getSession().getService();
   }


   public NvServletContext getServletContext()
   {
      return getServletService().getServlet().getServletContext();
   }

   public NvServletConfig getServletConfig()
   {
      return (NvServletConfig) getServletService().getServlet().getServletConfig();
   }

   public ExternalResource getIconResource(BIcon icon)
   {
      return getServletContext().getIconResource(icon);
   }

   public ExternalResource getOrdResource(BOrd ord)
   {
      return getServletContext().getOrdResource(ord);
   }
   
   public ExternalResource getFileResource(String resourcePath)
   {
      return getServletContext().getFileResource(resourcePath);
   }
   
   public URL getUrl(){
	   return url;
   }

   /*
    * Init the Vaadin UI
    */
   @Override
   protected void init(VaadinRequest request)
   {
     
      VaadinSession sess = getSession();
      
  /*
   * Create Baja Context
   * ---------------------------------------------------------------------------------------------*/
      //find the logged in user
      String username = request.getRemoteUser();
      // The remote user name comes slot-escaped from the request and is unescaped before lookup; a
      // request without an authenticated user gives a null name here.
      BUser user = ((BUserService)Sys.getService(BUserService.TYPE)).getUser(SlotPath.unescape(username)); 

      //create BasicContext, default language will be taken from the logged in user
      BasicContext ctx = new BasicContext(user);
      
      ctx.getLanguage();
 
      
      // extend the context with the station system info facets
      BFacets facets = Sys.getStation().getSysInfo();
      if (facets!=null)
      {
         // Wraps the user context so the station system info facets are added while the user's
         // language is kept.
         ctx = new BasicContext(ctx,facets);
      }
      
      ((VaadinServletRequest)request).getService();
      // The URL is taken from the raw servlet request of the current thread, so init must run
      // inside request handling.
      final HttpServletRequest currentRequest = VaadinServletService.getCurrentServletRequest();
      
      try
      {
		// On a malformed URL the error is only printed and url stays null, so callers of getUrl
		// must allow null.
		url = new URL(currentRequest.getRequestURL().toString());
      }
      catch (MalformedURLException e)
      {
		e.printStackTrace();
      }

      //create java.util.Locale from the language ID stored in context
      Locale locale;
      // A context without a language falls back to en-US instead of the platform default locale.
      if(ctx.getLanguage()!=null){
         locale = Locale.forLanguageTag(Context.getLanguageTag(ctx)); 
      }
      else{ //in case the setting is "default" we set the locale using standard US locale
         
         locale = new Locale("en","US"); //default language        
      }
      
      //set VaadinUI language
      setLocale(locale);      
      
      
  /*
   * Set everything to session
   * ---------------------------------------------------------------------------------------------*/
      
      //set locale to session
      sess.setLocale(locale);
   
      //set application-wide converter factory
      sess.setConverterFactory(new NvConverterFactory());
      
      //store user and context attributes in the session
      sess.setAttribute("user", user);
      // getUser and getContext read these attributes back by the same keys, so the names must stay
      // in step.
      sess.setAttribute("context", ctx);
      
  /*
   * Set the session variables 
   * ---------------------------------------------------------------------------------------------*/
     
    //Get the poll interval from BNvAppServlet
      if (getWebApplication().getPollInterval()>0)
      {
         // The web application gives the interval in seconds and Vaadin expects milliseconds, so 5
         // becomes 5000; zero or less leaves polling off.
         setPollInterval(getWebApplication().getPollInterval()*1000);
         addPollListener(this);
      }
      
      //Initially, there are no active bindings
      activeBindings=new HashSet<NvBinding>();
     
      // Bindings and the binder are created before the first push so listeners can register as
      // soon as push runs.
      binder=new NvBinder(this);
      
    //activate ICEPush push server only if it is enabled
      if(getWebApplication().getPushEnabled())
      {
         pusher = new ICEPush();
         pusher.extend(this);
         // The pusher must be created and extended before this call, because push() calls it
         // whenever push is enabled.
         push(); //make one initial push
      }
      
      //initial heartbeat timestamp (epoch millis)
      setLastHeartbeatTimestamp(BAbsTime.now().getMillis());

  /*
   * Set this UI as detach listener
   * ---------------------------------------------------------------------------------------------*/
      addDetachListener(this);
      
      // The style setters and getters use css and fail with a null reference if they are called
      // before init.
      css = new CssTools(this);
   
   }

   
   
   
   @Override
   public void attach()
   {
      super.attach();
     
      // Registers this UI with the web application; detach removes it again.
      getWebApplication().addUi(this);
     
      NvLog.trace("UI attached");
   }


   /**
    * Remove all bindings and unregister this UI from the web application.
    * @param event
    */
   @Override
   public void detach(com.vaadin.server.ClientConnector.DetachEvent event)
   {
      NvLog.trace("UI " + getId() + " detached, closing all subscriptions");
      // Bindings are released before the UI is removed from the web application.
      cleanupResources();
      
      getWebApplication().removeUi(this);
   }
   
   

   /* (non-Javadoc)
    * @see com.vaadin.ui.UI#push()
    */
   @Override
   public void push()
   {
      NvLog.trace("Push event on UI #"+this.getPage().getWindowName());

      // With push disabled the pusher is never created, so return before it is used.
      if (!getWebApplication().getPushEnabled())
      {
         return;
      }
      
      VaadinSession session = this.getSession();
      if(session != null)
      {
         // Pushing needs the session lock; this is checked only when assertions are enabled.
         assert session.hasLock();
      }
      else
      {
         NvLog.error("Cannot push a detached UI");
         throw new UIDetachedException();
      }
         
      try
      {
         pusher.push();
      }
      catch (Exception e)
      {
         // EofException is matched by simple class name and left unreported, as it comes from
         // closed client connections.
         if(!e.getClass().getSimpleName().equals("EofException")) //EofExceptions are not reported
         {
            NvLog.warning("Push failed in UI "+ com.vaadin.server.Page.getCurrent().getWindowName() +", IP= "+ com.vaadin.server.Page.getCurrent().getWebBrowser().getAddress() +": "+ e.getClass().getSimpleName() +" (on Microsoft Edge?)");
            NvLog.error("Push error="+ e.getLocalizedMessage());
         }
      }       
      
   }


   /*
    * (non-Javadoc)
    * @see com.vaadin.event.UIEvents.PollListener#poll(com.vaadin.event.UIEvents.PollEvent)
    */
   @Override
   public void poll(UIEvents.PollEvent event)
   {

      NvLog.trace("Poll event on UI #"+this.getPage().getWindowName());
      
      VaadinSession session = VaadinSession.getCurrent();
      // Restores the session's last request time saved under this attribute, so poll requests do
      // not count as user activity for session expiry.
      Long timestamp = (Long)session.getAttribute("LastRequestTimestamp");
      if(timestamp != null)
      {
         session.setLastRequestTimestamp(timestamp);         
      }

   }


   public boolean isActive()
   {
      if (isClosing())
         return false;
      
      long now = System.currentTimeMillis();
      
      long timeout=getHeartbeatTimeout();
      
      // A negative timeout means the heartbeat never expires; a zero timeout with no session
      // always reports the UI as inactive.
      return timeout < 0 || now - getLastHeartbeatTimestamp() < timeout;
   }
  
  


   public long getHeartbeatTimeout()
   {
      // idle timeout, ms
      long timeout=0;
      VaadinSession session = this.getSession();
      if(session != null)
      {
           // Allows three missed heartbeats plus 10% slack: a 300 s interval gives 930000 ms.
           timeout=session.getService().getDeploymentConfiguration().getHeartbeatInterval()* 3100L;
      }
      return timeout;
   }

   
   public void cleanupResources()
   {
      NvLog.trace("Housekeeping ...");
      try
      {
         // A failure here is treated as resources already released, so detach can run more than
         // once.
         binder.unbindAll();
         NvLog.trace("... done");
      }
      catch (Exception e)
      {
         NvLog.trace("... too late, already clean :)");
      }
   }

   /*
    * Getters
    */
   /**
    * Shortcut
    * @return current Envas UI instance
    */
   
   public static NvUI getNvCurrent()
   {
      return (NvUI)NvUI.getCurrent();
   }
   
   public NvBinding registerForComponentEvents(BComponent component,NvIComponentEventListener listener)
   {
      NvBinding binding = new NvBinding(component,listener);
      registerForComponentEvents(binding);
      return binding;
   }

   /**
    * Register binding to start listening for component events
    * @param binding binding with specified component and implementing NvIComponentEventListener
    */
   public void registerForComponentEvents(NvBinding binding)
   {
      // The binding is added to activeBindings before binding, so unbindAll on detach also covers
      // it.
      activeBindings.add(binding);
      binder.bind(binding);
   }


   public void unregisterForComponentEvents(NvBinding binding)
   {
      activeBindings.remove(binding);
      binder.unbind(binding);
   }

   
   public NvBinder getNvBinder()
   {
      return binder;
   }
   

   public Context getContext()
   {
      Object attr = getSession().getAttribute("context");
      if(attr instanceof Context)
      {
         return (Context)attr;
      }
      else
      {
         return null;
      }
   }
  

   
   public BUser getUser()
   {
      Object attr = getSession().getAttribute("user");
      if(attr instanceof BUser)
      {
         return (BUser)attr;
      }
      else
      {
         return null;
      }
   }
   
   /**
    * @param css the css to set
    */
   public void setStyle(String css)
   {
      this.css.setStyle(css);
   }
   
   public void setStyle(String id,String css)
   {
      this.css.setStyle(id,css);
   }

   public void removeStyle(String id)
   {
      this.css.removeStyle(id);
   }
   
   public void removeStyle()
   {
      this.css.removeStyle();
   }

   /**
    * @return the css
    */
   public String getStyle()
   {
      return css.getStyle();
   }
   public String getStyle(String id)
   {
      return css.getStyle(id);
   }
   
   public void setUrlResource(ExternalResource resource)
   {
      css.setUrlResource(resource);
   }
   
   /**
    * Set in init from the request URL; null until then or if the URL could not be parsed.
    */
   URL url = null;
   
   private ICEPush pusher;
   
   CssTools css = null;
   
   /**
    * Set of all active bindings linked to this UI - if the UI is detached, all bindings must be unbound.
    */
   Set<NvBinding> activeBindings;
   
   /**
    * Binder for this UI, maintaining mapping e.g. between BUIEvent and listeners
    */
   NvBinder binder;
   
}

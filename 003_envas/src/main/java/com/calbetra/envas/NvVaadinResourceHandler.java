/*
 * Serves static files requested under a /VAADIN/ path by looking them up inside the modules whose
 * names the servlet context lists. handleRequest accepts only servlet requests and responses,
 * checks the URI with isVaadinResourceRequest, then tries each module in order, building a module
 * ord from the module name plus the request's path info. The first module that resolves to a file
 * wins, and sendFile streams it. Returning false lets other handlers take requests that don't fit,
 * while a resource found in no module ends in an IOException.
 */
package com.calbetra.envas;

import com.calbetra.envas.util.NvLog;
import com.vaadin.server.RequestHandler;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinResponse;
import com.vaadin.server.VaadinServletRequest;
import com.vaadin.server.VaadinServletResponse;
import com.vaadin.server.VaadinSession;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.util.FileUtil;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of a Vaadin resource request handler making possible to bundle Vaadin component with
 * other Java modules.
 */

public class NvVaadinResourceHandler implements RequestHandler
{


   /*
    * (non-Javadoc)
    * @see com.vaadin.server.RequestHandler#handleRequest(com.vaadin.server.VaadinSession,
    * com.vaadin.server.VaadinRequest, com.vaadin.server.VaadinResponse)
    */
   @Override
   public boolean handleRequest( VaadinSession session, VaadinRequest request, VaadinResponse response ) throws IOException
   {
      VaadinServletRequest servletRequest = null;
      VaadinServletResponse servletResponse = null;

      if( !( request instanceof VaadinServletRequest ) ) return false; 
      servletRequest = (VaadinServletRequest)request;
      if (!(response instanceof VaadinServletResponse)) return false;
      servletResponse = (VaadinServletResponse) response;

      // Check URI
        if (! isVaadinResourceRequest(servletRequest))
           return false;
        
        BOrd resourceOrd=null;
        String resourcePath = servletRequest.getPathInfo();
        BIFile file = null;
        NvServletContext sc = ((NvServletService)session.getService()).getServlet().getServletContext();

        String[] staticModules = sc.getModuleNames();
        for (int i=0;i<staticModules.length;i++)
        {
           try {
           resourceOrd=BOrd.make("module://"+staticModules[i]+resourcePath);            
              file=(BIFile)resourceOrd.resolve().get();
            
              // A null result means this module lacks the file, so the loop moves on to the next
              // module.
              if (file==null) continue;
              
              sendFile(servletRequest,servletResponse,file,sc);
              return true;
           } 
           catch (UnresolvedException e)
           {
              // An unresolved ord is only logged, and the search goes on with the next module.
              NvLog.warning("Cannot resolve ord "+resourceOrd);
           } 
            catch (IOException e)
           {
               NvLog.error("Error loading resource "+resourceOrd);
               // An I/O failure stops the whole search rather than trying later modules.
               throw new IOException("I/O error when loading resource "+resourceOrd);
           }
        }
        // Reached when no module served the file, including when the module list is empty.
        throw new IOException("Resource "+resourcePath+" not found");

    }

   /**
    * Method checks if resource is vaadin specific, i.e. if it contains /VAADIN/ directory
    * @param request http servlet request (must be provided)
    * @return true if request is Vaadin resource request
    */
   private boolean isVaadinResourceRequest (HttpServletRequest request) {

       String requestPath = request.getPathInfo();
       // Path info of ten characters or fewer is refused; for example "/VAADIN/ab" is exactly ten
       // and returns false.
       if ((requestPath == null) || (requestPath.length()<=10)) {
           return false;
       }
       else if ((request.getContextPath() != null) &&
           (request.getRequestURI().startsWith("/VAADIN/"))) {
           return true;
       }

       else if (request.getRequestURI().startsWith(request.getContextPath()+"/VAADIN/")) {
           return true;
       }

       return false;
   }
   
   protected void sendFile(HttpServletRequest request,HttpServletResponse response,BIFile file,NvServletContext ctx) throws IOException
   {
      
      long clientTime = request.getDateHeader( "If-Modified-Since" );
      // Cuts milliseconds to whole seconds, because HTTP date headers hold seconds; 1234567
      // becomes 1234000, so an equal If-Modified-Since value still matches.
      long serverTime = (file.getLastModified().getMillis()/1000)*1000;
      int  i          = (int)file.getSize();
      
      // get MIME type of the file
      String mimeType = ctx.getMimeType(file.getFileName());
      //return MIME type
      response.setContentType( mimeType );
      response.setContentLength( i );
      response.setDateHeader("Last-Modified", serverTime);

      // getDateHeader gives -1 when the header is absent, so the full file is always sent then.
      if( clientTime != -1 && serverTime <= clientTime )
      {
         // The file is not newer than the client's copy, so a 304 is sent instead of the body.
         response.sendError( HttpServletResponse.SC_NOT_MODIFIED );
      }
      else
      {
         InputStream in = file.getInputStream();
         try
         {
            FileUtil.pipe( in, response.getOutputStream() );
         }
         finally
         {
            // Closes the stream even when piping throws.
            in.close();
         }
      }
   }
   
}

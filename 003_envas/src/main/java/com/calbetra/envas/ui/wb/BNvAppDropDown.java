/*
 * Workbench drop-down that lists the concrete application types registered under
 * envas:NvApplication and turns the selection back into a BNvApplication. loadValue remembers the
 * current application and selects its type. saveValue compares the selection against that
 * application, so saveValue depends on loadValue having run first.
 */
package com.calbetra.envas.ui.wb;

import com.calbetra.envas.BNvApplication;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;

@NiagaraType
public class BNvAppDropDown
        extends BListDropDown {

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvAppDropDown.class);

    public BNvAppDropDown()
    {
      TypeInfo widgetTypeInfo = Sys.getRegistry().getType("envas:NvHxApp");
      TypeInfo appTypeInfo = Sys.getRegistry().getType("envas:NvApplication");
      // Registry types under the application base type. The loop below drops the base type and
      // envas:NvHxApp wherever they appear.
      TypeInfo[] applications = Sys.getRegistry().getTypes(appTypeInfo);
  
      // list all concrete application types, skipping the base types
      for (int i = 0; i < applications.length; i++)
      {
        if (!applications[i].equals(widgetTypeInfo) && !applications[i].equals(appTypeInfo))
        {
          this.getList().addItem(applications[i]);
        }
      }
      }
  
      protected void loadValue(BNvApplication app)
      {
    	  application = app;
          // Selection matches on TypeInfo, so it takes effect only if this type was added to the
          // list in the constructor.
          this.getList().setSelectedItem(app.getType().getTypeInfo());
      }
  
      protected BNvApplication saveValue(BNvApplication app)
      {
          TypeInfo selectedTypeInfo = (TypeInfo)this.getSelectedItem();
          TypeInfo appTypeInfo = application.getType().getTypeInfo();
          
          // If the type is unchanged, the existing instance is kept with its configuration. Any
          // other type gets a fresh instance from the registry.
          if (selectedTypeInfo.equals(appTypeInfo))
          {
        	  return application;
          }
          
          BNvApplication newApp = (BNvApplication)selectedTypeInfo.getInstance();
          
          return newApp;
      }
  
      BNvApplication application = null;
}

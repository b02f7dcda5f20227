package ch.renrira.components.network;

import com.tridium.nd.BNiagaraStation;

import javax.baja.driver.BNetworkExt;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "extensionName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "true"
  )
})
public class BComponentNetworkExt extends BNetworkExt
{
  public String getExtensionName() { return getString(extensionName); }
  public void setExtensionName(String v) { setString(extensionName, v, null); }
  
  public static final Property extensionName = newProperty(0, "", null);

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  
  public static final Property enabled = newProperty(0, true, null);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentNetworkExt.class);

  /**
   * Hook for subclasses; called when the extension starts.
   */
  public void load()
  {
  }
  
  /**
   * Hook for subclasses; called when the extension stops.
   */
  public void unload()
  {
  }
  
  /**
   * Loads the extension after the component has started.
   */
  @Override
  public void started() throws Exception
  {
    // The base start runs first so the component is fully running before the load hook sees it.
    super.started();

    load();
  }
  
  /**
   * Unloads the extension after the component has stopped.
   */
  @Override
  public void stopped() throws Exception
  {
    // The base stop runs before unload, so the unload hook runs on an already stopped component.
    super.stopped();
    
    unload();
  }
  
  public void reload()
  {
    // Reload is unload followed by load; the hook implementations must tolerate being called again
    // on a live component.
    unload();
    load();
  }
  
  /**
   * The extension is disabled if its enabled property is false
   * or the network is disabled.
   */
  public boolean isDisabled()
  {
    // The own enabled flag wins: when it is false the network state is not consulted at all.
    if (!getEnabled())
    {
      return true;
    }
    else
    {
      // With the flag true, the result follows the network; getNetwork must return a network here
      // or this throws.
      return getNetwork().isDisabled();
    }
  }
  
  /** 
   * This should limit the extension to be located under a BNiagaraStation
   */
  public boolean isParentLegal(BComponent parent)
  {
    // Only a BNiagaraStation is accepted as parent; any other container rejects the extension.
    return parent instanceof BNiagaraStation;
  }
  
  public BIcon getIcon()
  {
    return icon;
  }
  
  // One shared icon instance is returned for every extension.
  private static final BIcon icon = BIcon.std("deviceNetwork.png");
}

/* Stand-in for the Niagara framework (javax.baja.workbench): base of views and editors; loads a value into its content widgets and saves it back. */
package javax.baja.workbench;

import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public abstract class BWbPlugin extends BWidget
{
  public static final Property content = newProperty(0, new BNullWidget(), null);
  public BWidget getContent() { return (BWidget) get(content); }
  public void setContent(BWidget v) { set(content, v, null); }

  /** Marks the plugin modified (ignored while a value is being loaded) and fires pluginModified. */
  public static final Action setModified = newAction(0, null);
  public void setModified() { invoke(setModified, null, null); }
  public void doSetModified()
  {
    if (loading) return;
    modified = true;
    fire(pluginModified, null, null);
  }

  public static final Topic pluginModified = newTopic(0, null);

  public boolean isModified() { return modified; }

  public void loadValue(BObject value) { loadValue(value, null); }

  /** Keeps the value and context and calls doLoadValue; the plugin is unmodified afterwards. */
  public void loadValue(BObject value, Context cx)
  {
    this.value = value;
    this.cx = cx;
    loading = true;
    try
    {
      doLoadValue(value, cx);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException("Cannot load " + value, e);
    }
    finally
    {
      loading = false;
    }
    modified = false;
  }

  /** Returns what doSaveValue makes of the loaded value; the plugin is unmodified afterwards. */
  public BObject saveValue(Context cx) throws CannotSaveException, Exception
  {
    BObject saved = doSaveValue(value, cx);
    modified = false;
    return saved;
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception {}
  /** By default the loaded value is saved unchanged. */
  protected BObject doSaveValue(BObject value, Context cx) throws CannotSaveException, Exception { return value; }

  /** The context of the last load. */
  public Context getCurrentContext() { return cx; }

  public BWbShell getWbShell() { return BWbShell.getWbShell(this); }

  private BObject value;
  private Context cx;
  private boolean loading;
  private boolean modified;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbPlugin.class);
}

/* Stand-in for the Niagara framework (javax.baja.report): the base of components that deliver reports. */
package javax.baja.report;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The route action hands the report to handleRoute(); a failure is kept in faultCause. */
public abstract class BReportRecipient extends BComponent
{
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Action route = newAction(0, null);
  public void route(BReport report) { invoke(route, report, null); }

  /** Delivers the report. */
  public abstract void handleRoute(BReport report) throws Exception;

  public void doRoute(BReport report)
  {
    try
    {
      handleRoute(report);
      setFaultCause("");
    }
    catch (Exception e)
    {
      setFaultCause(String.valueOf(e));
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReportRecipient.class);
}

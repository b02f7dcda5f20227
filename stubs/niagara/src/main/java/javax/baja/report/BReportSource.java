/* Stand-in for the Niagara framework (javax.baja.report): the base of components that generate reports. */
package javax.baja.report;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The generate action calls handleGenerate() and routes the report to each BReportRecipient child;
 * a failure is kept in faultCause.
 */
public abstract class BReportSource extends BComponent
{
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Action generate = newAction(0, null);
  public void generate() { invoke(generate, null, null); }

  /** Makes the report. */
  public abstract BReport handleGenerate() throws Exception;

  public void doGenerate()
  {
    BReport report;
    try
    {
      report = handleGenerate();
      if (report == null) throw new IllegalStateException("No report generated");
      setFaultCause("");
    }
    catch (Exception e)
    {
      setFaultCause(String.valueOf(e));
      return;
    }
    for (BReportRecipient r : getChildren(BReportRecipient.class)) r.route(report);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReportSource.class);
}

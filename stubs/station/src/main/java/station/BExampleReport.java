/*
 * Example report: stands in for a report module that hands envas a BINvReport. It reports the
 * components of the Components folder with their out values as CSV.
 */
package station;

import java.nio.charset.StandardCharsets;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.calbetra.envas.reports.BINvReport;

@NiagaraType
public class BExampleReport extends BComponent implements BINvReport
{
  public BReport generate() throws Exception
  {
    StringBuilder csv = new StringBuilder("name;value\n");
    BComponent folder = (BComponent) BOrd.make("station:|slot:/Components").get();
    for (BComponent c : folder.getChildComponents())
      csv.append(c.getName()).append(';').append(c.get("out") == null ? "" : c.get("out").toString(null)).append('\n');
    return BReport.make("components.csv", "text/csv", csv.toString().getBytes(StandardCharsets.UTF_8));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExampleReport.class);
}

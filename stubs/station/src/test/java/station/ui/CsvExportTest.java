package station.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.DecimalFormat;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.util.BFormat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.tridium.util.TimeFormat;

import ch.renrira.components.csvexport.BCsvExport;
import ch.renrira.components.csvexport.BCsvField;
import ch.renrira.components.csvexport.BCsvStructure;
import ch.renrira.components.numericpoint.BNumericPoint;

import station.ExampleStation;
import station.TestStation;

/** U8: the CSV export over the HistoryService's histories, into a station folder. */
public class CsvExportTest
{
  @ClassRule
  public static TemporaryFolder home = new TemporaryFolder();
  static ExampleStation station;

  @BeforeClass
  public static void start() throws Exception
  {
    System.setProperty("niagara.station.home", home.getRoot().getPath());
    station = TestStation.start(true);
  }

  @AfterClass
  public static void stop() { station.stop(); }

  /** U8: the trigger exports two histories with a header each, in the configured fields and formats. */
  @Test
  public void triggerExportsTwoHistories() throws Exception
  {
    history("NumericA", "A", 1.5, 2.25);
    history("NumericB", "B", 10);
    new File(home.getRoot(), "exports").mkdir();
    BCsvExport x = (BCsvExport) station.get("/Components/CsvExport");
    x.setOutputDirectory(BOrd.make("file:^exports"));
    x.setOutputFileName(BFormat.make("trend.csv"));
    assertEquals("^exports/trend.csv", x.getTarget());
    x.setHistoryOrds(BOrdList.make(new BOrd[] { BOrd.make("history:/example/DP_A"), BOrd.make("history:/example/DP_B?period=today") }));
    x.setExportFields(new BCsvStructure(new BCsvField[] { BCsvField.historyName, BCsvField.date, BCsvField.time, BCsvField.value, BCsvField.unit }));
    x.setDateFormat("YYYY-MM-DD");
    x.setTimeFormat("HH:mm");
    x.setValueFormat("0.0");
    x.setCsvDelimiter(",");
    x.setIncludeHeader(true);
    x.getTrigger().invoke(BTimeTrigger.manualTrigger, null);

    String day = TimeFormat.format(BAbsTime.now(), "YYYY-MM-DD"), header = "History Name,Date,Time,Value,Unit";
    String[] lines = Files.readString(new File(home.getRoot(), "exports/trend.csv").toPath()).split("\r\n");
    DecimalFormat f = new DecimalFormat("0.0");
    String[] expected = { header, "example_DP_A," + day + ",\\d\\d:\\d\\d," + f.format(1.5) + ",celsius",
      "example_DP_A," + day + ",\\d\\d:\\d\\d," + f.format(2.25) + ",celsius", header, "example_DP_B," + day + ",\\d\\d:\\d\\d," + f.format(10) + ",celsius" };
    assertEquals(String.join("\n", lines), expected.length, lines.length);
    for (int i = 0; i < lines.length; i++) assertTrue(lines[i], lines[i].matches(expected[i]));
    assertEquals(BStatus.ok, x.getStatus());
  }

  /** A history that cannot be read faults the export with its ord; a missing folder refuses it; a good run clears the fault. */
  @Test
  public void faultsReportTheirCause() throws Exception
  {
    history("NumericC", "C", 3);
    new File(home.getRoot(), "faults").mkdir();
    BCsvExport x = new BCsvExport();
    station.get("/Components").add("CsvFaults", x);
    x.setOutputDirectory(BOrd.make("file:^faults"));
    x.setHistoryOrds(BOrdList.make(new BOrd[] { BOrd.make("history:/example/DP_C"), BOrd.make("history:/example/none") }));
    x.execute();
    assertEquals(BStatus.fault, x.getStatus());
    assertTrue(x.getFaultCause(), x.getFaultCause().startsWith("Error exporting history:/example/none: "));
    assertTrue(Files.readString(new File(home.getRoot(), "faults/export.csv").toPath()).startsWith("example_DP_C;"));

    x.setHistoryOrds(BOrdList.make(BOrd.make("history:/example/DP_C")));
    x.execute();
    assertEquals(BStatus.ok, x.getStatus());
    assertEquals("", x.getFaultCause());

    x.setOutputDirectory(BOrd.make("file:^missing"));
    assertEquals("Error: Invalid Directory Ord", x.getTarget());
    try
    {
      x.execute();
      throw new AssertionError("exported into a missing folder");
    }
    catch (RuntimeException e)
    {
      assertTrue(String.valueOf(e.getCause()), e.getCause().getMessage().equals("Invalid Directory Ord"));
    }
  }

  /** Records the values into the history of a numeric point (created if missing) named DP_<bmk>. */
  private static void history(String name, String bmk, double... values)
  {
    BNumericPoint p = (BNumericPoint) station.get("/Components").get(name);
    if (p == null) station.get("/Components").add(name, p = new BNumericPoint());
    p.setDatenpunktschluessel("DP");
    p.setBMK(bmk);
    p.getPoint().getHistoryExt().setEnabled(true);
    for (double v : values) p.setInAuto(new BStatusNumeric(v));
  }
}

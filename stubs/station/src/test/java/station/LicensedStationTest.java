package station;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests behind the licence check: one running example station per test class. */
public abstract class LicensedStationTest
{
  protected static ExampleStation station;

  @BeforeClass
  public static void startStation() throws Exception { station = TestStation.start(true); }

  @AfterClass
  public static void stopStation() { station.stop(); }
}

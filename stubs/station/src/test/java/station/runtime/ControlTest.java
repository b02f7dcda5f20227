package station.runtime;

import static org.junit.Assert.assertEquals;
import static station.runtime.Rt.await;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;

import org.junit.Test;

import ch.renrira.components.enums.BSchiebungTypeEnum;
import ch.renrira.components.regler.BRegler;
import ch.renrira.components.schalter.BSchalter;
import ch.renrira.components.schiebung.BSchiebung;

import station.LicensedStationTest;

/** R9 Regler, R10 Schalter, R11 Schiebung, with the Schalter and Schiebung rules. */
public class ControlTest extends LicensedStationTest
{
  /** R9: settings reach the loop; intern/extern constants; loop output or hand value into the point. */
  @Test
  public void regler() throws Exception
  {
    BRegler r = (BRegler) station.get("/Components/Regler");
    r.setProportionalConstantIntern(2);
    r.setProportionalConstantExtern(5);
    r.setMaximumOutput(80);
    r.setSetpoint(new BStatusNumeric(20));
    r.setControlledVariable(new BStatusNumeric(30));
    assertEquals(20, r.getLoop().getSetpoint().getValue(), 0);
    await("P step 2 * 10", () -> r.getOut().getValue() == 20);
    assertEquals(20, r.getPoint().getIn10().getValue(), 0);

    r.parameterExtern();
    await("P step 5 * 10", () -> r.getOut().getValue() == 50);
    r.setControlledVariable(new BStatusNumeric(40));
    await("clamped at maximumOutput", () -> r.getOut().getValue() == 80);

    r.handwert(BDouble.make(42));
    assertEquals(42, r.getOut().getValue(), 0);
    r.messwert();
    assertEquals(80, r.getOut().getValue(), 0);
    r.parameterIntern();
    await("intern again", () -> r.getOut().getValue() == 40);
    r.setLoopEnable(new BStatusBoolean(false));
    await("disabled loop gives 0", () -> r.getOut().getValue() == 0);
  }

  /** R10: intern requests give one digital output each. */
  @Test
  public void schalter() throws Exception
  {
    BSchalter s = (BSchalter) station.get("/Components/Schalter");
    s.setInternAUTO(new BStatusBoolean(true));
    assertEquals("Auto=true {ok} Aus=false {ok} Hand=false {ok}", s.toString(null));
    s.setInternHAND(new BStatusBoolean(true));
    assertEquals("Auto=false {ok} Aus=false {ok} Hand=true {ok}", s.toString(null));
    assertEquals(false, s.getInternAUTO().getValue());
    s.setInternAUS(new BStatusBoolean(true));
    assertEquals("Auto=false {ok} Aus=true {ok} Hand=false {ok}", s.toString(null));
  }

  /** Extern requests win over intern ones; the outputs stay mutually exclusive. */
  @Test
  public void schalterExclusivity() throws Exception
  {
    BSchalter s = Rt.add(station, "Schalter2", new BSchalter());
    s.setExternHAND(new BStatusBoolean(true));
    assertEquals("Auto=false {ok} Aus=false {ok} Hand=true {ok}", s.toString(null));
    s.setInternAUTO(new BStatusBoolean(true));
    assertEquals("Auto=false {ok} Aus=false {ok} Hand=true {ok}", s.toString(null));
    s.setExternAUS(new BStatusBoolean(true));
    assertEquals("Auto=false {ok} Aus=true {ok} Hand=false {ok}", s.toString(null));
    s.setExternAUS(new BStatusBoolean(false));
    s.setExternHAND(new BStatusBoolean(false));
    s.setInternAUTO(new BStatusBoolean(true));
    assertEquals("Auto=true {ok} Aus=false {ok} Hand=false {ok}", s.toString(null));
  }

  /** R11: inAuto on the rising line from (0, 20) to (20, 40). */
  @Test
  public void schiebung() throws Exception
  {
    BSchiebung s = (BSchiebung) station.get("/Components/Schiebung");
    line(s, BSchiebungTypeEnum.steigend);
    s.setInAuto(new BStatusNumeric(5));
    assertEquals(25, s.getOut().getValue(), 0);
    assertEquals(25, s.getPoint().getIn10().getValue(), 0);
  }

  /** Rising and falling lines, each clamped to y1..y2 outside x1..x2. */
  @Test
  public void schiebungClamping() throws Exception
  {
    BSchiebung s = Rt.add(station, "Schiebung2", new BSchiebung());
    line(s, BSchiebungTypeEnum.steigend);
    assertOut(s, -10, 20);
    assertOut(s, 30, 40);
    s.setSchiebungTyp(BSchiebungTypeEnum.fallend);
    assertOut(s, 5, 35);
    assertOut(s, -10, 40);
    assertOut(s, 30, 20);
  }

  private static void line(BSchiebung s, BSchiebungTypeEnum type)
  {
    s.setSchiebungTyp(type);
    s.setX1Min(0);
    s.setX2Max(20);
    s.setY1Min(20);
    s.setY2Max(40);
  }

  private static void assertOut(BSchiebung s, double in, double out)
  {
    s.setInAuto(new BStatusNumeric(in));
    assertEquals("at " + in, out, s.getOut().getValue(), 0);
  }
}

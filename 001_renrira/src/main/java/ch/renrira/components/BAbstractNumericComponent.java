/*
 * Exposes a numeric status output and high and low alarm limits, and copies those limits into the
 * out-of-range offnormal algorithm of the component's alarm extension. The limits are pushed once
 * in initState, after super.initState, and again whenever either limit property changes while the
 * component runs. Proxy components skip the pushes and facet copying. Component facets are copied
 * onto out.
 */
package ch.renrira.components;

import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <b>BAbstractNumericComponent</b>
 * Numeric components for RenriRa framework.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "out",
    type = "BStatusNumeric",
    defaultValue = "new BStatusNumeric()",
    flags = 9
  ),
  @NiagaraProperty(
    name = "highLimit",
    type = "double",
    defaultValue = "0.0"
  ),
  @NiagaraProperty(
    name = "lowLimit",
    type = "double",
    defaultValue = "0.0"
  )
})
public abstract class BAbstractNumericComponent
  extends BAbstractComponent {

  public static final Property out = newProperty(9, new BStatusNumeric(), null);
  /*
  Output of the component. Its facets follow the facets of the component,
  see updateFacets().
  */
  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
  public void setOut(BStatusNumeric v) { set(out,v,null); }

  public static final Property highLimit = newProperty(0, 0.0, null);
  public double getHighLimit() { return getDouble(highLimit); }
  public void setHighLimit(double v) { setDouble(highLimit,v,null); }

  public static final Property lowLimit = newProperty(0, 0.0, null);
  public double getLowLimit() { return getDouble(lowLimit); }
  public void setLowLimit(double v) { setDouble(lowLimit,v,null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractNumericComponent.class);

  //------------------------------------------------------------------------
  // Component Framework
  //------------------------------------------------------------------------

  /** The changed method for this component */
  @Override
  public void changed(Property prop, Context context) {
    // Changes made before the component runs are dropped here; initState pushes both limits later,
    // so none are lost.
    if (!isRunning()) return;
    // Proxy components still fall through to the limit dispatch below, but updateHighLimit and
    // updateLowLimit return at once for them.
    if (isProxyComponent()) proxyChanged(prop, context);

    // Limit properties stop here and never reach super.changed; every other property is passed on.
    if (prop == highLimit) this.updateHighLimit();
    else if (prop == lowLimit) this.updateLowLimit();
    else
      super.changed(prop, context);
  }

  /** After starting, we update the low and high limits */
  @Override
  protected void initState() {
    super.initState();
    this.updateLowLimit();
    // Both limits get enabled here, so with the 0.0 defaults the alarm range becomes 0.0 to 0.0
    // until the limits are set.
    this.updateHighLimit();
  }

  /** Passes the facets of the component to the out property */
  @Override
  protected void updateFacets() {
    if (isProxyComponent())
      return;

    super.updateFacets();
    BFacets myFacets = getFacets();
    // Runs after super.updateFacets so out carries the same range and units as the component.
    setFacets(out, myFacets);
  }

  /** Updates the high alarm limit */
  protected void updateHighLimit() {
    if (isProxyComponent()) return;
    // The cast requires the alarm extension's offnormal algorithm to be an out-of-range algorithm;
    // any other algorithm throws ClassCastException.
    BOutOfRangeAlgorithm alg = (BOutOfRangeAlgorithm) getAlarmExt().getOffnormalAlgorithm();
    alg.setHighLimit(getHighLimit());
    // Writing a limit also enables it, even when the value is the 0.0 default.
    alg.getLimitEnable().setHighLimitEnable(true);
  }

  /** Updates the low alarm limit */
  protected void updateLowLimit() {
    if (isProxyComponent()) return;
    BOutOfRangeAlgorithm alg = (BOutOfRangeAlgorithm) getAlarmExt().getOffnormalAlgorithm();
    alg.setLowLimit(getLowLimit());
    alg.getLimitEnable().setLowLimitEnable(true);
  }
}

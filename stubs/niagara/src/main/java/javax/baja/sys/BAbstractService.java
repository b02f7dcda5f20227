/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

/** A service: a component in the station's Services folder, found by Sys.getService. */
public abstract class BAbstractService extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, javax.baja.status.BStatus.ok, null);
  public javax.baja.status.BStatus getStatus() { return (javax.baja.status.BStatus) get(status); }
  public void setStatus(javax.baja.status.BStatus v) { set(status, v, null); }
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public Type[] getServiceTypes() { return new Type[] { getType() }; }
  public void serviceStarted() throws Exception {}
  public void serviceStopped() throws Exception {}
  public void started() throws Exception { serviceStarted(); }
  public void stopped() throws Exception { serviceStopped(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractService.class);
}

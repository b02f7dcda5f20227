/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class BStation extends BComponent
{
  public static final Property stationName = newProperty(0, "station", null);
  public String getStationName() { return getString(stationName); }
  public void setStationName(String v) { setString(stationName, v, null); }

  /** Facts about the station host (version, host id) as facets. */
  public BFacets getSysInfo()
  {
    return BFacets.make(new String[] { "stationName", "hostId", "version" },
      new BObject[] { BString.make(getStationName()), BString.make(Sys.getHostId()), BString.make("4.0") });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStation.class);
}

/*
 * Holds six boolean flags as one Niagara simple value, and each flag starts as true. The make
 * overloads turn boolean or String input into BBoolean values and build a new instance.
 * encodeToString writes the flags as one comma-separated text in a fixed order, and
 * decodeFromString splits that text and passes the parts back to make in the same order. encode
 * and decode wrap that same text in a single UTF string on a binary stream, so the text and binary
 * forms share one format.
 */
package ch.renrira.components.counter;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BCounterSelector extends BSimple
{

  /**
   * Builds a new instance and stores each BBoolean argument by reference in the matching field. A
   * null argument is stored unchanged, and a later call to equals or encodeToString then throws
   * NullPointerException.
   */
  public static BCounterSelector make(BBoolean BBDurchfluss, BBoolean BBleistung,BBoolean vorlaufTemperatur, BBoolean ruecklaufTemperatur
      ,BBoolean energie,BBoolean volumen)
  
  
  {
BCounterSelector counterSelector = new BCounterSelector();

    counterSelector.durchfluss=BBDurchfluss;
    counterSelector.leistung=BBleistung;
    counterSelector.vorlaufTemperatur = vorlaufTemperatur;
    counterSelector.ruecklaufTemperatur = ruecklaufTemperatur;
    counterSelector.energie=energie;
    counterSelector.volumne=volumen;
  
return counterSelector;
  }
  /**
   * Converts each primitive to its BBoolean and delegates, so the boolean and BBoolean routes give
   * equal selectors for the same values.
   */
  public static BCounterSelector make(boolean BDurchfluss, boolean Bleistung,boolean vorlaufTemperatur, boolean ruecklaufTemperatur
	      ,boolean energie,boolean volumen)
  {
  return make(BBoolean.make(BDurchfluss), BBoolean.make(Bleistung),BBoolean.make(vorlaufTemperatur), BBoolean.make(ruecklaufTemperatur)
      ,BBoolean.make(energie),BBoolean.make(volumen));
  }
    
  /**
   * Parses each text with BBoolean.make(String) and delegates. decodeFromString relies on this
   * overload, so it must accept the text that encodeToString produces for each field.
   */
  public static  BCounterSelector make(String BDurchfluss, String Bleistung,String vorlaufTemperatur, String ruecklaufTemperatur
      ,String energie,String volumen)
  {
  return make(BBoolean.make(BDurchfluss), BBoolean.make(Bleistung),BBoolean.make(vorlaufTemperatur), BBoolean.make(ruecklaufTemperatur)
      ,BBoolean.make(energie),BBoolean.make(volumen));
  }

  /**
   * Two selectors are equal only when all six flags match pairwise. Null or an object of any other
   * type gives false.
   */
  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof BCounterSelector))
      return false;
    BCounterSelector other = (BCounterSelector) o;
    return other.durchfluss.equals(durchfluss)&&other.energie.equals(energie) && other.leistung.equals(leistung)&&
    other.ruecklaufTemperatur.equals(ruecklaufTemperatur)&&other.vorlaufTemperatur.equals(vorlaufTemperatur)&&
    other.volumne.equals(volumne);
  } 
        
  /**
   * Writes the encodeToString text as one DataOutput UTF string, so decode has to read back
   * exactly one UTF string.
   */
  @Override
  public void encode(DataOutput out)  throws IOException
  {
     out.writeUTF(encodeToString());
  }

  /**
   * Reads the single UTF string written by encode and parses it into a new instance; this object
   * is left unchanged.
   */
  public BObject decode(DataInput in)  throws IOException
  {
    return decodeFromString(in.readUTF());
  }

  @Override
	public String encodeToString() throws IOException
  {
   
	  StringBuffer sb = new StringBuffer();
    BFacets bFacets = BFacets.makeBoolean(); 
    // The field order here (durchfluss, leistung, vorlaufTemperatur, ruecklaufTemperatur, energie,
    // volumne) must match the argument order of make used in decodeFromString, or values would
    // land in the wrong flags.
    sb.append(durchfluss.toString(bFacets)).append(",");
    sb.append(leistung.toString(bFacets)).append(",");
    sb.append(vorlaufTemperatur.toString(bFacets)).append(",");
    sb.append(ruecklaufTemperatur.toString(bFacets)).append(",");
    sb.append(energie.toString(bFacets)).append(",");
    // No comma follows the last field, so six values give five separators and split yields six
    // parts.
    sb.append(volumne.toString(bFacets));
    return sb.toString();
  }
  
  @Override
	public BObject decodeFromString(String s) throws IOException
  {
    // Each part becomes one make argument. Text with fewer than six parts makes the index access
    // throw ArrayIndexOutOfBoundsException, and parts after the sixth are ignored.
    String[] str = s.split(",");
   
    return make(str[0], str[1],str[2], str[3],str[4],str[5]);
  }

  
    ////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////
    
    public BBoolean getDurchfluss() { return durchfluss; }
    public void setDurchfluss(BBoolean v) { durchfluss = v; }
    /**
     * Every flag starts true, so an instance created with new, DEFAULT included, has all six
     * enabled.
     */
    private BBoolean durchfluss = BBoolean.make(true);

    public BBoolean getLeistung() { return leistung; }
    public void setLeistung(BBoolean v) { leistung = v; }
    private BBoolean leistung = BBoolean.make(true);
    
    public BBoolean getVorlaufTemperatur() { return vorlaufTemperatur; }
    public void setVorlaufTemperatur(BBoolean v) { vorlaufTemperatur = v; }
    private BBoolean vorlaufTemperatur = BBoolean.make(true);

    public BBoolean getRuecklaufTemperatur() { return ruecklaufTemperatur; }
    public void setRuecklaufTemperatur(BBoolean v) { ruecklaufTemperatur = v; }
    private BBoolean ruecklaufTemperatur = BBoolean.make(true);
    
    public BBoolean getEnergie() { return energie; }
    public void setEnergie(BBoolean v) { energie = v; }
    private BBoolean energie = BBoolean.make(true);
 
    public BBoolean getVolumne() { return volumne; }
    public void setVolumne(BBoolean v) { volumne = v; }
    private BBoolean volumne = BBoolean.make(true);

    
    
    /**
     * Shared instance with all six flags true. The setters change an object in place, so a setter
     * called on DEFAULT is seen by every holder of it.
     */
    public static final BCounterSelector DEFAULT = new BCounterSelector();
    
    ////////////////////////////////////////////////////////////////
    // BComponent reflection
    ////////////////////////////////////////////////////////////////
    
  // ids 201/202 read and store the AWT support object, all others go to the superclass
  public Object fw(int id, Object a, Object b, Object c, Object d)
  {
    switch(id)
    {
      case 201:
        return awtSupport;  
      case 202:
        awtSupport = a;
        return null;
    }
    return super.fw(id, a, b, c, d);
  }
  /**
   * Not part of equals or of the encoded text, so its value does not survive an encode and decode
   * round trip.
   */
  private Object awtSupport;

////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
public Type getType() { return TYPE; }
  /**
   * Sys.loadType registers the class when it loads, and getType returns this one Type for every
   * instance.
   */
  public static final Type TYPE = Sys.loadType(BCounterSelector.class);

}

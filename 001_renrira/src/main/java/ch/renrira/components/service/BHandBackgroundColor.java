package ch.renrira.components.service;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Stores an RGB color as three int slots. Nothing limits them to 0..255, so toRGB passes
 * out-of-range numbers through unchanged.
 */
@NiagaraType
(

)
@NiagaraProperties
(
 {
   // The defaults 248, 231 and 28 are repeated in the slot definitions and the constructor, so all
   // three places must agree.
   @NiagaraProperty(
                    name = "r",
                    type = "int",
                    defaultValue = "248"
                    ),
   @NiagaraProperty(
                    name = "g",
                    type = "int",
                    defaultValue = "231"
                    ),
   @NiagaraProperty(
                    name = "b",
                    type = "int",
                    defaultValue = "28"
                    )
 } )

public class BHandBackgroundColor
  extends BComponent
{
  ////////////////////////////////////////////////////////////////
  // R
  //////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code r} property.
   * @see #getR
   * @see #setR
   */
  public static final Property r = newProperty(0, 248, null);

  /** Get the {@code r} property.
   * @see #r
   */
  public int getR()  { return getInt(r); }

  /** Set the {@code r} property.
   * @see #r
   */
  public void setR(int v) { setInt(r, v, null); } 
  
  ////////////////////////////////////////////////////////////////
  // G
  //////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code g} property.
   * @see #getG
   * @see #setG
   */
  public static final Property g = newProperty(0, 231, null);

  /** Get the {@code g} property.
   * @see #g
   */
  public int getG()  { return getInt(g); }

  /** Set the {@code g} property.
   * @see #g
   */
  public void setG(int v) { setInt(g, v, null); } 

  ////////////////////////////////////////////////////////////////
  // B
  //////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code b} property.
   * @see #getB
   * @see #setB
   */
  public static final Property b = newProperty(0, 28, null);

  /** Get the {@code b} property.
   * @see #b
   */
  public int getB()  { return getInt(b); }

  /** Set the {@code b} property.
   * @see #b
   */
  public void setB(int v) { setInt(b, v, null); } 
  //////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////// 
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHandBackgroundColor.class);
  
  // Sets the same values as the slot defaults on every new instance.
  public BHandBackgroundColor()
  {
    setR(248);
    setG(231);
    setB(28);
  }
  
  // With the default values this returns "rgb(248,231,28)", a CSS color string.
  public String toRGB()
  {
    return "rgb(" + String.valueOf(getR()) + "," + String.valueOf(getG()) + "," + String.valueOf(getB()) + ")";
  }
}

/*
 * Maps the numeric input inAuto onto the output range y1Min to y2Max, using x1Min and x2Max as the
 * input ends, and writes the clamped result into the embedded point's in10 slot. initState runs
 * the calculation once, and changed recomputes it while running whenever the range, the input or
 * the curve type changes. Other property changes pass to the superclass. started hides the point's
 * alarm and history extensions.
 */
package ch.renrira.components.schiebung;

import ch.renrira.components.enums.BSchiebungTypeEnum;
import ch.renrira.components.points.BNumericPointExtended;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
  name = "point",
  type = "BNumericPointExtended",
  defaultValue = "new BNumericPointExtended()"
)

public class BSchiebung 
extends BAbstractSchiebung
{

  ////////////////////////////////////////////////////////////////
  // Property "point"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot:point
   */
  public static final Property point = newProperty(0, new BNumericPointExtended(),null);
  
  /**
   * Get the {@code point} property.
   * @see ch.renrira.components.schiebung.BSchiebung#point
   */
  public BNumericPointExtended getPoint() { return (BNumericPointExtended)get(point); }
  
  /**
   * Set the {@code point} property.
   * @see ch.renrira.components.schiebung.BSchiebung#point
   */
  public void setPoint(BNumericPointExtended v) { set(point,v,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSchiebung.class);

	@Override
	public void changed(Property prop, Context context)
	{
		// Changes are ignored until the component is running.
		if(!isRunning())
		{
			return;
		}
		// Only these six properties feed the calculation, so only they trigger a recompute; the
		// superclass does not see them.
		if(prop == y1Min || prop == y2Max || prop == x1Min || prop == x2Max || prop == inAuto || prop == schiebungTyp)
		{
			updateState(null);
		}
		else
		{
			super.changed(prop, context);
		}
	}

	@Override
	protected void initState()
	{
		super.initState();
		updateState(null);
	}

	// Lineare Interpolation zwischen (x1Min, y1Min) und (x2Max, y2Max), begrenzt auf [y1Min, y2Max]
	@Override
	public void updateState(Object event)
	{
		double min = getY1Min();
		double max = getY2Max();
		double atMin = getX1Min();
		double atMax = getX2Max();
		double inValue;
		if(getSchiebungTyp().equals(BSchiebungTypeEnum.steigend))
		{
			// Rising curve through (x1Min, y1Min) with slope (y1Min − y2Max)/(x1Min − x2Max). For
			// x 0..20, y 10..30 and input 5: slope 1, result 1·5 + 10 = 15. If x1Min equals x2Max
			// the slope is infinite or NaN, and a NaN result passes the clamp unchanged.
			double relation = (min - max) / (atMin - atMax);
			inValue = relation * (getInAuto().getValue() - atMin) + min;
			// Keeps the result inside [y1Min, y2Max] when the input lies outside [x1Min, x2Max].
			if(inValue > max)
			{
				inValue = max;
			}
			else if(inValue < min)
			{
				inValue = min;
			}
		}
		else
		{
			// Falling curve through (x1Min, y2Max) with the negated slope. With the same numbers:
			// slope −1, result −5 + 30 = 25.
			double relation = (max - min) / (atMin - atMax);
			inValue = relation * (getInAuto().getValue() - atMin) + max;
			if(inValue > max)
			{
				inValue = max;
			}
			else if(inValue < min)
			{
				inValue = min;
			}
		}
		getPoint().getIn10().setValue(inValue);
	}

	@Override
	public void started() throws Exception
	{
		super.started();
		BNumericPointExtended point = getPoint();
		// Runs on every start, so the point's alarm and history extensions stay hidden.
		point.setFlags(BNumericPointExtended.alarmExt, Flags.HIDDEN);
		point.setFlags(BNumericPointExtended.historyExt, Flags.HIDDEN);
	}

}

/*
 * Helper shared by the extended point types: it finds a point's nearest BAbstractComponent
 * ancestor and, when the running point's Out slot changes, asks that ancestor to update its
 * output.
 */
package ch.renrira.components.points;

import ch.renrira.components.BAbstractComponent;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComplex;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public class ExtendedPointSupport {
	BControlPoint point;

	public ExtendedPointSupport(BControlPoint point)
	{
		this.point = point;
	}

	public BAbstractComponent getPointParent()
	{
		if (point == null)
			return null;
		// Walk up the tree to the nearest BAbstractComponent ancestor
		BComplex c = point.getParent();
		while ( (c != null)&&(!(c instanceof BAbstractComponent)) )
		{
			c = c.getParent();
		}
		// Null when the walk reaches the top without a match; casting null is allowed.
		return (BAbstractComponent)c;
	}

	public void pointChanged(Property prop, Context ctx)
	{
		if (!point.isRunning())
			return;
		if (prop == point.getOutProperty()) {
			BAbstractComponent parent = getPointParent();
			if (parent != null)
				parent.updateOutput();
		}
	}

}

/*
 * Implements the AUTO/HAND/AUS switching logic on the slots of BAbstractSchalter. changed()
 * handles each slot write while the component runs: internal buttons latch exclusively, external
 * inputs force their output on, and an output turning true clears the other two. initState() sets
 * the true/false display text, then calls updateState() to recompute all three outputs from the
 * inputs in one pass.
 */
package ch.renrira.components.schalter;

import ch.renrira.components.alarms.BAlarmExt;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This is a class definition for an modified Schalter.
 * 
 */
@NiagaraType
public class BSchalter
extends BAbstractSchalter
{
	@Override
	public void changed(Property prop, Context context)
	{
	  // Writes made before the component is running are ignored here; updateState() from
	  // initState() brings the outputs in line instead.
	  if (!isRunning()) return;
	
	  if(isProxyComponent()) proxyChanged(prop, context);
	  
	  // Only a true write acts. Example: internAUTO true while externHAND is true clears internAUS
	  // and internHAND but leaves autoDO unchanged.
	  if(prop == internAUTO)
	  {
		  if(getInternAUTO().getValue())
		  {
			  // The cascaded changed() call for these false writes does nothing, since each branch
			  // checks for a true value.
			  this.setInternAUS(new BStatusBoolean(false));
			  this.setInternHAND(new BStatusBoolean(false));
			  if(!getExternHAND().getValue() && !getExternAUS().getValue())
			  {
				  set(autoDO,new BStatusBoolean(true));
			  }
		  }
	  }
	  if(prop == internHAND)
	  {
		  if(getInternHAND().getValue())
		  {
			  this.setInternAUS(new BStatusBoolean(false));
			  this.setInternAUTO(new BStatusBoolean(false));
			  if(!getExternAUS().getValue() && !getExternAUTO().getValue())
			  {
				  set(handDO,new BStatusBoolean(true));
			  }
		  }
	  }
	  if(prop == internAUS)
	  {
		  if(getInternAUS().getValue())
		  {
			  this.setInternAUTO(new BStatusBoolean(false));
			  this.setInternHAND(new BStatusBoolean(false));
			  if(!getExternAUTO().getValue() && !getExternHAND().getValue())
			  {
				  set(ausDO,new BStatusBoolean(true));
			  }
		  }
	  }
	
	
	
	  //external inputs always drive their output,
	  //even if other push buttons are pressed
	  if (prop == externAUTO)
	  {
		  // No blocking check here, unlike the internal buttons; the output-exclusion block below
		  // then clears the other outputs.
		  if (getExternAUTO().getValue())
		  {
			  setAutoDO(new BStatusBoolean(true));
		  }
	  }
	  if (prop == externAUS)
	  {
		  if (getExternAUS().getValue())
		  {
			  setAusDO(new BStatusBoolean(true));
		  }
	  }
	  if (prop == externHAND)
	  {
		  if (getExternHAND().getValue())
		  {
			  setHandDO(new BStatusBoolean(true));
		  }
	  }
	  
	  
	  //handDO, ausDO and autoDO are mutually exclusive
	  if (prop == autoDO && getAutoDO().getValue())
	  {
		  set(handDO, new BStatusBoolean(false));
		  set(ausDO, new BStatusBoolean(false));
	  }
	  // Clearing writes false, so the cascaded changed() calls for the other outputs skip this
	  // block and cannot loop.
	  if (prop == handDO && getHandDO().getValue())
	  {
		  set(autoDO, new BStatusBoolean(false));
		  set(ausDO, new BStatusBoolean(false));
	  }
	  if (prop == ausDO && getAusDO().getValue())
	  {
		  set(handDO, new BStatusBoolean(false));
		  set(autoDO, new BStatusBoolean(false));
	  }
	
	  
	  // Runs after the local logic has written any dependent slots.
	  super.changed(prop, context);
	}
	
	@Override
	protected void updateFacets()
	{}
	
	@Override
	protected void initState()
	{
	  // Facets the user has already customised are kept; only the default set is replaced.
	  if (getFacets().equals(BFacets.DEFAULT))
	  {
	    setFacets(BFacets.make(
	      BFacets.make(BFacets.TRUE_TEXT, lex.lexLabelEin()),
	      BFacets.make(BFacets.FALSE_TEXT, lex.lexLabelAus())));
	  }
	
	  super.initState();
	  
	  // The event argument is not used by updateState().
	  updateState(null);
	}
	
	
	/* Main Methods */
	@Override
	public BAlarmExt getAlarmExt()
	{
	  // This type supplies no alarm extension to callers of getAlarmExt().
	  return null;    
	}
	
	@Override
	public void updateOutput()
	{
		
	}
	
	@Override
	public void updateState(Object event)
	{
	
		// A mode output is set when either its extern or intern input is true and no other mode's
		// extern input is true; internal inputs of other modes do not block it.
		if ((getExternAUTO().getValue() || getInternAUTO().getValue())  && (!getExternHAND().getValue()) && (!getExternAUS().getValue()))
			{
				set(autoDO, new BStatusBoolean(true));
				
			}
		if ((getExternHAND().getValue() || getInternHAND().getValue()) && (!getExternAUTO().getValue()) && (!getExternAUS().getValue()))
			{
				set(handDO, new BStatusBoolean(true));
				
			}
		if ((getExternAUS().getValue() || getInternAUS().getValue())  && (!getExternAUTO().getValue()) && (!getExternHAND().getValue()))
			{
				set(ausDO, new BStatusBoolean(true));
				
			}
		
		// After these three checks, at most one of autoDO, handDO and ausDO remains true, since
		// the first one found true clears the other two.
		if (getAutoDO().getValue())
			{
				setHandDO(new BStatusBoolean(false));
				setAusDO(new BStatusBoolean(false));
			}
		if (getHandDO().getValue())
			{
				setAutoDO(new BStatusBoolean(false));
				setAusDO(new BStatusBoolean(false));
			}
		if (getAusDO().getValue())
			{
				setHandDO(new BStatusBoolean(false));
				setAutoDO(new BStatusBoolean(false));
			}
	}
	
	
	@Override
	public Type getType() { return TYPE; }
	  public static final Type TYPE = Sys.loadType(BSchalter.class);
}

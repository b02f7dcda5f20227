package ch.renrira.components.alarms;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.booleanpoint.BBooleanPoint;
import ch.renrira.components.bypassklappe.BBypassklappe;
import ch.renrira.components.klappe.BKlappe;
import ch.renrira.components.motor.BMotor;
import ch.renrira.components.numericpoint.BNumericPoint;
import ch.renrira.components.regler.BRegler;
import ch.renrira.components.vav.BVav;
import ch.renrira.components.ventil.BVentil;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.BFormat;

@NiagaraType
public class BAlarmExt
    extends BAlarmSourceExt
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

// @formatter:off

    /** @generated code -- DO NOT EDIT */
    @Override
    public Type getType() { return TYPE; }

    /** @generated code -- DO NOT EDIT */
    public static final Type TYPE = Sys.loadType(BAlarmExt.class);

// @formatter:on

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /*
     * ===================================================================================
     * started()
     * updateTextFields()
     * -----------------------------------------------------------------------------------
     *                            
     */

    @Override
    public void started()
        throws Exception
    {
        super.started();
        updateTextFields(bc);
    }

    /*
     * ===================================================================================
     * changed()
     * -----------------------------------------------------------------------------------
     *              
     */
    @Override
    public void changed(Property prop, Context context)
    {
        if (isRunning())
        {
            BAbstractComponent comp = null;
            BComponent c = (BComponent)getParent().getParent();
            if (c instanceof BAbstractComponent)
            {
                // Alarm ist einer Komponente direkt zugeordnet
                comp = (BAbstractComponent)c;
            }
            else if (c instanceof BFolder && c.getParent() instanceof BAbstractComponent)
            {
                // Alarm ist einem Punkt zugeordnet.
                comp = (BAbstractComponent)c.getParent();
            }
            Property componentProperty = null;
            if (comp != null)
            {
                if (prop == alarmState)
                {
                    comp.setAlarmState(getAlarmState());
                }
                else if (prop == alarmInhibit)
                {
                    comp.getAlarmInhibit().setValue(this.getAlarmInhibit().getBoolean());
                }
                else if (prop == alarmClass)
                {
                    comp.setAlarmClass(getAlarmClass());
                }
                else if (prop == timeDelay)
                {
                    comp.setTimeDelay(getTimeDelay());
                }
            }
        }
        super.changed(prop, context);

    }

    
	private void updateTextFields(Context ctx)
	{
		BAbstractComponent comp = null;
		BComponent c = (BComponent)getParent().getParent();
		if (c instanceof BAbstractComponent)
		{
			comp = (BAbstractComponent)c;
			if (comp != null)
			{
				BFormat faultText = getToFaultText();
				BFormat offnormalText = getToOffnormalText();
				BFormat normalText = getToNormalText();
				
				if (faultText.equals(BFormat.DEFAULT))
					setFaultText(comp);
	            if (offnormalText.equals(BFormat.DEFAULT))
		            setOffnormalText(comp);
	            if (normalText.equals(BFormat.DEFAULT))
	            	setNormalText(comp);
	            	
	            BOffnormalAlgorithm alg = getOffnormalAlgorithm();
				if (alg instanceof BOutOfRangeAlgorithm)
				{
					BOutOfRangeAlgorithm oorAlg = (BOutOfRangeAlgorithm)alg;
					BFormat highLimitText = oorAlg.getHighLimitText();
					BFormat lowLimitText = oorAlg.getLowLimitText();
					if (highLimitText.equals(BFormat.DEFAULT))
						setHighLimitText(comp, oorAlg);
					if (lowLimitText.equals(BFormat.DEFAULT))
						setLowLimitText(comp, oorAlg);
				}
				

			}
		}
	}

    private void setFaultText(BAbstractComponent comp)
    {
        if(    (comp instanceof BNumericPoint) || (comp instanceof BBooleanPoint))
        {
            setToFaultText(BFormat.make("gestört"));
        }
        else if(   (comp instanceof BKlappe) || (comp instanceof BBypassklappe) || (comp instanceof BMotor) 
           || (comp instanceof BVentil) || (comp instanceof BVav))

        {
        	setToFaultText(BFormat.make("Aggregat gestört"));
        }
        else if (   (comp instanceof BRegler))

        {
        	setToFaultText(BFormat.make("Regler gestört"));
        }
    }

    private void setOffnormalText(BAbstractComponent comp)
    {
        if (   (comp instanceof BNumericPoint) || (comp instanceof BBooleanPoint)) 
        {
            setToOffnormalText(BFormat.make("nicht OK"));
        }
        else if(    (comp instanceof BKlappe) || (comp instanceof BBypassklappe) || (comp instanceof BMotor)
            || (comp instanceof BVentil) || (comp instanceof BVav))
        {
           setToOffnormalText(BFormat.make("Aggregat nicht OK"));
        }
        else if (   (comp instanceof BRegler)) 
        {
            setToOffnormalText(BFormat.make("Regler nicht OK"));
        }
    }
    
    private void setNormalText(BAbstractComponent comp)
    {
        if (   (comp instanceof BNumericPoint) || (comp instanceof BBooleanPoint)) 
        {
            setToNormalText(BFormat.make("OK"));
        }
        else if(    (comp instanceof BKlappe) || (comp instanceof BBypassklappe) || (comp instanceof BMotor)
            || (comp instanceof BVentil) || (comp instanceof BVav))
        {
           setToNormalText(BFormat.make("Aggregat OK"));
        }
        else if (   (comp instanceof BRegler)) 
        {
            setToNormalText(BFormat.make("Regler OK"));
        }
    }
	
	private void setHighLimitText(BAbstractComponent comp, BOutOfRangeAlgorithm alg)
	{
	    alg.setHighLimitText(BFormat.make("Grenzwert Hoch überschritten"));
	}
	
    private void setLowLimitText(BAbstractComponent comp, BOutOfRangeAlgorithm alg)
    {
        alg.setLowLimitText(BFormat.make("Grenzwert Tief unterschritten"));
    };
    
    BasicContext bc = new BasicContext();
}

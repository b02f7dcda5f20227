/*
 * Chooses and configures the image converter for a component, using the view's settings when a
 * matching view type is given. getImageConverter first turns Niagara virtual components into an
 * instance of their registered type. It then walks a chain of instanceof checks over the component
 * families, and the first match decides the converter class. A null view or a view of another type
 * leaves the converter's no-argument defaults in place, and a component outside every family gets
 * a BNullToImage. getValueConverter supplies the text converter for component values.
 */
package ch.renrira.components.converters;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.analogsensor.BAbstractAnalogSensor;
import ch.renrira.components.booleanpoint.BAbstractBooleanPoint;
import ch.renrira.components.bypassklappe.BAbstractBypassklappe;
import ch.renrira.components.counter.BCounter;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.klappe.BAbstractKlappe;
import ch.renrira.components.motor.BAbstractMotor;
import ch.renrira.components.numericpoint.BAbstractNumericPoint;
import ch.renrira.components.regler.BAbstractRegler;
import ch.renrira.components.schalter.BAbstractSchalter;
import ch.renrira.components.schiebung.BAbstractSchiebung;
import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.analogsensor.BAnalogSensorView;
import ch.renrira.components.ui.booleanpoint.BBooleanPointView;
import ch.renrira.components.ui.bypassklappe.BBypassklappeView;
import ch.renrira.components.ui.counter.BCounterView;
import ch.renrira.components.ui.klappe.BKlappeView;
import ch.renrira.components.ui.motor.BMotorView;
import ch.renrira.components.ui.numericpoint.BNumericPointView;
import ch.renrira.components.ui.regler.BReglerView;
import ch.renrira.components.ui.schalter.BSchalterView;
import ch.renrira.components.ui.schiebung.BSchiebungView;
import ch.renrira.components.ui.vav.BVavView;
import ch.renrira.components.ui.ventil.BVentilView;
import ch.renrira.components.vav.BAbstractVav;
import ch.renrira.components.ventil.BAbstractVentil;

import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.BNiagaraVirtualComponentInfo;

import javax.baja.converters.BObjectToString;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.util.BConverter;

/**
 * Holds only static helpers and keeps no state, so calls may come in any order.
 */
public class ConverterUtils
{
    /**
     * view may be null; component must be a BAbstractComponent, or a virtual component whose type
     * spec names one, otherwise a cast throws ClassCastException.
     */
    public static BAbstractComponentToImage getImageConverter(BComponent component, BAbstractComponentView view)
    {
        BAbstractComponent comp;
        if (component instanceof BNiagaraVirtualComponent)
        {
            // virtual components are resolved to an instance of their real type
            BNiagaraVirtualComponent virtComp = (BNiagaraVirtualComponent) component;
            BNiagaraVirtualComponentInfo info = virtComp.getNiagaraVirtualCompInfo();
            // comp is used only for the instanceof tests below, so this fresh instance carries no
            // live slot values from the virtual component.
            comp = (BAbstractComponent) Sys.getRegistry().getType(info.getTypeSpec()).getInstance();
        }
        else
        {
            comp = (BAbstractComponent) component;
        }
        // This is the default for a component of no known family, and it is returned as is when
        // every test below fails.
        BAbstractComponentToImage conv = new BNullToImage();

        // If a class falls in more than one family, the first matching branch wins and later ones
        // are not tried.
        if (comp instanceof BAbstractAnalogSensor)
        {
            if (view != null && view instanceof BAnalogSensorView)
            {
                BAnalogSensorView asView = (BAnalogSensorView) view;
                conv = new BAnalogSensorToImage(asView.getImageSize());
            }
            else
            {
                conv = new BAnalogSensorToImage();
            }
        }
        else if (comp instanceof BAbstractBooleanPoint)
        {
            if (view != null && view instanceof BBooleanPointView)
            {
                BBooleanPointView bView = (BBooleanPointView) view;

                // Boolean points also take the form and the true and false colors from the view,
                // passed in that order.
                conv = new BBooleanPointToImage(bView.getImageSize(), bView.getForm(), bView.getColorTrue(),
                        bView.getColorFalse());
            }
            else
            {
                conv = new BBooleanPointToImage();
            }
        }
        else if (comp instanceof BAbstractBypassklappe)
        {
            if (view != null && view instanceof BBypassklappeView)
            {
                BBypassklappeView bkView = (BBypassklappeView) view;
                // Bypassklappe, Klappe, Motor, Vav and Ventil converters also receive the view's
                // image direction; AnalogSensor, Regler, Schiebung and Schalter receive only the
                // size.
                conv = new BBypassklappeToImage(bkView.getImageSize(), bkView.getImageDirection());
            }
            else
            {
                conv = new BBypassklappeToImage();
            }
        }
        else if (comp instanceof BAbstractKlappe)
        {
            if (view != null && view instanceof BKlappeView)
            {
                BKlappeView kView = (BKlappeView) view;
                conv = new BKlappeToImage(kView.getImageSize(), kView.getImageDirection());
            }
            else
            {
                conv = new BKlappeToImage();
            }
        }
        else if (comp instanceof BAbstractMotor)
        {
            if (view != null && view instanceof BMotorView)
            {
                BMotorView mView = (BMotorView) view;
                conv = new BMotorToImage(mView.getImageSize(), mView.getImageDirection());
            }
            else
            {
                conv = new BMotorToImage();
            }
        }
        else if (comp instanceof BAbstractNumericPoint)
        {
            if (view != null && view instanceof BNumericPointView)
            {
                BNumericPointView nView = (BNumericPointView) view;

                // The off-normal color is passed before the normal color.
                conv = new BNumericPointToImage(nView.getImageSize(), nView.getForm(), nView.getColorOffnormal(),
                        nView.getColorNormal());
            }
            else
            {
                conv = new BNumericPointToImage();
            }
        }
        else if (comp instanceof BAbstractRegler)
        {
            if (view != null && view instanceof BReglerView)
            {
                BReglerView mView = (BReglerView) view;
                conv = new BReglerToImage(mView.getImageSize());
            }
            else
            {
                conv = new BReglerToImage();
            }
        }
        else if (comp instanceof BAbstractSchiebung)
        {
            if (view != null && view instanceof BSchiebungView)
            {
                BSchiebungView mView = (BSchiebungView) view;
                conv = new BSchiebungToImage(mView.getImageSize());
            }
            else
            {
                conv = new BSchiebungToImage();
            }
        }
        else if (comp instanceof BAbstractSchalter)
        {
            if (view != null && view instanceof BSchalterView)
            {
                BSchalterView mView = (BSchalterView) view;
                conv = new BSchalterToImage(mView.getImageSize());
            }
            else
            {
                conv = new BSchalterToImage();
            }
        }
        else if (comp instanceof BAbstractVav)
        {
            if (view != null && view instanceof BVavView)
            {
                BVavView vView = (BVavView) view;
                conv = new BVavToImage(vView.getImageSize(), vView.getImageDirection());
            }
            else
            {
                conv = new BVavToImage();
            }
        }
        else if (comp instanceof BAbstractVentil)
        {
            if (view != null && view instanceof BVentilView)
            {
                BVentilView vView = (BVentilView) view;
                conv = new BVentilToImage(vView.getImageSize(), vView.getImageDirection());
            }
            else
            {
                conv = new BVentilToImage();
            }
        }
        else if (comp instanceof BCounter)
        {
            if (view != null && view instanceof BCounterView)
            {
                BCounterView cView = (BCounterView) view;

                // Counters always get size m; the counter view supplies only the form and colors,
                // and its size is not read.
                conv = new BCounterToImage(BImageSize.m, cView.getForm(), cView.getColorTrue(), cView.getColorFalse());
            }
            else
            {
                conv = new BCounterToImage();
            }

        }
        BConverter c = (BConverter) conv.newCopy(true);

        // The returned converter is the one built by the chain above, set up from the view or with
        // defaults.
        return conv;
    }

    /**
     * Every call returns a new BObjectToString, and comp does not affect the result.
     */
    public static BObjectToString getValueConverter(BComponent comp)
    {
        return new BObjectToString();
    }

}

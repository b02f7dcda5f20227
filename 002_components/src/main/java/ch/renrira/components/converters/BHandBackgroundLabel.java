/*
 * Turns a component into a background brush: a solid color read from the Renrira service while the
 * component's handOverride boolean is true, and a transparent brush in every other case.
 */
package ch.renrira.components.converters;

import ch.renrira.components.service.BRenriraService;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.util.BConverter;

/**
 * BHandBackgroundLabel returns the configured hand background brush while the component's
 * handOverride is active, otherwise a transparent brush.
 */

@NiagaraType
public class BHandBackgroundLabel extends BConverter {

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BHandBackgroundLabel.class);

    public BObject convert(BObject bObject, BObject relObject, Context context) {
        BStatusBoolean sb;
        BComponent bo;
        BValue ov;

        BComponent service;
        BComponent bk;

        bo = (BComponent)bObject;

        ov = bo.get("handOverride");

        // A missing handOverride slot, or one of another type, is treated like false and falls
        // through to the transparent brush.
        if ( ov != null && ov instanceof BStatusBoolean ) {
            sb = (BStatusBoolean)ov;

            if(sb.getValue()) {
                // Now look for the Renrira Service
                service = BRenriraService.loadService(bo);

                // When no service is found, the transparent brush is returned as well.
                if (service != null) {
                    // Slots are loaded first on the service and then on its handBackgroundColor
                    // child, so the reads of r, g and b that follow can see them.
                    service.loadSlots();

                    bk = (BComponent)service.get("handBackgroundColor");
                    bk.loadSlots();

                    BInteger r,g,b;
                    r = ((BInteger)(bk.get("r")));
                    g = ((BInteger)(bk.get("g")));
                    b = ((BInteger)(bk.get("b")));
                    // Example: r 255, g 200 and b 0 yield a solid brush of color (255, 200, 0).
                    return BBrush.makeSolid(BColor.make(r.getInt(), g.getInt(), b.getInt()));
                }
            }
        }
        return BBrush.makeSolid(BColor.transparent);
    }

    BLabel bmkLabel;
}

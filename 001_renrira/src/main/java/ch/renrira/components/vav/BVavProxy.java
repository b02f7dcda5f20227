/*
 * Proxy variant of the VAV with only the abstract base's slots and empty action handlers; its only
 * additions are the BIProxyComponent interface, a type registration and a logger.
 */
package ch.renrira.components.vav;

import ch.renrira.components.BIProxyComponent;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

public class BVavProxy
        extends BAbstractVav
        implements BIProxyComponent
{

// <editor-fold defaultstate="collapsed" desc=" Type ">


    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BVavProxy.class);
    /**
     * Named logger shared through the components category.
     */
    public static final Logger log = Logger.getLogger("components");

// </editor-fold>

} // End of BVavProxy class header.

/*
 * A converter that leaves the target alone: convert ignores the source and the context and returns
 * the to argument as it came, and isNull reports true.
 */
package ch.renrira.components.converters;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNullToImage is a null converter that returns the target value unchanged.
 */

@NiagaraType
public class BNullToImage extends BAbstractComponentToImage
{
    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BNullToImage.class);

    /*----------------------------------------------------------------------*/
    public boolean isNull() { return true; }

    /**
     * Nothing is read from the from argument, so any source, null included, is accepted.
     */
    @Override
    public BObject convert(BObject from, BObject to, Context cx) {
        return to;
    }
}

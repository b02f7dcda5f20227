package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Image size of the symbols: small, medium, large. The display tag (S, M, L) ends the image
 * file names.
 */
@NiagaraType
@NiagaraEnum(range = { @Range("s"), @Range("m"), @Range("l") }, defaultValue = "m")
public final class BImageSize extends BFrozenEnum {

	// Ordinals must stay 0, 1, 2 in the range order s, m, l.
	public static final BImageSize s = new BImageSize(0);
	public static final BImageSize m = new BImageSize(1);
	public static final BImageSize l = new BImageSize(2);

	private BImageSize(int ordinal) {
		super(ordinal);
	}

	// DEFAULT must stay equal to defaultValue "m" of the annotation; change both together.
	public static final BImageSize DEFAULT = m;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BImageSize.class);
}

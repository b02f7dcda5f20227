package com.calbetra.envas.widgets.shared.ui.inputmask;

import com.vaadin.shared.communication.SharedState;

import java.util.List;

/**
 * Options of an Inputmask, named as Inputmask 3.x names them. Null means "not set", so Inputmask
 * keeps its own default for that option.
 */
public class InputMaskState extends SharedState {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as "regex" instead of "mask" when regexMask is set.
	 */
	public String mask;
	public String alias;
	/** The mask is passed as Inputmask's regex option instead. */
	public boolean regexMask;
	/**
	 * Primitives defaulting to false: no callback and no RPC unless set.
	 */
	public boolean listenComplete;
	public boolean listenIncomplete;

	public String placeholder;
	public Boolean showMaskOnFocus;
	public Boolean showMaskOnHover;
	public Boolean jitMasking;
	public Integer repeat;
	public Boolean greedy;
	public Boolean autoUnmask;
	public Boolean clearMaskOnLostFocus;
	public Boolean insertMode;
	public Boolean clearIncomplete;
	/**
	 * Null leaves custom definitions out; an empty list sends an empty object.
	 */
	public List<Definition> definitions;
	public Boolean numericInput;
	public Boolean rightAlign;
	public Boolean keepStatic;
	public Boolean positionCaretOnTab;
	public Boolean tabThrough;
	public Casing casing;

	// numeric aliases
	public String digits;
	public String radixPoint;
	public String groupSeparator;
	public Boolean digitsOptional;
	public Boolean enforceDigitsOnBlur;
	public Integer groupSize;
	public Boolean autoGroup;
	public Boolean allowMinus;
	public String integerDigits;
	public Boolean integerOptional;
	public String prefix;
	public String suffix;
	public Boolean decimalProtect;
	/**
	 * Passed through as text, unparsed.
	 */
	public String min;
	public String max;
	public Integer step;

}

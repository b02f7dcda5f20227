/*
 * Attaches a client-side input mask to a Vaadin field and carries mask settings and completion
 * events between server and browser. Each constructor stores either a literal mask or an alias in
 * the shared InputMaskState and registers one RPC handler. Every setter writes one state field,
 * which Vaadin sends to the client on the next round trip. Adding a listener stores it in a list
 * and sets a matching state flag. When the client reports completion or incompletion over RPC, the
 * handler notifies that list.
 */
package com.calbetra.envas.ui.inputmask;

import com.calbetra.envas.widgets.shared.ui.inputmask.Casing;
import com.calbetra.envas.widgets.shared.ui.inputmask.Definition;
import com.calbetra.envas.widgets.shared.ui.inputmask.InputMaskServerRpc;
import com.calbetra.envas.widgets.shared.ui.inputmask.InputMaskState;
import com.vaadin.annotations.JavaScript;
import com.vaadin.server.AbstractClientConnector;
import com.vaadin.server.AbstractExtension;
import com.vaadin.ui.AbstractComponent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Server-side extension that applies an input mask to a field.
 */
@JavaScript({
	"vaadin://inputmask/inputmask.dependencyLib.min.js",
	"vaadin://inputmask/inputmask.min.js",
	"vaadin://inputmask/inputmask.extensions.min.js",
	"vaadin://inputmask/inputmask.numeric.extensions.min.js",
	"vaadin://inputmask/inputmask.date.extensions.min.js"
})
public class NvInputMask extends AbstractExtension {
	private static final long serialVersionUID = -8054139927566326662L;

	// Anonymous RPC handler registered by both constructors. It reads the listener lists only when
	// a client call arrives, and by then every field initializer has run.
	private InputMaskServerRpc rpc = new InputMaskServerRpc() {
		private static final long serialVersionUID = 1L;

		@Override
		public void onIncomplete() {
			// Listeners run in the order they were added. A listener added twice runs twice. An
			// exception from one listener stops the rest of the loop.
			for (OnIncompleteListener onIncompleteListener : onIncompleteListeners) {
				onIncompleteListener.onIncomplete();
			}
		}

		@Override
		public void onComplete() {
			for (OnCompleteListener onCompleteListener : onCompleteListeners) {
				onCompleteListener.onComplete();
			}
		}
	};
	// Only the add methods below fill these lists, and no code shown removes entries.
	ArrayList<OnCompleteListener> onCompleteListeners = new ArrayList<OnCompleteListener>();
	ArrayList<OnIncompleteListener> onIncompleteListeners = new ArrayList<OnIncompleteListener>();

	/** Creates a NvInputMask that will use the given mask */
	public NvInputMask(String mask) {
		// getState() with no argument marks the state dirty, so the mask reaches the client even
		// when it is set after the extension is attached.
		getState().mask = mask;
		registerRpc(rpc);
	}

	/** Creates a NvInputMask that will use the given alias */
	public NvInputMask(Alias alias) {
		// Unlike setAlias(Alias), this constructor calls toString on the argument without a null
		// check, so a null alias throws here.
		getState().alias = alias.toString();
		registerRpc(rpc);
	}

	// AbstractExtension's own extend takes an AbstractClientConnector. This public overload lets
	// callers pass any AbstractComponent.
	public void extend(AbstractComponent field) {
		extend((AbstractClientConnector) field);
	}

	/** Adds a NvInputMask with the given mask to the given field */
	public static void addTo(AbstractComponent field, String mask) {
		// The new instance is not returned, so listeners and further options cannot be added
		// afterwards through this helper.
		new NvInputMask(mask).extend((AbstractClientConnector) field);
	}

	/** Adds a NvInputMask with the given alias to the given field */
	public static void addTo(AbstractComponent field, Alias alias) {
		new NvInputMask(alias).extend((AbstractClientConnector) field);
	}

	@Override
	protected InputMaskState getState() {
		// Narrows the state type so the setters can write InputMaskState fields directly. Vaadin
		// also takes the state class from this method's return type.
		return (InputMaskState) super.getState();
	}

	@Override
	protected InputMaskState getState(boolean markAsDirty) {
		return (InputMaskState) super.getState(markAsDirty);
	}

	public void addOnCompleteListener(OnCompleteListener onCompleteListener) {
		onCompleteListeners.add(onCompleteListener);
		// The flag is set on every add and never cleared, so the state records that at least one
		// complete listener exists.
		getState().listenComplete = true;
	}

	public void addOnIncompleteListener(OnIncompleteListener onIncompleteListener) {
		onIncompleteListeners.add(onIncompleteListener);
		getState().listenIncomplete = true;
	}

	public void setAlias(Alias alias) {
		// A null alias becomes a null state field rather than the string form of the enum value.
		if (alias != null) {
			getState().alias = alias.toString();
		} else {
			getState().alias = null;
		}
	}

	public void setAlias(String alias) {
		getState().alias = alias;
	}

	public void setMask(String mask) {
		getState().mask = mask;
	}

	public void setRegexMask(boolean regexMask) {
		getState().regexMask = regexMask;
	}

	public void setPlaceholder(String placeholder) {
		getState().placeholder = placeholder;
	}

	public void setShowMaskOnFocus(boolean showMaskOnFocus) {
		getState().showMaskOnFocus = showMaskOnFocus;
	}

	public void setShowMaskOnHover(boolean showMaskOnHover) {
		getState().showMaskOnHover = showMaskOnHover;
	}

	public void setJitMasking(boolean jitMasking) {
		getState().jitMasking = jitMasking;
	}

	public void setRepeat(int repeat) {
		getState().repeat = repeat;
	}

	public void setGreedy(boolean greedy) {
		getState().greedy = greedy;
	}

	public void setAutoUnmask(boolean autoUnmask) {
		getState().autoUnmask = autoUnmask;
	}

	public void setClearMaskOnLostFocus(boolean clearMaskOnLostFocus) {
		getState().clearMaskOnLostFocus = clearMaskOnLostFocus;
	}

	public void setInsertMode(boolean insertMode) {
		getState().insertMode = insertMode;
	}

	public void setClearIncomplete(boolean clearIncomplete) {
		getState().clearIncomplete = clearIncomplete;
	}

	public void addDefinition(Definition definition) {
		// The definitions list is created lazily on the first add. Definitions then build up in
		// call order until clearDefinitions resets the field to null, not to an empty list.
		if (getState().definitions == null) {
			getState().definitions = new ArrayList<Definition>();
		}
		getState().definitions.add(definition);
	}

	public void clearDefinitions() {
		getState().definitions = null;
	}

	public void setNumericInput(boolean numericInput) {
		getState().numericInput = numericInput;
	}

	public void setRightAlign(boolean rightAlign) {
		getState().rightAlign = rightAlign;
	}

	public void setKeepStatic(boolean keepStatic) {
		getState().keepStatic = keepStatic;
	}

	public void setPositionCaretOnTab(boolean positionCaretOnTab) {
		getState().positionCaretOnTab = positionCaretOnTab;
	}

	public void setTabThrough(boolean tabThrough) {
		getState().tabThrough = tabThrough;
	}

	public void setCasing(Casing casing) {
		getState().casing = casing;
	}

	public void setDigits(String digits) {
		getState().digits = digits;
	}

	public void setRadixPoint(String radixPoint) {
		getState().radixPoint = radixPoint;
	}

	public void setGroupSeparator(String groupSeparator) {
		getState().groupSeparator = groupSeparator;
	}

	public void setDigitsOptional(boolean digitsOptional) {
		getState().digitsOptional = digitsOptional;
	}

	public void setEnforceDigitsOnBlur(boolean enforceDigitsOnBlur) {
		getState().enforceDigitsOnBlur = enforceDigitsOnBlur;
	}

	// Integer rather than int, so passing null leaves groupSize unset in the state.
	public void setGroupSize(Integer groupSize) {
		getState().groupSize = groupSize;
	}

	public void setAutoGroup(boolean autoGroup) {
		getState().autoGroup = autoGroup;
	}

	public void setAllowMinus(boolean allowMinus) {
		getState().allowMinus = allowMinus;
	}

	public void setIntegerDigits(String integerDigits) {
		getState().integerDigits = integerDigits;
	}

	public void setIntegerOptional(boolean integerOptional) {
		getState().integerOptional = integerOptional;
	}

	public void setPrefix(String prefix) {
		getState().prefix = prefix;
	}

	public void setSuffix(String suffix) {
		getState().suffix = suffix;
	}

	public void setDecimalProtect(boolean decimalProtect) {
		getState().decimalProtect = decimalProtect;
	}

	public void setMin(String min) {
		getState().min = min;
	}

	public void setMax(String max) {
		getState().max = max;
	}

	public void setStep(Integer step) {
		getState().step = step;
	}

	// Serializable so that listeners held by the extension can be serialized along with it.
	public interface OnCompleteListener extends Serializable {
		public void onComplete();
	}

	public interface OnIncompleteListener extends Serializable {
		public void onIncomplete();
	}

}

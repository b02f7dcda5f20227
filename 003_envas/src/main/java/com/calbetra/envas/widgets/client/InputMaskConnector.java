/*
 * Turns the state into an Inputmask options object and masks the field's input element with it.
 * extend looks up the input once. Each state change then either applies the options at once or,
 * while window.Inputmask is still missing, starts a single polling loop that applies them once it
 * appears. With listenComplete or listenIncomplete set, Inputmask's callbacks reach the server
 * through the RPC.
 */
package com.calbetra.envas.widgets.client;

import com.calbetra.envas.ui.inputmask.NvInputMask;
import com.calbetra.envas.widgets.shared.ui.inputmask.Definition;
import com.calbetra.envas.widgets.shared.ui.inputmask.InputMaskServerRpc;
import com.calbetra.envas.widgets.shared.ui.inputmask.InputMaskState;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.RepeatingCommand;
import com.google.gwt.dom.client.Element;
import com.vaadin.client.ComponentConnector;
import com.vaadin.client.ServerConnector;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.extensions.AbstractExtensionConnector;
import com.vaadin.shared.ui.Connect;

/**
 * Applies Inputmask (window.Inputmask of the inputmask*.min.js files NvInputMask loads) with the
 * options of the state to the input element of the extended field.
 */
@Connect(NvInputMask.class)
public class InputMaskConnector extends AbstractExtensionConnector {

	private final InputMaskServerRpc rpc = getRpcProxy(InputMaskServerRpc.class);

	private Element input;

	/**
	 * True while a polling loop runs, so later state changes start no second loop; the loop reads
	 * the newest state when it finally applies.
	 */
	private boolean waiting = false;

	/**
	 * Set on unregister so that a polling loop still running does not mask the input of a removed
	 * connector.
	 */
	private boolean unregistered = false;

	@Override
	protected void extend(ServerConnector target) {
		Element element = ((ComponentConnector) target).getWidget().getElement();
		// A text field's widget element is the input itself; other fields hold one inside.
		if ("input".equalsIgnoreCase(element.getTagName())) {
			input = element;
		} else {
			// When the field holds no input element, input stays null and onStateChanged then does
			// nothing.
			input = element.getElementsByTagName("input").getItem(0);
		}
	}

	@Override
	public InputMaskState getState() {
		return (InputMaskState) super.getState();
	}

	@Override
	public void onStateChanged(StateChangeEvent stateChangeEvent) {
		super.onStateChanged(stateChangeEvent);
		if (input == null || waiting) {
			return;
		}
		if (isLoaded()) {
			apply();
			return;
		}
		// The scripts may still be loading: try again for up to ten seconds.
		waiting = true;
		Scheduler.get().scheduleFixedDelay(new RepeatingCommand() {
			private int tries = 0;

			@Override
			public boolean execute() {
				// tries is counted before the test: the 100th run without Inputmask ends the loop,
				// which makes 100 runs spaced 100 ms apart.
				if (!isLoaded() && ++tries < 100) {
					return true;
				}
				// Cleared on both exits, so a later state change can apply directly or start a
				// fresh loop.
				waiting = false;
				if (isLoaded() && !unregistered) {
					apply();
				}
				return false;
			}
		}, 100);
	}

	@Override
	public void onUnregister() {
		super.onUnregister();
		unregistered = true;
	}

	/**
	 * Each call masks the input again with a new options object built from the whole current
	 * state; the set overloads skip null options, so Inputmask keeps its own defaults for them.
	 */
	private void apply() {
		InputMaskState s = getState();
		// The mask goes under "regex" when regexMask is set, otherwise under "mask"; a null mask
		// is left out.
		JavaScriptObject o = JavaScriptObject.createObject();
		set(o, s.regexMask ? "regex" : "mask", s.mask);
		set(o, "alias", s.alias);
		set(o, "placeholder", s.placeholder);
		set(o, "showMaskOnFocus", s.showMaskOnFocus);
		set(o, "showMaskOnHover", s.showMaskOnHover);
		set(o, "jitMasking", s.jitMasking);
		set(o, "repeat", s.repeat);
		set(o, "greedy", s.greedy);
		set(o, "autoUnmask", s.autoUnmask);
		set(o, "clearMaskOnLostFocus", s.clearMaskOnLostFocus);
		set(o, "insertMode", s.insertMode);
		set(o, "clearIncomplete", s.clearIncomplete);
		set(o, "numericInput", s.numericInput);
		set(o, "rightAlign", s.rightAlign);
		set(o, "keepStatic", s.keepStatic);
		set(o, "positionCaretOnTab", s.positionCaretOnTab);
		set(o, "tabThrough", s.tabThrough);
		// The enum name is sent in lower case, e.g. TITLE becomes "title".
		if (s.casing != null) {
			set(o, "casing", s.casing.name().toLowerCase());
		}
		set(o, "digits", s.digits);
		set(o, "radixPoint", s.radixPoint);
		set(o, "groupSeparator", s.groupSeparator);
		set(o, "digitsOptional", s.digitsOptional);
		set(o, "enforceDigitsOnBlur", s.enforceDigitsOnBlur);
		set(o, "groupSize", s.groupSize);
		set(o, "autoGroup", s.autoGroup);
		set(o, "allowMinus", s.allowMinus);
		set(o, "integerDigits", s.integerDigits);
		set(o, "integerOptional", s.integerOptional);
		set(o, "prefix", s.prefix);
		set(o, "suffix", s.suffix);
		set(o, "decimalProtect", s.decimalProtect);
		set(o, "min", s.min);
		set(o, "max", s.max);
		set(o, "step", s.step);
		// Each definition becomes an entry keyed by its symbol, e.g. symbol "h" with validator
		// "[0-9a-f]" and cardinality 1 gives definitions.h = {validator: "[0-9a-f]", cardinality:
		// 1}; a null validator is left out of its entry.
		if (s.definitions != null) {
			JavaScriptObject definitions = JavaScriptObject.createObject();
			for (Definition d : s.definitions) {
				JavaScriptObject definition = JavaScriptObject.createObject();
				set(definition, "validator", d.validator);
				set(definition, "cardinality", d.cardinality);
				set(definitions, d.symbol, definition);
			}
			set(o, "definitions", definitions);
		}
		mask(input, o, s.listenComplete, s.listenIncomplete);
	}

	/**
	 * Invoked from the oncomplete callback that mask attaches.
	 */
	private void complete() {
		rpc.onComplete();
	}

	private void incomplete() {
		rpc.onIncomplete();
	}

	/**
	 * The boxed overloads skip null and unbox the value first, so the option gets a plain
	 * JavaScript boolean or number.
	 */
	private static void set(JavaScriptObject o, String key, Boolean value) {
		if (value != null) {
			setBoolean(o, key, value.booleanValue());
		}
	}

	private static void set(JavaScriptObject o, String key, Integer value) {
		if (value != null) {
			setNumber(o, key, value.intValue());
		}
	}

	/**
	 * Unlike the JavaScriptObject overload below, this one tests for null itself, in JavaScript.
	 */
	private static native void set(JavaScriptObject o, String key, String value)
	/*-{
		if (value != null) o[key] = value;
	}-*/;

	private static native void set(JavaScriptObject o, String key, JavaScriptObject value)
	/*-{
		o[key] = value;
	}-*/;

	private static native void setBoolean(JavaScriptObject o, String key, boolean value)
	/*-{
		o[key] = value;
	}-*/;

	private static native void setNumber(JavaScriptObject o, String key, int value)
	/*-{
		o[key] = value;
	}-*/;

	/**
	 * The double negation turns the global into a boolean.
	 */
	private static native boolean isLoaded()
	/*-{
		return !!$wnd.Inputmask;
	}-*/;

	/**
	 * The callbacks are added to the options object only when requested; $entry runs them through
	 * GWT's entry point so their exceptions reach the uncaught exception handler.
	 */
	private native void mask(Element el, JavaScriptObject options, boolean complete, boolean incomplete)
	/*-{
		var self = this;
		if (complete) {
			options.oncomplete = $entry(function() {
				self.@com.calbetra.envas.widgets.client.InputMaskConnector::complete()();
			});
		}
		if (incomplete) {
			options.onincomplete = $entry(function() {
				self.@com.calbetra.envas.widgets.client.InputMaskConnector::incomplete()();
			});
		}
		$wnd.Inputmask(options).mask(el);
	}-*/;

}

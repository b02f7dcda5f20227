package com.calbetra.envas.data.property;

import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvIComponentEventListener;
import com.calbetra.envas.NvUI;
import com.vaadin.data.Property;
import com.vaadin.ui.UI;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

/**
 * Provides read/write access to a nested BComplex hierarchy compared to
 * NvBoundProperty which handles direct BComplex slots.
 * 
 */
public class NvBoundNestedProperty<T extends BValue> extends NvBComplexNestedProperty<T> implements
		NvIComponentEventListener {
	/**
	 * Creates a property relative to an object hierarchy.
	 * 
	 * @param parent
	 *            The parent BComplex that is the start of hierarchy chain for the
	 *            <code>propertyName</code>
	 * @param propertyName
	 *            The path name of the slot associated to this property
	 *            like(cand.Name)
	 * @param ctx
	 *            The context to be used everywhere the property will be used.
	 * 
	 */
	public NvBoundNestedProperty(BComponent parent, String propertyName, Context ctx) {
		super(parent, propertyName, ctx);
		// Captured at construction, so the property must be created on a thread that has a current
		// UI.
		ui = (NvUI) UI.getCurrent();
		// The binding is made on the last parent in the path when it is a component, otherwise on
		// the root component given as parent.
		binding = new NvBinding(getLastParent().isComponent() ? (BComponent) getLastParent() : parent, this);
	}

	/**
	 * Simplified constructor that uses the context facets specified in the BComplex
	 * host slot.
	 * 
	 * @param parent
	 *            The parent BComplex that is the start of hierarchy chain for the
	 *            <code>propertyName</code>
	 * @param propertyName
	 */
	public NvBoundNestedProperty(BComponent parent, String propertyName) {
		this(parent, propertyName, null);
	}

	/**
	 * Adds the property change listener.
	 * 
	 * @param listener
	 */
	@Override
	public void addValueChangeListener(Property.ValueChangeListener listener) {
		super.addValueChangeListener(listener);
		// Component events are registered only when the last parent is a component; plain
		// complexes get no updates.
		if (getLastParent().isComponent()) {
			int depth = 0;
			if (getLastParent().get(getLastProperty()).isComponent()) {
				depth = 1;
			}
			ui.registerForComponentEvents(binding);
		}
	}

	@Override
	public void removeValueChangeListener(Property.ValueChangeListener listener) {
		super.removeValueChangeListener(listener);
		// Unregisters regardless of whether registration happened or other listeners remain.
		ui.unregisterForComponentEvents(binding);
	}

	@Override
	public void handleComponentEvent(BComponentEvent event) {
		// Only changes to the last slot of the path trigger a value change.
		if (event.getSlot().equals(getLastProperty())) {
			fireValueChange();
		}
	}

	private NvUI ui = null;
	NvBinding binding;
	boolean subscribed = false;
}

package com.calbetra.envas.data.property;

import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvIComponentEventListener;
import com.calbetra.envas.util.NvLog;
import com.vaadin.server.ClientConnector;
import com.vaadin.ui.AbstractComponent;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/**
 * Provides access to a single slot of a bound object (BComponent). The property
 * is both readable and writeable unless the slot is flagged read-only.
 * 
 * Using the NvBoundProperty implementation ensures that notifications of changes
 * to the value are received automatically. Upon attaching a view, the
 * binding to the nearest component is registered and it is removed when
 * detaching from the view.
 * 
 * **IMPORTANT: The {@link NvBoundProperty} assumes the viewer can be used by only one user at a time**
 */
public class NvBoundProperty<T extends BValue> extends NvComplexProperty<T> implements NvIComponentEventListener,
		ClientConnector.AttachListener, ClientConnector.DetachListener {
	/**
	 * Creates a property to the slot in the object given as object/slot pair.
	 * 
	 * @param parent
	 *            The parent BComplex or BComponent that is the parent of <code>property</code> slot
	 * @param property
	 *            The property to be associated to this class
	 * @param ctx
	 *            The context facets to be used every time the property is
	 *            displayed in a component
	 */
	public NvBoundProperty(BComplex parent, Property property, Context ctx) {
		super(parent, property, ctx);
		init();
	}

	/**
	 * Creates a property starting from the object and slot pair. Use the
	 * facets provided in the <code>BComplex</code> slot facets.
	 * 
	 * @param parent
	 * @param property
	 */
	public NvBoundProperty(BComplex parent, Property property) {
		// The slot facets are passed as context, so they become this property's facets.
		this(parent, property, parent.getSlotFacets(property));
	}

	/**
	 * Creates a property based on the Ord of the parent and passed property.
	 * 
	 * @param ord
	 * @param property
	 * @param ctx
	 */
	public NvBoundProperty(BOrd ord, Property property, Context ctx) {
		this((BComplex) ord.resolve().get(), property, ctx);
	}

	/**
	 * Creates a property based on the Ord of the parent and passed property,
	 * using the facets of the slot.
	 * 
	 * @param ord
	 * @param property
	 */
	public NvBoundProperty(BOrd ord, Property property) {
		this((BComplex) ord.resolve().get(), property);
	}

	/**
	 * Creates a property to the slot pointed out by the given ORD.
	 * 
	 * @param ord
	 */
	public NvBoundProperty(BOrd ord, Context ctx) {
		super(ord, ctx);
		init();
	}

	/**
	 * Creates a property to the slot pointed out by the given ORD without
	 * additional context facets.
	 * 
	 * @param ord
	 */
	public NvBoundProperty(BOrd ord) {
		this(ord, (Context) null);
	}

	private void init() {
		int depth = 0;
		// A component parent is watched directly for events on this slot.
		if (parent.isComponent()) {
			// this is the direct component slot
			compToSubscribe = (BComponent) parent;
			// the property itself will be listened for
			propertyToHandle = property;
		} else {
			// the parent is a plain complex
			BComplex p = parent;
			// try to find the first component in the hierarchy
			while ((p != null) && !p.isComponent()) {
				p = p.getParent();
				depth++;
			}
			if (p == null) {
				// no component has been found in the hierarchy
				compToSubscribe = null;
				propertyToHandle = null;
			} else {
				// the parent has been successfully found so it will be used for
				// subscription
				compToSubscribe = (BComponent) p;
				// Events arrive for the slot under the component that holds this struct, not for
				// the nested slot itself.
				propertyToHandle = parent.getPropertyInParentComponent();
			}
		}
		if (compToSubscribe != null) {
			// Without a component in the chain there is no binding and bind() does nothing.
			binding = new NvBinding(compToSubscribe, this, depth);
		}
	}

	/**
	 * Applies bindings to the new component.
	 * 
	 * @param component
	 */
	public void bind(com.vaadin.ui.AbstractComponent component) {
		if (binding == null)
			return;
		// Components that cannot show a property data source are ignored.
		if (!(component instanceof com.vaadin.data.Property.Viewer))
			return;
		widget = component;
		widget.addAttachListener(this);
		widget.addDetachListener(this);
		((com.vaadin.data.Property.Viewer) widget).setPropertyDataSource(this);
	}

	@Override
	public void attach(ClientConnector.AttachEvent attachEvent) {
		NvLog.trace("BoundProperty registered  " + attachEvent.toString());
		// Subscription follows the widget's attach/detach so events only flow while it is
		// displayed.
		binding.bind();
	}

	@Override
	public void detach(ClientConnector.DetachEvent detachEvent) {
		NvLog.trace("BoundProperty unregistered  " + detachEvent.toString());
		binding.unbind();

	}

	@Override
	public void handleComponentEvent(BComponentEvent event) {
		if (event.getSlot().equals(propertyToHandle) && event.getSourceComponent().equals(compToSubscribe)
				&& (event.getId() == 0 || event.getId() == 7)) {
			NvLog.trace("HandleComponentEvent " + BComponentEvent.getDisplayStrings()[event.getId()]
					+ " on BoundProperty " + compToSubscribe.getName() + "." + propertyToHandle.getName());
			fireValueChange();
		}
	}

	private BComponent compToSubscribe;
	private Property propertyToHandle;
	private NvBinding binding;

	AbstractComponent widget;
}

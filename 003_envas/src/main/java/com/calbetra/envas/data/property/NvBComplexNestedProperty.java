package com.calbetra.envas.data.property;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;

/**
 * Provides access to a nested BComplex hierarchy.
 * 
 */
public class NvBComplexNestedProperty<T extends BValue> extends NvProperty<T> {
	/**
	 * Creates a property to the nested BComplex hierarchy from the given
	 * <code>parent</code>. The <code>propertyName</code> is the dot-separated hierarchy
	 * of the property names, following the property names of the following BComplex pointed out by the previous
	 * name from the hierarchy. E.g.
	 * 
	 * obj2=new BComplex object
	 * obj2.cand=new object of type BRunTime
	 * 
	 * BRunTime will have a property named 'name' in order to initialize the property for
	 * the field obj2.cand.name you have to call the constructor like this:
	 * <code>NvBComplexNestedProperty(obj2,"cand.name")</code> This will set
	 * readOnly property based on BComplex,lastProperty Flags.isReadOnly() property
	 * and will set context facets based on Context of BComplex.lastProperty slot.
	 * <p>
	 * 
	 * @param parent
	 * @param propertyName
	 * @param ctx
	 * @throws IllegalArgumentException
	 * @throws NoSuchSlotException
	 */
	public NvBComplexNestedProperty(BComplex parent, String propertyName, Context ctx) {
		super();
		// The fields are stored before initialize runs so getParent and getPropertyName work even
		// though the path is walked separately.
		this.parent = parent;
		this.propertyName = propertyName;
		initialize(parent, propertyName, ctx);
	}

	private void initialize(BComplex parent, String propertyName, Context ctx) throws IllegalArgumentException, NoSuchSlotException {
		// split property name to separate parts
		String[] propertyNames = propertyName.split("\\.");
		// init the storage for property objects in the hierarchy
		properties = new ArrayList<Property>();
		// A trailing dot would be dropped by split, so "cand." is rejected explicitly instead of
		// silently resolving "cand".
		if (!propertyName.endsWith(".") && 0 != propertyNames.length) {
			BObject obj = parent;
			Property prop;
			lastParent = null;
			lastProperty = null;
			for (int i = 0; i < propertyNames.length; i++) {
				// Every segment but the last must resolve to a BComplex, otherwise the cast fails
				// on the next step.
				prop = ((BComplex) obj).getProperty(propertyNames[i]);
				if (prop != null) {
					lastProperty = prop;
					lastParent = ((BComplex) obj);
					// Descend one level: the value of this slot becomes the parent for the next
					// segment.
					obj = lastParent.get(prop);
					// push the property object in the local storage
					properties.add(prop);
				} else {
					throw new IllegalArgumentException("Property '" + propertyNames[i] + "' does not map to a slot");
				}
			}
			// Read-only state and facets come only from the final slot, not from intermediate
			// ones.
			this.setReadOnly(Flags.isReadonly(lastParent, lastProperty));
			type = obj.getType().getTypeClass();
			setContext(ctx);
			// Slot facets are merged after the caller context, so they override facets of the same
			// name from ctx.
			setContext(lastParent.getSlotFacets(lastParent.getSlot(lastProperty.getName())));
		} else {
			throw new IllegalArgumentException("Invalid nested property name '" + propertyName + "'");
		}
	}

	/**
	 * Simplified constructor that uses the context facets specified in the BComplex
	 * sub-slot.
	 * 
	 * @param parent
	 * @param propertyName
	 */
	public NvBComplexNestedProperty(BComplex parent, String propertyName) {
		this(parent, propertyName, null);
	}

	@Override
	public T getValue() {
		T value = null;
		Object parent = this.parent;

		for (Property p : properties) {
			// The chain is walked again on each read so replaced intermediate values are picked
			// up; a null link yields null.
			value = (T) ((BComplex) parent).get(p);
			if (value == null) {
				return null;
			}
			parent = value;
		}

		return value;
	}

	public BComplex getParent() {
		return parent;
	}

	public String getPropertyName() {
		return propertyName;
	}

	@Override
	public void setValue(T newValue) throws com.vaadin.data.Property.ReadOnlyException {
		if (isReadOnly()) {
			throw new com.vaadin.data.Property.ReadOnlyException();
		}
		BValue object = parent;

		// Walks to the parent of the last slot; with a single-segment path the loop does nothing
		// and parent is written directly.
		for (int i = 0; i < (properties.size() - 1); i++)
			object = ((BComplex) object).get(properties.get(i));

		((BComplex) object).set(properties.get(properties.size() - 1), newValue);

		fireValueChange();
	}

	protected BComplex getLastParent() {
		return lastParent;
	}

	public Property getLastProperty() {
		return lastProperty;
	}

	public Property getProperty() {
		return getLastProperty();
	}

	private BComplex parent = null;
	private String propertyName;

	private BComplex lastParent = null;
	private Property lastProperty = null;
	private List<Property> properties;
}

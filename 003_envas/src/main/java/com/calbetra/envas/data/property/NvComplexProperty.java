package com.calbetra.envas.data.property;

import com.vaadin.data.util.converter.Converter;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

/**
 * Provides access to a single slot of an object (BComplex). The property
 * is both readable and writeable unless the slot is flagged read-only.
 * 
 * **IMPORTANT: The {@link NvComplexProperty} assumes the viewer can be used by only
 * one user at a time**
 */
public class NvComplexProperty<T extends BValue> extends NvProperty<T> {
	/**
	 * Creates a property to the slot in the BComplex given as parent/slot pair.
	 * 
	 * @param parent
	 *            The parent BComplex that is the parent of <code>property</code> slot
	 * @param property
	 *            The property to be associated to this class
	 * @param ctx
	 *            The context facets to be used every time the property is
	 *            displayed in a component
	 */
	public NvComplexProperty(BComplex parent, Property property, Context ctx) {
		init(parent, property, ctx);
	}

	/**
	 * Creates a property starting from the object and slot pair. Use the
	 * facets provided in the <code>BComplex</code> slot facets.
	 * 
	 * @param parent
	 * @param property
	 */
	public NvComplexProperty(BComplex parent, Property property) {
		this(parent, property, parent.getSlotFacets(property));
	}

	/**
	 * Creates a property based on the Ord of the parent and passed property.
	 * 
	 * @param ord
	 * @param property
	 * @param ctx
	 */
	public NvComplexProperty(BOrd ord, Property property, Context ctx) {
		this((BComplex) ord.resolve().get(), property, ctx);
	}

	/**
	 * Creates a property based on the Ord of the parent and passed property,
	 * using the facets of the slot.
	 * 
	 * @param ord
	 * @param property
	 */
	public NvComplexProperty(BOrd ord, Property property) {
		this((BComplex) ord.resolve().get(), property);
	}

	/**
	 * Creates a property to the slot pointed out by the given ORD.
	 * 
	 * @param ord
	 */
	public NvComplexProperty(BOrd ord, Context ctx) {
		// The ORD's parent gives the owning complex and the ORD itself names the slot within it.
		BComplex parent = (BComplex) ord.getParent().resolve().get();
		Property property = ord.resolve().getPropertyInParent();
		init(parent, property, ctx);
	}

	/**
	 * Creates a property to the slot pointed out by the given ORD without
	 * additional context facets.
	 * 
	 * @param ord
	 */
	public NvComplexProperty(BOrd ord) {
		this(ord, (Context) null);
	}

	private void init(BComplex parent, Property property, Context ctx) {
		int depth = 0;
		this.parent = parent;
		this.property = property;
		// The type comes from the slot's declared type, not from the current value.
		type = property.getType().getTypeClass();
		this.setContext(ctx);
		// The value is read once and discarded.
		parent.get(property);
		this.setReadOnly(Flags.isReadonly(parent, this.property));
	}

	@Override
	public T getValue() {
		return (T) parent.get(this.property);
	}

	@Override
	public void setValue(T val) throws com.vaadin.data.Property.ReadOnlyException,
			Converter.ConversionException {
		// Null values or a missing parent are ignored silently, and the read-only flag is not
		// checked here.
		if (parent == null || val == null) {
			return;
		}
		parent.set(property, val);
		fireValueChange();
	}

	public BComplex getParent() {
		return parent;
	}

	public Property getProperty() {
		return property;
	}

	protected BComplex parent = null;
	protected Property property = null;
}

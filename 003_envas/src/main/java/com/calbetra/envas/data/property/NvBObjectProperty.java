package com.calbetra.envas.data.property;

import com.vaadin.data.Property;

import javax.baja.naming.BOrd;
import javax.baja.naming.NullOrdException;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnknownSchemeException;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

/**
 * Wraps a BObject so that its value can be edited in forms.
 * Simple values are writable, all others are read-only.
 */
public class NvBObjectProperty<T extends BObject> extends NvProperty<T> {
	/**
	 * Creates a property holding the given value.
	 * 
	 * @param val
	 *            The value to be wrapped.
	 * @param ctx
	 *            The context whose facets are used for this property.
	 */
	public NvBObjectProperty(T val, Context ctx) {
		// The first value decides the type and whether the property is writable.
		initProperty(val, ctx);
	}

	public NvBObjectProperty(T val) {
		initProperty(val, null);
	}

	@SuppressWarnings("unchecked")
	public NvBObjectProperty(BOrd ord, Context ctx) throws NullOrdException, UnknownSchemeException, SyntaxException,
			UnresolvedException {
		// The resolved object is cast unchecked; a mismatch with T only shows up when the value is
		// used.
		initProperty((T) ord.resolve().get(), ctx);
	}

	@SuppressWarnings("unchecked")
	public NvBObjectProperty(BOrd ord) throws NullOrdException, UnknownSchemeException, SyntaxException,
			UnresolvedException {
		initProperty((T) ord.resolve().get(), null);
	}

	private void initProperty(T val, Context ctx) {
		value = val;
		// The runtime class of the value is the reported type, so val must not be null.
		type = value.getClass();
		setContext(ctx);
		// Only simple values can be replaced; complex values stay read-only.
		if(value.isSimple()){
			setReadOnly(false);
		}else{
			setReadOnly(true);
		}
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public void setValue(T newValue) throws Property.ReadOnlyException {
		if (isReadOnly()) {
			throw new Property.ReadOnlyException();
		}
		// Only the wrapped reference changes; no Baja slot is written.
		value = newValue;
		fireValueChange();
	}

	private T value;
}

package com.calbetra.envas.data.property;

import com.vaadin.data.util.TransactionalPropertyWrapper;

import javax.baja.sys.Context;

/**
 * Wraps a NvProperty to a TransactionalPropertyWrapper to ease usage in multi-column
 * editing tables when savings changes are required.
 * 
 */
public class NvTransactionalPropertyWrapper extends TransactionalPropertyWrapper {
	/**
	 * Creates a transactional wrapper for a {@link NvProperty}. The wrapped property
	 * should have the context facets set beforehands as the intermediate TransactionalWrapper 
	 * doesn't copy them to the wrapper object.
	 * 
	 * @param wrappedProperty
	 */
	public NvTransactionalPropertyWrapper(NvProperty wrappedProperty) {
		// Facets must already be set on the wrapped property since the wrapper keeps no context of
		// its own.
		super(wrappedProperty);
		
	}
	public Context getContext() {
		// Delegates so callers can still get facets through the transactional layer.
		return ((NvProperty)getWrappedProperty()).getContext();
	}
}

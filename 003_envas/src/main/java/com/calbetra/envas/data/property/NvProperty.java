package com.calbetra.envas.data.property;

import com.vaadin.data.util.AbstractProperty;
import com.vaadin.server.VaadinSession;

import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

/**
 * 
 * This class provides the super class for all specialized properties.
 * 
 */

public abstract class NvProperty<T extends BObject> extends AbstractProperty<T> {
	@SuppressWarnings("unchecked")
	@Override
	public final Class<? extends T> getType() {
		// The double cast bridges the stored BObject class to T; the subclass keeps them
		// consistent.
		return (Class<? extends T>) (Class) type;
	}

	@Override
	public String toString() {
		// Fails if getValue returns null, for example when a nested link is missing.
		return ((BObject) getValue()).toString(context);
	}

	/**
	 * Returns the associated context.
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Sets the context for this property. The facets of the given context are
	 * merged over the context stored in the Vaadin session.
	 * 
	 * @param ctx
	 *            The new context to be associated with this property.
	 */
	protected void setContext(Context ctx) {
		//try to get a context
		if(context==null){
			// The session context is taken once as the base; later calls only add facets on top.
			context=(Context) VaadinSession.getCurrent().getAttribute("context");
		}
		//try to set a new context
		if( ctx== null){
			return;
		}
		// Each call wraps the previous context, so facets accumulate and later ones take
		// precedence.
		context = new BasicContext(context,ctx.getFacets());
		
	}

	protected Context context = null;
	protected Class<? extends BObject> type;
}

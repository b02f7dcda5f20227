package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.data.property.NvProperty;
import com.vaadin.data.Property;
import com.vaadin.data.util.TransactionalPropertyWrapper;
import com.vaadin.server.Sizeable;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;

import java.io.Serializable;
import java.util.Iterator;

import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

/**
 * Base for Baja field editors. It owns a single lazily built child component and resolves the Baja
 * context from its data source.
 */
public abstract class NvEditor<T extends BObject> extends AbstractField<T> implements HasComponents
{

  private static final long serialVersionUID = 1L;

  public NvEditor()
  {
    setWidth(100, Sizeable.Unit.PERCENTAGE);
    removeAllValidators();

    // find a context
    context = (Context) VaadinSession.getCurrent().getAttribute("context");
  }

  @Override
  public void attach()
  {
    super.attach();
    // Makes sure the content exists before the client renders the component.
    getContent();

  }

  @Override
  public void setHeight(float height, Sizeable.Unit unit)
  {
    super.setHeight(height, unit);
    // Child sizes depend on the wrapper size, so the whole subtree is repainted.
    markAsDirtyRecursive();
  }

  @Override
  public void setWidth(float height, Sizeable.Unit unit)
  {
    super.setWidth(height, unit);
    markAsDirtyRecursive();
  }



  /**
   * Initialize the component to edit the field.
   * 
   * @return dynamically built component
   */
  protected abstract Component initContent();

  /**
   * Returns a root element for holding the editor.
   * 
   * @return Component
   */
  protected Component getContent()
  {
    // Builds at most once. Later calls return the same root.
    if (null == root)
    {
      root = initContent();
      // Makes this editor the parent so the content is attached with it.
      root.setParent(this);
    }

    return root;
  }

  /**
   * Returns the Baja context of the editor, taken from its NvProperty data
   * source if there is one.
   * 
   * @return Current Baja Context of the field.
   */
  protected Context getContext()
  {
    // Try to access Property data source for context
    Property<T> prop = getPropertyDataSource();

    if (prop == null) // no property, use own context
    {
      return context;
    }
    else if (prop instanceof NvProperty) // nv property found,
                                         // return context
    {
      return ((NvProperty) prop).getContext();
    }
    else if (prop instanceof TransactionalPropertyWrapper) // wrapped
                                                           // property,
                                                           // try to
                                                           // get
                                                           // NvProperty
    {
      // Unwraps one level only. Deeper wrapping falls back to the editor's own context.
      TransactionalPropertyWrapper<T> wrapped = (TransactionalPropertyWrapper<T>) prop;

      prop = wrapped.getWrappedProperty();
      if (prop instanceof NvProperty)
      {
        return ((NvProperty) prop).getContext();
      }
    }

    return context;
  }

  @Override
  public void setValue(T newFieldValue)
  {
    setValue(newFieldValue, null);
  }

  /**
   * Sets the field value and a new context.
   * 
   * @param newFieldValue
   *          of Field
   * @param ctx
   *          the new context to set
   */
  public void setValue(T newFieldValue, Context ctx)
  {
    if (ctx != null)
    {
      // Merges only the new facets into the existing context. Other parts of ctx are dropped.
      context = new BasicContext(context, ctx.getFacets());
    }

    // Facets are refreshed before the value is set, so subclasses see the new context when
    // loading.
    updateFacets();

    super.setValue(newFieldValue);
  }

  /**
   * Hook for subclasses. It is called on every value or data source change, and the default does
   * nothing.
   */
  public void updateFacets()
  {

  }

  @Override
  public void setPropertyDataSource(Property newDataSource)
  {
    super.setPropertyDataSource(newDataSource);
    updateFacets();
  }



  private class ComponentIterator implements Iterator<Component>, Serializable
  {
    /**
     * Yields the root once, and only if it has already been built. It never triggers building.
     */
    boolean first = root != null;

    @Override
    public boolean hasNext()
    {
      return first;
    }

    @Override
    public Component next()
    {
      first = false;
      return getContent();
    }

    @Override
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public Iterator<Component> iterator()
  {
    return new ComponentIterator();
  }

  /**
   * Extracts facets from Context and returns default value, if the facets are null.
   *
   * @param facet name of the facet
   * @param def value returned when the facet is missing
   * @return the facet value or the default
   */
  protected BObject getFacet(String facet, BObject def)
  {
    // Throws if no context could be resolved, because getContext would then return null.
    BObject obj = getContext().getFacet(facet);
    if (obj == null)
      return def;
    return obj;
  }

  protected BObject getFacet(String facet)
  {
    return getFacet(facet, null);
  }
  
  private Component root = null;
  private Context context = null;
}

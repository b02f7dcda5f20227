/*
 * Field editor that lets the user pick a BBoolean from a two-item ComboBox. The items are the
 * BBoolean.TRUE and BBoolean.FALSE instances themselves. Loading labels them with the trueText and
 * falseText facets of the current context, and saving returns the selected item cast back to
 * BBoolean.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Locale;

import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;

/**
 * NvBooleanFE is a combo box field editor for BBoolean values.
 */
public class NvBooleanFE extends NvFE<BBoolean>
{

  /**
   * Constructor.
   */
  public NvBooleanFE()
  {
    this.getContent();
  }

  /**
   * Constructor.
   * 
   * @param caption
   *          Label text for the editor instance.
   */
  public NvBooleanFE(String caption)
  {
    super(caption);
    this.getContent();
  }


  @Override
  protected Component initContent()
  {
    HorizontalLayout hl = new HorizontalLayout();

    field = new ComboBox();
    // The item ids are the BBoolean constants, so setValue(newValue) in doLoadValue selects an
    // item only when newValue matches one of them.
    field.addItem(BBoolean.TRUE);
    field.addItem(BBoolean.FALSE);
    field.setWidth("100%");
    register(field, "boolfield");

    hl.addComponent(field);
    hl.setWidthUndefined();

    return hl;
  }

  /** {@inheritDoc} */
  public void doLoadValue(BBoolean newValue, Context context)
  {
    //gets value texts from the context facets
    String trueText = getContext().getFacets().gets("trueText", "true");
    String falseText = getContext().getFacets().gets("falseText", "false");


    //sets texts for values
    field.setItemCaption(BBoolean.TRUE, trueText);
    // Captions are set again on every load, so a context with different facets relabels the same
    // two items without rebuilding the box.
    field.setItemCaption(BBoolean.FALSE, falseText);

    // With null selection off, the box offers no empty entry, only the two BBoolean items.
    field.setNullSelectionAllowed(false);
    // The locale is built from the context's language code alone; for example, "de" gives new
    // Locale("de").
    field.setLocale(new Locale(getContext().getLanguage()));

    field.setValue(newValue);
  }

  /** {@inheritDoc} */
  public BBoolean doSaveValue(BBoolean oldValue, Context context)
  {
    BBoolean bool = null;

    bool = (BBoolean) field.getValue();

    return bool;
  }

  @Override
  public Class<BBoolean> getType()
  {
    return BBoolean.class;
  }
  

  ComboBox field = null;
}

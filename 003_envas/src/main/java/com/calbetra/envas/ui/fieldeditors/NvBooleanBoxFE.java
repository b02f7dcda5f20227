/*
 * Field editor that shows a BBoolean as a single NvCheckBox. Loading sets the check box from
 * newValue.getBoolean(), and saving wraps its checked state back through BBoolean.make.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.ui.NvCheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;

/**
 * NvBooleanBoxFE is a check box field editor for BBoolean values.
 */
public class NvBooleanBoxFE extends NvFE<BBoolean>
{

  /**
   * Constructor.
   */
  public NvBooleanBoxFE()
  {
    this.getContent();
  }

  /**
   * Constructor.
   * 
   * @param caption
   *          Label text for the editor instance.
   */
  public NvBooleanBoxFE(String caption)
  {
    super(caption);
    this.getContent();
  }


  @Override
  protected Component initContent()
  {
    // The check box sits in a HorizontalLayout of undefined width, so the layout shrinks to its
    // content while the box fills the layout at 100%.
    HorizontalLayout hl = new HorizontalLayout();

    field = new NvCheckBox();
    field.setWidth("100%");
    register(field, "boolcheckbox");

    hl.addComponent(field);
    hl.setWidthUndefined();

    return hl;
  }

  /** {@inheritDoc} */
  public void doLoadValue(BBoolean newValue, Context context)
  {
    String trueText = getContext().getFacets().gets("trueText", "true");
    String falseText = getContext().getFacets().gets("falseText", "false");


    // newValue must not be null, because getBoolean is called on it directly.
    field.setValue(newValue.getBoolean());
  }

  /** {@inheritDoc} */
  public BBoolean doSaveValue(BBoolean oldValue, Context context)
  {
    BBoolean bool = null;

    // The Boolean from the check box is unboxed, so the box must hold a non-null value when
    // saving.
    bool = BBoolean.make(field.getValue().booleanValue());

    return bool;
  }

  @Override
  public Class<BBoolean> getType()
  {
    return BBoolean.class;
  }
  

  NvCheckBox field = null;
}

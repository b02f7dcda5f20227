/*
 * Field editor that shows a BDynamicEnum in the combo box type nested in NvFrozenEnumFE, using
 * Integer ordinals as item ids. Loading adds one item per ordinal in the value's range, captioned
 * with that ordinal's display tag for the editor context, then selects the value's ordinal. Saving
 * builds a BDynamicEnum from the selected ordinal and the old value's range.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Context;

/**
 * NvDynamicEnumFE is a combo box field editor for BDynamicEnum values.
 */
public class NvDynamicEnumFE extends NvFE<BDynamicEnum>
{

  /**
   * Constructor.
   */
  public NvDynamicEnumFE()
  {
    this.getContent();
  }

  /**
   * Constructor.
   * 
   * @param caption
   *          of editor component.
   */
  public NvDynamicEnumFE(String caption)
  {
    super(caption);
    this.getContent();
  }

  @Override
  public Class getType()
  {
    return BDynamicEnum.class;
  }

  @Override
  protected Component initContent()
  {
    HorizontalLayout hl = new HorizontalLayout();
    field = new NvFrozenEnumFE.NvEnumComboBox();
    field.setNullSelectionAllowed(false);
    // BDynamicEnum.DEFAULT's ordinal is selected before any items exist; the real items and
    // selection come from doLoadValue.
    field.setValue(Integer.valueOf(BDynamicEnum.DEFAULT.getOrdinal()));
    register(field, "dynenumfield");

    field.setWidth("100%");
    hl.addComponent(field);
    hl.setWidthUndefined();

    return hl;
  }

  @Override
  public void doLoadValue(BDynamicEnum newValue, Context context)
  {
    //load enum values to box from enum range
    final BEnumRange enumRange = newValue.getRange();
    // A value with no range adds no items, and only the ordinal selection below is applied.
    if (enumRange != null)
    {
      final int ids[] = enumRange.getOrdinals();

      for (int i = 0; i < ids.length; i++)
      {
        // Items are never removed here, so loading a value with a different range adds its
        // ordinals alongside those from earlier loads.
        field.addItem(Integer.valueOf(ids[i]));
        // The int ordinal is autoboxed to the same Integer id that addItem used, so the caption
        // attaches to that item.
        field.setItemCaption(ids[i], enumRange.getDisplayTag(ids[i], getContext()));
      }
    }
    // set value from ordinal index
    field.setValue(Integer.valueOf(newValue.getOrdinal()));
  }

  @Override
  public BDynamicEnum doSaveValue(BDynamicEnum oldValue, Context context)
  {
    Integer newValue = field.getValue();

    if (newValue == null)
    {
      // With nothing selected, the saved value is BDynamicEnum.DEFAULT, and the old range is not
      // kept.
      return BDynamicEnum.DEFAULT;
    }

    // The old value's range is reused, so the saved value keeps the tags it was loaded with;
    // selecting ordinal 2 gives make(2, oldRange).
    return BDynamicEnum.make(newValue, oldValue.getRange());
  }


  /** Field component. */
  NvFrozenEnumFE.NvEnumComboBox field;
}

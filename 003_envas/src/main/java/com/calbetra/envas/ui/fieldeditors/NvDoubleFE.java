/*
 * Field editor that edits a BDouble as text in a DoubleField. Loading writes the value's
 * toString() into the field, and saving parses the text back into a BDouble.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.ui.fields.DoubleField;
import com.vaadin.ui.Component;

import javax.baja.sys.BDouble;
import javax.baja.sys.Context;

public class NvDoubleFE extends NvFE<BDouble>
{
  public NvDoubleFE()
  {
    this.getContent();
  }

  public NvDoubleFE(String caption)
  {
    super(caption);
    this.getContent();
  }

  DoubleField field;

  @Override
  protected Component initContent()
  {
    field = new DoubleField();
    register(field, "doublefield");

    return field;
  }

  @Override
  public void doLoadValue(BDouble newValue, Context context)
  {
    field.setValue(newValue.toString());
  }

  @Override
  public BDouble doSaveValue(BDouble oldValue, Context context)
  {
    // Every comma is replaced by a dot before parsing, so typing "3,5" saves 3.5.
    String valueStr = field.getValue().replace(',', '.');
    return BDouble.make(valueStr);
  }

  @Override
  public Class<BDouble> getType()
  {
    return BDouble.class;
  }
}

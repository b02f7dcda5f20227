/*
 * TextField subclass with no behaviour of its own: each of its five constructors passes its
 * arguments unchanged to the matching TextField constructor.
 */
package com.calbetra.envas.ui.html5fields;

import com.vaadin.data.Property;
import com.vaadin.ui.TextField;

public class DateTimeField extends TextField
{

  /**
   * Fixed version id for Java serialization of this component.
   */
  private static final long serialVersionUID = 1L;

  public DateTimeField()
  {
    super();
  }

  public DateTimeField(Property<?> dataSource)
  {
    super(dataSource);
  }

  public DateTimeField(String caption, Property<?> dataSource)
  {
    super(caption, dataSource);
  }

  public DateTimeField(String caption, String value)
  {
    super(caption, value);
  }

  public DateTimeField(String caption)
  {
    super(caption);
  }

}

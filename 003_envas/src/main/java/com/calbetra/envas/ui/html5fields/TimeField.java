/*
 * TextField subclass with no behaviour of its own: each of its five constructors passes its
 * arguments unchanged to the matching TextField constructor.
 */
package com.calbetra.envas.ui.html5fields;

import com.vaadin.data.Property;
import com.vaadin.ui.TextField;

public class TimeField extends TextField
{

  /**
   * Fixed version id for Java serialization of this component.
   */
  private static final long serialVersionUID = 1L;

  public TimeField()
  {
    super();
  }

  public TimeField(Property<?> dataSource)
  {
    super(dataSource);
  }

  public TimeField(String caption, Property<?> dataSource)
  {
    super(caption, dataSource);
  }

  public TimeField(String caption, String value)
  {
    super(caption, value);
  }

  public TimeField(String caption)
  {
    super(caption);
  }

}

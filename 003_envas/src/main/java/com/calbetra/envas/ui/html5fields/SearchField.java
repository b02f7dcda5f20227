/*
 * TextField subclass with no behaviour of its own: each of its five constructors passes its
 * arguments unchanged to the matching TextField constructor.
 */
package com.calbetra.envas.ui.html5fields;

import com.vaadin.data.Property;
import com.vaadin.ui.TextField;

public class SearchField extends TextField
{

  /**
   * Fixed version id for Java serialization of this component.
   */
  private static final long serialVersionUID = 1L;

  public SearchField()
  {
    super();
  }

  public SearchField(Property<?> dataSource)
  {
    super(dataSource);
  }

  public SearchField(String caption, Property<?> dataSource)
  {
    super(caption, dataSource);
  }

  public SearchField(String caption, String value)
  {
    super(caption, value);
  }

  public SearchField(String caption)
  {
    super(caption);
  }

}

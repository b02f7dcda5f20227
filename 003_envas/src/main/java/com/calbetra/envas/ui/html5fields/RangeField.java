/*
 * TextField subclass that keeps min, max and step in RangeFieldState, the component's shared
 * state, so each setter changes what is sent to the client. The constructors pass their arguments
 * unchanged to TextField.
 */
package com.calbetra.envas.ui.html5fields;

import com.calbetra.envas.widgets.shared.RangeFieldState;
import com.vaadin.data.Property;
import com.vaadin.ui.TextField;

public class RangeField extends TextField
{

  private static final long serialVersionUID = 1L;

  public RangeField()
  {
    super();
  }

  public RangeField(Property<?> dataSource)
  {
    super(dataSource);
  }

  public RangeField(String caption, Property<?> dataSource)
  {
    super(caption, dataSource);
  }

  public RangeField(String caption, String value)
  {
    super(caption, value);
  }

  public RangeField(String caption)
  {
    super(caption);
  }
  
  /**
   * Narrows the state type so the accessors below can reach min, max and step without casting.
   */
  @Override
  protected RangeFieldState getState()
  {
    return (RangeFieldState) super.getState();
  }
  
  public Integer getMin()
  {
    return getState().min;
  }
  
  /**
   * Stores the value as given, with no check against max or step.
   */
  public void setMin(Integer min)
  {
    getState().min=min;
  }

  public Integer getMax()
  {
    return getState().max;
  }
  
  public void setMax(Integer max)
  {
    getState().max=max;
  }

  public Integer getStep()
  {
    return getState().step;
  }
  
  public void setStep(Integer step)
  {
    getState().step=step;
  }

}

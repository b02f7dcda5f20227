/*
 * Field editor for BAbsTime values, backed by a Vaadin PopupDateField. Loading turns the time into
 * a java.util.Date and picks the picker's resolution from the showTime, showSeconds and
 * showMilliseconds facets. Saving turns the field's Date back into a BAbsTime through its
 * millisecond value.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.vaadin.shared.ui.datefield.Resolution;
import com.vaadin.ui.Component;
import com.vaadin.ui.PopupDateField;

import java.util.Date;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;

/**
 * NvAbsTimeFE Field Editor.
 *
 */
public class NvAbsTimeFE extends NvFE<BAbsTime>
{
  /**
   * Constructor
   */
  public NvAbsTimeFE()
  {
    // field is assigned only in initContent, so the content is requested at construction, before
    // any load or save uses field.
    this.getContent();
  }

  /**
   * Constructor
   * @param caption Caption of editor.
   */
  public NvAbsTimeFE(String caption)
  {
    super(caption);
    this.getContent();
  }

  /** {@inheritDoc} */
  @Override
  protected Component initContent()
  {
    field = new PopupDateField();
    register(field, "datefield");

    return field;
  }

  /** {@inheritDoc} */
  public void doLoadValue(BAbsTime newValue, Context context)
  {
    // A null value is shown as BAbsTime.DEFAULT instead of failing later on getMillis.
    if (newValue == null) newValue = BAbsTime.DEFAULT;

    BBoolean showDate = (BBoolean)getFacet("showDate", BBoolean.TRUE);
    BBoolean showTime = (BBoolean)getFacet("showTime", BBoolean.TRUE);
    BBoolean showSeconds = (BBoolean)getFacet("showSeconds", BBoolean.FALSE);
    BBoolean showMiliseconds = (BBoolean)getFacet("showMilliseconds", BBoolean.FALSE);

    // showTime false gives DAY; showTime true with showSeconds or showMilliseconds gives SECOND;
    // showTime alone gives MINUTE. With the default facets (showTime true, the other two false),
    // the picker works to the minute.
    if (showTime.isActive())
    {
      if (showMiliseconds.isActive() || showSeconds.isActive())
      {
        field.setResolution(Resolution.SECOND);
      } 
      else
      {
        field.setResolution(Resolution.MINUTE);
      }
    } 
    else
    {
      field.setResolution(Resolution.DAY);
    }

    //set date format in ui
    field.setDateFormat(toSimpleDateFormat());
    
    // set value
    field.setValue(new Date(newValue.getMillis()));

  }

  /** {@inheritDoc} */
  public BAbsTime doSaveValue(BAbsTime oldValue, Context context)
  {
    BAbsTime dateTime = null;
    // getTime is called on the field value with no null check, so the picker must hold a date when
    // saving.
    dateTime = BAbsTime.make(field.getValue().getTime());
    return dateTime;
  }

  @Override
  public Class<BAbsTime> getType()
  {
    return BAbsTime.class;
  }

  protected PopupDateField field = null;
}

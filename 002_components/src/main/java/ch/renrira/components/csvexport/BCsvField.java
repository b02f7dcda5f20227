/*
 * A fixed set of six column kinds that a CSV export row can hold, with ordinals 0 to 5.
 * BCsvStructure stores an ordered list of these, writes them by tag and reads them back through
 * make(String). BCsvExport checks each field against the constants with equals to choose which
 * text to write.
 */
package ch.renrira.components.csvexport;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraEnum (
        range =
                {
                        @Range("historyName"),
                        @Range("date"),
                        @Range("time"),
                        @Range("dateTime"),
                        @Range("value"),
                        @Range("unit")

                }
)


public final class BCsvField
    extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Range

  public static final int HISTORY_NAME = 0;
  public static final int DATE = 1;
  public static final int TIME = 2;
  public static final int DATE_TIME = 3;
  public static final int VALUE = 4;
  public static final int UNIT = 5;

  // These are the only instances, so code can compare a field against these constants to pick a
  // column.
  public static final BCsvField historyName = new BCsvField(HISTORY_NAME);
  public static final BCsvField date = new BCsvField(DATE);
  public static final BCsvField time = new BCsvField(TIME);
  public static final BCsvField dateTime = new BCsvField(DATE_TIME);
  public static final BCsvField value = new BCsvField(VALUE);
  public static final BCsvField unit = new BCsvField(UNIT);

  public static BCsvField make(int ordinal)
  {
    // historyName only serves as a handle to reach the range that all six members share.
    return (BCsvField)historyName.getRange().get(ordinal, false);
  }

  public static BCsvField make(String tag)
  {
    // Turns a tag such as "dateTime" into its constant. BCsvStructure.decodeFromString calls this
    // for each token.
    return (BCsvField)historyName.getRange().get(tag);
  }

  // Private, so the six constants above stay the only values.
  private BCsvField(int ordinal)
  {
    super(ordinal);
  }

  //endregion Enum Range

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCsvField.class);

  //endregion Type

  //region Default

  public static final BCsvField DEFAULT = historyName;

  //endregion Default

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

package ch.renrira.components.csvexport;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.util.TimeFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.control.trigger.BManualTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.file.BDirectory;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BIHistory;
import javax.baja.history.HistoryQuery;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BFormat;

/**
 * BCsvExport
 * Exports Multiple History Items to a single Csv File
 */
 @NiagaraType

 @NiagaraProperties(
 {
        @NiagaraProperty(
                name = "status",
                type = "BStatus",
                defaultValue = "BStatus.ok",
                flags = Flags.READONLY
        ),
        @NiagaraProperty(
                name = "faultCause",
                type = "String",
                defaultValue = ""
        ),        
        // Configuration
        @NiagaraProperty(
                name = "outputDirectory",
                type = "BOrd",
                defaultValue = "BOrd.make (\"file:!\")",
                facets = @Facet ("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:DirectoryOrdFE\"))")
        ),
        @NiagaraProperty(
                name = "outputFileName",
                type = "BFormat",
                defaultValue = "BFormat.make(\"export.csv\")"
        ),
        @NiagaraProperty(
                name = "target",
                type = "String",
                defaultValue = "",
                flags = Flags.TRANSIENT | Flags.READONLY,
                facets = @Facet ("BFacets.make(BFacets.FIELD_WIDTH, 60)")
        ),
        // Trigger
        @NiagaraProperty(
                name = "trigger",
                type = "BTimeTrigger",
                defaultValue = "new BTimeTrigger(BManualTriggerMode.DEFAULT)"
        ),

        // Export To Csv
        @NiagaraProperty(
               name = "exportFields",
                type = "BCsvStructure",
                defaultValue = "new BCsvStructure()",
                facets = @Facet ("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"renriraComponents:CsvStructureFE\"))")
        ),
        @NiagaraProperty(
               name = "historyOrds",
                type = "BOrdList",
                defaultValue = "BOrdList.DEFAULT",
                facets = @Facet ("BFacets.make(BFacets.make(BFacets.MULTI_LINE, true),BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:OrdListFE\")))")
        ),        
        @NiagaraProperty(
                name = "timeRange",
                type = "BDynamicTimeRange",
                defaultValue = "BDynamicTimeRange.LAST_7_DAYS",
                facets = @Facet ("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:DynamicTimeRangeFE\"))")
        ),
        @NiagaraProperty(
                name = "dateFormat",
                type = "String",
                defaultValue = "\"DD.MM.YYYY\"",
                facets = @Facet ("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:TimeFormatFE\"))")
        ),
        @NiagaraProperty(
                name = "timeFormat",
                type = "String",
                defaultValue = "HH:mm:ss",
                facets = @Facet ("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:TimeFormatFE\"))")
        ),
        @NiagaraProperty(
                name = "dateTimeFormat",
                type = "String",
                defaultValue = "\"DD.MM.YYYY HH:mm:ss\"",
                facets = @Facet ("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:TimeFormatFE\"))")
        ),
        @NiagaraProperty(
                name = "valueFormat",
                type = "String",
                defaultValue = "######.##"
        ),
        @NiagaraProperty(
                name = "csvDelimiter",
                type = "String",
                defaultValue = ";",
                facets = @Facet ("BFacets.make(BFacets.FIELD_WIDTH, 3)")
        ),   
        @NiagaraProperty(
               name = "includeHeader",
               type = "boolean",
               defaultValue = "false"
       )         
        
      
 }    
    
)

// Actions
@NiagaraAction (
        name = "execute"
)


 public class BCsvExport extends BComponent
{ 
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  public static final Property status = newProperty(Flags.READONLY, BStatus.ok, null);

  /**
   * Get the {@code status} property.
   * @see #status
   */
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   * @see #status
   */
  public void setStatus(BStatus v) { set(status, v, null); }

  //endregion Property "status"

  //region Property "faultCause"

  /**
   * Slot for the {@code faultCause} property.
   * @see #getFaultCause
   * @see #setFaultCause
   */
  public static final Property faultCause = newProperty(0, "", null);

  /**
   * Get the {@code faultCause} property.
   * @see #faultCause
   */
  public String getFaultCause() { return getString(faultCause); }

  /**
   * Set the {@code faultCause} property.
   * @see #faultCause
   */
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  //endregion Property "faultCause"

  //region Property "outputDirectory"

  /**
   * Slot for the {@code outputDirectory} property.
   * @see #getOutputDirectory
   * @see #setOutputDirectory
   */
  public static final Property outputDirectory = newProperty(0, BOrd.make("file:!"),BFacets.make("fieldEditor", BString.make("workbench:DirectoryOrdFE")));

  /**
   * Get the {@code outputDirectory} property.
   * @see #outputDirectory
   */
  public BOrd getOutputDirectory() { return (BOrd)get(outputDirectory); }

  /**
   * Set the {@code outputDirectory} property.
   * @see #outputDirectory
   */
  public void setOutputDirectory(BOrd v) { set(outputDirectory, v, null); }

  //endregion Property "outputDirectory"

  //region Property "outputFileName"

  /**
   * Slot for the {@code outputFileName} property.
   * @see #getOutputFileName
   * @see #setOutputFileName
   */
  public static final Property outputFileName = newProperty(0, BFormat.make("export.csv"),null);

  /**
   * Get the {@code outputFileName} property.
   * @see #outputFileName
   */
  public BFormat getOutputFileName() { return (BFormat)get(outputFileName); }

  /**
   * Set the {@code outputFileName} property.
   * @see #outputFileName
   */
  public void setOutputFileName(BFormat v) { set(outputFileName, v, null); }

  //endregion Property "outputFileName"

  //region Property "target"

  /**
   * Slot for the {@code target} property.
   * @see #getTarget
   * @see #setTarget
   */
  public static final Property target = newProperty(Flags.TRANSIENT | Flags.READONLY, "",BFacets.make("fieldWidth", 60));

  /**
   * Get the {@code target} property.
   * @see #target
   */
  public String getTarget() { return getString(target); }

  /**
   * Set the {@code target} property.
   * @see #target
   */
  public void setTarget(String v) { setString(target, v, null); }

  //endregion Property "target"

  //region Property "trigger"

  /**
   * Slot for the {@code trigger} property.
   * @see #getTrigger
   * @see #setTrigger
   */
  public static final Property trigger = newProperty(0, new BTimeTrigger(BManualTriggerMode.DEFAULT),null);

  /**
   * Get the {@code trigger} property.
   * @see #trigger
   */
  public BTimeTrigger getTrigger() { return (BTimeTrigger)get(trigger); }

  /**
   * Set the {@code trigger} property.
   * @see #trigger
   */
  public void setTrigger(BTimeTrigger v) { set(trigger, v, null); }

  //endregion Property "trigger"

  //region Property "exportFields"

  /**
   * Slot for the {@code exportFields} property.
   * @see #getExportFields
   * @see #setExportFields
   */
  public static final Property exportFields = newProperty(0, new BCsvStructure(),BFacets.make("fieldEditor", BString.make("renriraComponents:CsvStructureFE")));

  /**
   * Get the {@code exportFields} property.
   * @see #exportFields
   */
  public BCsvStructure getExportFields() { return (BCsvStructure)get(exportFields); }

  /**
   * Set the {@code exportFields} property.
   * @see #exportFields
   */
  public void setExportFields(BCsvStructure v) { set(exportFields, v, null); }

  //endregion Property "exportFields"

  //region Property "historyOrds"

  /**
   * Slot for the {@code historyOrds} property.
   * @see #getHistoryOrds
   * @see #setHistoryOrds
   */
  public static final Property historyOrds = newProperty(0, BOrdList.DEFAULT,BFacets.make(BFacets.make("multiLine",true),BFacets.make("fieldEditor", BString.make("workbench:OrdListFE"))));

  /**
   * Get the {@code historyOrds} property.
   * @see #historyOrds
   */
  public BOrdList getHistoryOrds() { return (BOrdList)get(historyOrds); }

  /**
   * Set the {@code historyOrds} property.
   * @see #historyOrds
   */
  public void setHistoryOrds(BOrdList v) { set(historyOrds, v, null); }

  //endregion Property "historyOrds"

  //region Property "timeRange"

  /**
   * Slot for the {@code timeRange} property.
   * @see #getTimeRange
   * @see #setTimeRange
   */
  public static final Property timeRange = newProperty(0, BDynamicTimeRange.LAST_7_DAYS,BFacets.make("fieldEditor", BString.make("workbench:DynamicTimeRangeFE")));

  /**
   * Get the {@code timeRange} property.
   * @see #timeRange
   */
  public BDynamicTimeRange getTimeRange() { return (BDynamicTimeRange)get(timeRange); }

  /**
   * Set the {@code timeRange} property.
   * @see #timeRange
   */
  public void setTimeRange(BDynamicTimeRange v) { set(timeRange, v, null); }

  //endregion Property "timeRange"

  //region Property "dateFormat"

  /**
   * Slot for the {@code dateFormat} property.
   * @see #getDateFormat
   * @see #setDateFormat
   */
  public static final Property dateFormat = newProperty(0, "DD.MM.YYYY",BFacets.make("fieldEditor", BString.make("workbench:TimeFormatFE")));

  /**
   * Get the {@code dateFormat} property.
   * @see #dateFormat
   */
  public String getDateFormat() { return getString(dateFormat); }

  /**
   * Set the {@code dateFormat} property.
   * @see #dateFormat
   */
  public void setDateFormat(String v) { setString(dateFormat, v, null); }

  //endregion Property "dateFormat"

  //region Property "timeFormat"

  /**
   * Slot for the {@code timeFormat} property.
   * @see #getTimeFormat
   * @see #setTimeFormat
   */
  public static final Property timeFormat = newProperty(0, "HH:mm:ss",BFacets.make("fieldEditor", BString.make("workbench:TimeFormatFE")));

  /**
   * Get the {@code timeFormat} property.
   * @see #timeFormat
   */
  public String getTimeFormat() { return getString(timeFormat); }

  /**
   * Set the {@code timeFormat} property.
   * @see #timeFormat
   */
  public void setTimeFormat(String v) { setString(timeFormat, v, null); }

  //endregion Property "timeFormat"

  //region Property "dateTimeFormat"

  /**
   * Slot for the {@code dateTimeFormat} property.
   * @see #getDateTimeFormat
   * @see #setDateTimeFormat
   */
  public static final Property dateTimeFormat = newProperty(0, "DD.MM.YYYY HH:mm:ss",BFacets.make("fieldEditor", BString.make("workbench:TimeFormatFE")));

  /**
   * Get the {@code dateTimeFormat} property.
   * @see #dateTimeFormat
   */
  public String getDateTimeFormat() { return getString(dateTimeFormat); }

  /**
   * Set the {@code dateTimeFormat} property.
   * @see #dateTimeFormat
   */
  public void setDateTimeFormat(String v) { setString(dateTimeFormat, v, null); }

  //endregion Property "dateTimeFormat"

  //region Property "valueFormat"

  /**
   * Slot for the {@code valueFormat} property.
   * @see #getValueFormat
   * @see #setValueFormat
   */
  public static final Property valueFormat = newProperty(0, "######.##",null);

  /**
   * Get the {@code valueFormat} property.
   * @see #valueFormat
   */
  public String getValueFormat() { return getString(valueFormat); }

  /**
   * Set the {@code valueFormat} property.
   * @see #valueFormat
   */
  public void setValueFormat(String v) { setString(valueFormat, v, null); }

  //endregion Property "valueFormat"

  //region Property "csvDelimiter"

  /**
   * Slot for the {@code csvDelimiter} property.
   * @see #getCsvDelimiter
   * @see #setCsvDelimiter
   */
  public static final Property csvDelimiter = newProperty(0, ";",BFacets.make("fieldWidth", 3));

  /**
   * Get the {@code csvDelimiter} property.
   * @see #csvDelimiter
   */
  public String getCsvDelimiter() { return getString(csvDelimiter); }

  /**
   * Set the {@code csvDelimiter} property.
   * @see #csvDelimiter
   */
  public void setCsvDelimiter(String v) { setString(csvDelimiter, v, null); }

  //endregion Property "csvDelimiter"

  //region Property "includeHeader"

  /**
   * Slot for the {@code includeHeader} property.
   * @see #getIncludeHeader
   * @see #setIncludeHeader
   */
  public static final Property includeHeader = newProperty(0, false, null);

  /**
   * Get the {@code includeHeader} property.
   * @see #includeHeader
   */
  public boolean getIncludeHeader() { return getBoolean(includeHeader); }

  /**
   * Set the {@code includeHeader} property.
   * @see #includeHeader
   */
  public void setIncludeHeader(boolean v) { setBoolean(includeHeader, v, null); }

  //endregion Property "includeHeader"

  //region Action "execute"

  /**
   * Slot for the {@code execute} action.
   * @see #execute()
   */
  public static final Action execute = newAction(0, null);

  /**
   * Invoke the {@code execute} action.
   * @see #execute
   */
  public void execute() { invoke(execute, null, null); }

  //endregion Action "execute"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCsvExport.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////  
  
///////////////////////////////////////////////////////////////
// Execute
///////////////////////////////////////////////////////////////
    public void doExecute()
        throws Exception
    {
        // The destination path is resolved before the try block, so an invalid directory ord
        // propagates out of the action as an exception instead of setting status to fault.
        FilePath destPath = makeFilePath();
        OutputStream out = null;
        // The range string begins with "?" and replaces any parameters already on each history
        // ord, so every history is exported over the same configured time range.
        String range = getTimeRangeParamStr();  
        // Declared outside the try so the catch can report which ord failed. If the failure comes
        // before the first ord is read, it is still null when the catch builds its message.
        BOrd historyOrd = null; // Declared outside the try so the catch can show which ord caused the problem
        try
        {        
            // Open the outputfile
            BIFile destFile = BFileSystem.INSTANCE.makeFile(destPath);
            // Every history in the list is appended to this one stream. Each run rewrites the file
            // from its first history, so no output from an earlier run carries over.
            out = destFile.getOutputStream();
            // Write Csv for each ord
            BOrdList ordList = getHistoryOrds();
            // An empty ord list still opens the file and leaves it empty, and the status is then
            // set to ok.
            for (int i = 0; i < ordList.size(); i++) 
            {
                // Ords are exported in list order, so the rows of each history appear in the file
                // as one contiguous block.
                historyOrd = ordList.get(i);
                exportHistory(out,historyOrd,range);
            }
            //ok so far so good
            setStatus(BStatus.ok);
            // Success clears a fault cause left by an earlier run. The status and fault cause are
            // only changed at the end of a run, never midway.
            setFaultCause("");
        }
        catch(IOException ioe) 
        {
            // An IOException from opening or writing the file is reported as a file error, with no
            // history name. Rows written before the error stay in the file.
            setStatus(BStatus.fault);
            setFaultCause("File IO error: " + ioe.getMessage());
            return;
        }  
        catch(Exception e) 
        {
            setStatus(BStatus.fault);
            // Any other failure is tagged with the ord being exported when it happened. The export
            // stops there, and later ords are skipped.
            setFaultCause("Error exporting " + historyOrd.toString(null) + ": " + e.getMessage());
            return;
        }
        finally
        {
           // The stream is closed on every path, including the fault returns above. An exception
           // thrown by close itself escapes the action.
           if (out != null) out.close();
        }
    }
    
///////////////////////////////////////////////////////////////
// Make FilePath
///////////////////////////////////////////////////////////////
    private FilePath makeFilePath()
        throws Exception
        {
            // Resolves the configured directory ord and appends the formatted file name. Example:
            // a directory with body "/shared/exports" and the default name give
            // "/shared/exports/export.csv".
            BOrd exportDir = getOutputDirectory();
            BDirectory dir = null;
            FilePath path = null;
            try
            {
                // A failed resolve, an ord that is not a directory, and a failed cast all end in
                // the same "Invalid Directory Ord" exception. The original cause is discarded.
                dir = (BDirectory)exportDir.get();
                if(!dir.isDirectory()) throw new Exception();
                // The file name BFormat is formatted against an empty string rather than this
                // component.
                path = new FilePath(dir.getFilePath().getBody() + "/" + getOutputFileName().format(""));
                return path;
            }
            catch(Exception e)
            {
                throw new Exception("Invalid Directory Ord");
            }
         }
///////////////////////////////////////////////////////////////
// Export a History
///////////////////////////////////////////////////////////////
    private void exportHistory(OutputStream out, BOrd historyOrd, String range)
        throws IOException
        {
            // Used when the history config has no value facets or no units facet.
            String unitString = "N/A";
            BCsvField[] fields = getExportFields().getFields();
            //Units
            BIHistory history = (BIHistory) historyOrd.get();
            BHistoryConfig conf = history.getConfig();
            // Units come from the history config's value facets. Each history's unit is written on
            // every one of its rows.
            BFacets facets = (BFacets) conf.get("valueFacets");
            if (facets != null) {
                BUnit unit = (BUnit) facets.get("units");
                if (unit != null) unitString = unit.toString(null);
            }
            
            
            // Only the HistoryQuery part of each ord is exported. An ord with no history query
            // writes nothing, not even a header.
            OrdQuery[] queries = historyOrd.parse();
            for(int x = 0; x < queries.length; x++) 
            {
                if(queries[x] instanceof HistoryQuery) 
                {
                    // Replace any existing parameters with the configured time range
                    String bodyStr = queries[x].getBody();
                    // Anything after the last "?" is dropped before the configured range is
                    // appended. Example: "/dev/pt?period=today" becomes "/dev/pt" plus the range.
                    int paramIndex = bodyStr.lastIndexOf("?");
                    if(paramIndex > -1) bodyStr = bodyStr.substring(0, paramIndex);
                    HistoryQuery hq = new HistoryQuery(bodyStr + range);                 

                    // The device and history names are slot-path escaped and joined with "_", so
                    // the result is a single CSV cell.
                    String historyName = SlotPath.escape(hq.getDeviceName()) + "_" + SlotPath.escape(hq.getHistoryName());
                    String sep = getCsvDelimiter();
   
                    // Selects every column of the history table. Only the "value" and "timestamp"
                    // columns are read below.
                    String queryString = hq.toString() + "|bql:select *";
                    
                    BOrd query = BOrd.make(queryString);
                    BITable result = (BITable)query.get();
                    ColumnList columns = result.getColumns();
                    Column colValue     = columns.get("value");
                    Column colTimestamp = columns.get("timestamp");


                    TableCursor tabCursor = result.cursor();
                    BAbsTime timestamp = null;
                    // Built once per history from the valueFormat pattern and used for numeric
                    // values only. Example: with "######.##", 3.14159 prints as "3.14".
                    DecimalFormat df = new DecimalFormat(getValueFormat());
                    String valueString = null;
                    String timestampString = null;
                    String dateString = null;
                    String timeString = null;
                    
                    // Header  
                    if (getIncludeHeader()){
                        for (int i = 0; i < fields.length; i++) {
                            // Header cells are the friendly forms of the enum tags, in the same
                            // order as the data fields.
                            out.write(TextUtil.toFriendly(fields[i].getTag()).getBytes());
                            // The delimiter goes only between cells, never after the last one. The
                            // same rule applies to data rows below.
                            if (i < fields.length-1) out.write(sep.getBytes());
                        }  
                        // Lines always end with CRLF, whatever the platform line separator.
                        out.write(new byte[] {'\r', '\n'});
                    }                       

                    // Export the History
                    while(tabCursor.next()) 
                        {
                            // A value that is not numeric is written using its toString form,
                            // unformatted.
                            BObject obj = (BObject)tabCursor.cell(colValue);
                            // Value
                            if (obj instanceof BINumeric) {
                                valueString = df.format(((BINumeric) obj).getNumeric());  
                            } else {
                                valueString = obj.toString(null);
                            }
                            // Timestamp
                            timestamp = (BAbsTime)tabCursor.cell(colTimestamp);
                            // Each row's timestamp is formatted three ways, one for each date/time
                            // field the structure can contain.
                            timestampString = TimeFormat.format(timestamp,getDateTimeFormat());
                            dateString = TimeFormat.format(timestamp,getDateFormat());
                            timeString = TimeFormat.format(timestamp,getTimeFormat());
                            // Data Record
                            for (int i = 0; i < fields.length; i++) {
                                // Fields are written in the order set by the structure, and a
                                // field may appear more than once. Values are not quoted or
                                // escaped, so a delimiter inside a value would split that cell.
                                if(fields[i].equals(BCsvField.historyName)) out.write(historyName.getBytes());
                                else if(fields[i].equals(BCsvField.date)) out.write(dateString.getBytes());
                                else if(fields[i].equals(BCsvField.time)) out.write(timeString.getBytes());
                                else if(fields[i].equals(BCsvField.dateTime)) out.write(timestampString.getBytes());
                                else if(fields[i].equals(BCsvField.value)) out.write(valueString.getBytes());
                                else if(fields[i].equals(BCsvField.unit)) out.write(unitString.getBytes());
                                if (i < fields.length-1) out.write(sep.getBytes());
                            }                             
                            out.write(new byte[] {'\r', '\n'});

                        } 
                        // This close is skipped if an exception is thrown during the row loop.
                        tabCursor.close();               
                    }
                } 
            
        }   
        
    /**
     * Create a TimeRange string param
     */
    private String getTimeRangeParamStr()
        {
            BDynamicTimeRange range = getTimeRange();            
            // Builds ord parameters from the dynamic range. It is evaluated once per run, so all
            // histories share the same range.
            return "?" + range.toOrdParams();

        }
///////////////////////////////////////////////////////////////
// Statics
///////////////////////////////////////////////////////////////


    static BIcon icon = BIcon.make("module://icons/x16/alarm.png");

    public BIcon getIcon()
    {
        return icon;
    }

///////////////////////////////////////////////////////////////
// Property Methods
///////////////////////////////////////////////////////////////
    /* ----------------------------------------------------------------
    Update Target String
    ---------------------------------------------------------------- */
    public void changed(Property property, Context context){
        // Only the two properties that make up the path trigger a refresh. Target is transient and
        // read-only, and serves as a preview of the destination file.
        if (property == outputDirectory || property == outputFileName) { 
            try {
                FilePath fp = makeFilePath();
                setTarget(fp.toString());
            } catch (Exception e) {
                // An unresolvable directory shows up here as an error text rather than an
                // exception.
                setTarget("Error: "+e.getMessage());
            }
        }
        super.changed(property,context);
    }
    
    public void started() throws Exception 
    {
        super.started();
        // Each start creates a link that lets the time trigger fire the execute action.
        linkTo(getTrigger(), BTimeTrigger.fireTrigger, execute);
    }    
    
} // end BCsvExport

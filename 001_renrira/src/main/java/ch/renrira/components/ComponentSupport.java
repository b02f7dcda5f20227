package ch.renrira.components;

import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.chart.BChartInfo;
import ch.renrira.components.chart.BChartTypeEnum;
import ch.renrira.components.counter.BCounter;
import ch.renrira.components.points.BBooleanPointExtended;
import ch.renrira.components.points.BCounterPoints;
import ch.renrira.components.points.BEnumPointExtended;
import ch.renrira.components.points.BNumericPointExtended;
import ch.renrira.utils.CLogger;

import com.tridium.history.db.BLocalDbHistory;
import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;
import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.BNiagaraVirtualComponentInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.baja.alarm.AlarmDbConnection;
import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmDatabase;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BControlPoint;
import javax.baja.driver.history.BHistoryImport;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.BTypeSpec;

/**
 * <b>ComponentSupport</b>
 * This class provides helper methods for standard renrira components
 */
public class ComponentSupport {
  /**
   * point and alarmExt are set only when a "point" slot exists. When they stay null, the update
   * methods below throw NullPointerException if they are called.
   */
  public ComponentSupport(BAbstractComponent component) {
    this.comp = component;
    
    // If a proxy point is present, get it
    if (this.comp.getSlot("point") != null) {
      // The cast assumes the "point" slot holds a BControlPoint, and that the point's "alarmExt"
      // is this package's BAlarmExt.
      this.point = (BControlPoint) this.comp.get("point");
      // Get standard extension of the point
      this.alarmExt = (BAlarmExt) this.point.get("alarmExt");
    }
    
  }
  
  /**
   * Makes component virtual, provides virtual component for component
   */
  public void makeVirtual() {
    // Get the virtual component
    this.virtualComp = (BNiagaraVirtualComponent)this.comp.getVirtualComponent().get();
    BNiagaraVirtualDeviceExt vGwy = (BNiagaraVirtualDeviceExt)this.virtualComp.getVirtualGateway();

    // Loading just the root component
    BNiagaraVirtualComponent vRootComp = vGwy.getRootComponent();
    // The root slots have to be loaded before "stationName" can be read. getAlarms() later builds
    // a local alarms ord from this name.
    vGwy.loadVirtualSlots(vRootComp); // Loads component
    this.virtualStationName = vRootComp.get("stationName").toString(); // Is needed for ord in alarm
    
    // Loading of the Component
    vGwy.loadVirtualSlots(virtualComp);
    // The point and its alarm extension are loaded only when a local point exists. virtualPoint
    // and virtualAlarmExt otherwise stay null.
    if (this.point != null) {
      // Loading of the point
      this.virtualPoint = (BNiagaraVirtualComponent)this.virtualComp.get("point");
      vGwy.loadVirtualSlots(this.virtualPoint);

      // Loading the alarmExtension
      this.virtualAlarmExt = (BNiagaraVirtualComponent)this.virtualPoint.get("alarmExt");
      // When the virtual point has no "alarmExt", virtualAlarmExt stays null and getAlarms()
      // returns an empty list for virtual components.
      if (this.virtualAlarmExt != null)
        vGwy.loadVirtualSlots(this.virtualAlarmExt);
    }
    
  }
  
  /**
   * The changed method is for passing all the changes from the component to the control point and further down
   */
  public void componentChanged(Property prop, Context ctx) {
    // Proxy components reach the subclass hook first, then the same dispatch below.
    if (this.comp.isProxyComponent())
      this.proxyComponentChanged(prop, ctx); //call for subclasses, which need a local proxy component support

    // Only the first matching property is handled. The boolean, enum and numeric properties are
    // assumed to belong to the matching subclass, since the getComponentAs casts throw otherwise.
    if (prop == BAbstractComponent.alarmInhibit) updateAlarmInhibit(); //alarm inhibition
    else if (prop == BAbstractComponent.facets) updateFacets(); //range, units of the out property
    else if (prop == BAbstractComponent.timeDelay) updateTimeDelay(); //alarm delay
    else if (prop == BAbstractComponent.alarmClass) updateAlarmClass(); //alarm class
    else if (prop == BAbstractBooleanComponent.alarmValue) updateBooleanAlarmValue(); //alarm value
    else if (prop == BAbstractEnumComponent.alarmValue) updateEnumAlarmValue(); //alarm values
    else if (prop == BAbstractNumericComponent.highLimit) updateHighLimit(); //high limit
    else if (prop == BAbstractNumericComponent.lowLimit) updateLowLimit(); //low limit
  }

  /**
   * Please implement in the subclass if you want to use proxy components
   */
  public void proxyComponentChanged(Property prop, Context ctx) {}
  
  /**
   * Updates all the points properties of the specific component to it's init state
   */
  protected void initState() {
    // This guard must stay first, because every update below dereferences point or alarmExt.
    if (this.comp.isProxyComponent() || this.point == null) return; //nothing to do for proxy components or components without a point

    // clears the null status of the out and in10 values
    BStatusValue inVal = (BStatusValue) this.point.get("in10");
    ((BStatusValue) this.comp.get("out")).setStatusNull(false);
    // Both out and the point's in10 lose their null status before the alarm and facet settings are
    // pushed.
    inVal.setStatusNull(false);

    this.updateAlarmInhibit();
    this.updateFacets();
    this.updateTimeDelay();
    this.updateAlarmClass();
    
    // The current alarm state is copied back to the component once the alarm settings are in
    // place.
    this.updateAlarmState();
    
    // The point type picks which type-specific alarm settings apply. Any other point type gets
    // only the common ones.
    if (this.point instanceof BNumericPointExtended) {
      this.updateHighLimit();
      this.updateLowLimit();
    } else if (this.point instanceof BBooleanPointExtended) {
      this.updateBooleanAlarmValue();
    } else if (this.point instanceof BEnumPointExtended) {
      this.updateEnumAlarmValue();
    }
  }
  

  /**
   * Updates the alarm class of the proxy point.
   */
  protected void updateAlarmClass() {
    this.alarmExt.setAlarmClass(this.comp.getAlarmClass());
  }

  /**
   * Updates the alarm inhibit, if necessary updates value and status.
   */
  protected void updateAlarmInhibit() {
    this.alarmExt.getAlarmInhibit().setValue(this.comp.getAlarmInhibit().getValue());
    this.alarmExt.getAlarmInhibit().setStatus(this.comp.getAlarmInhibit().getStatus());
  }

  /**
   * Updates the time delay of the proxy point.
   */
  protected void updateTimeDelay() {
    this.alarmExt.setTimeDelay(this.comp.getTimeDelay());
  }

  /**
   * Updates the alarm value of the proxy point.
   */
  protected void updateBooleanAlarmValue() {
    BBooleanChangeOfStateAlgorithm alg = (BBooleanChangeOfStateAlgorithm) this.alarmExt.getOffnormalAlgorithm();
    alg.setAlarmValue(getComponentAsBoolean().getAlarmValue());
  }

  /**
   * Updates the alarm values of the proxy point.
   */
  protected void updateEnumAlarmValue() {
    BEnumChangeOfStateAlgorithm alg;

    // The value returned by this first call is discarded; only the second call's result is used.
    this.alarmExt.getOffnormalAlgorithm();
    alg = (BEnumChangeOfStateAlgorithm) this.alarmExt.getOffnormalAlgorithm();
    alg.setAlarmValues(getComponentAsEnum().getAlarmValue());
  }

  /**
   * Updates the high alarm limit of the proxy point.
   */
  protected void updateHighLimit() {
    BOutOfRangeAlgorithm alg = (BOutOfRangeAlgorithm) this.alarmExt.getOffnormalAlgorithm();
    alg.setHighLimit(getComponentAsNumeric().getHighLimit());
    alg.getLimitEnable().setHighLimitEnable(true);
  }

  /**
   * Updates the low alarm limit of the proxy point.
   */
  protected void updateLowLimit() {
    BOutOfRangeAlgorithm alg = (BOutOfRangeAlgorithm) this.alarmExt.getOffnormalAlgorithm();
    alg.setLowLimit(getComponentAsNumeric().getLowLimit());
    alg.getLimitEnable().setLowLimitEnable(true);
  }

  /**
   * Updates the facets (range, units)
   * Call of this method should be done from componentChanged method
   */
  public void updateFacets() {
    // The component facets are copied onto the control point without any null check on point.
    this.point.setFacets(this.comp.getFacets());
  }

  /**
   * Updates the current alarm state of the point in the component
   */
  public void updateAlarmState() {
    this.comp.setAlarmState(this.alarmExt.getAlarmState());
  }
  /**
   * Updates the component out value from the out value of the point
   */
  public void updateOutput() {
    BStatusValue value;

    if (this.comp.isProxyComponent() || this.point == null) return;

    value = point.getOutStatusValue();
    ((BStatusValue) this.comp.get("out")).setValueValue(value.getValueValue());
    ((BStatusValue) this.comp.get("out")).setStatus(value.getStatus());
  }

  /**
   * Convenience method to interface from superclass component to his boolean extension
   */
  private BAbstractBooleanComponent getComponentAsBoolean() {
    return (BAbstractBooleanComponent) this.comp;
  }

  /**
   * Convenience method to interface from superclass component to his enum extension
   */
  private BAbstractEnumComponent getComponentAsEnum() {
    return (BAbstractEnumComponent) this.comp;
  }

  /**
   * Convenience method to interface from superclass component to his numeric extension
   */
  private BAbstractNumericComponent getComponentAsNumeric() {
    return (BAbstractNumericComponent) this.comp;
  }
  
  /**
   * Returns the path to a subcomponent image, delivered by the module
   */
  public static String getImagePath(String component, String image) {
    return "module://renriraComponents/images/" + component + "/" + image;
  }
  
  /**
   * Search for histories and import them when necessary
   * Also add a remote chartOrd in order to show it aggregated in the component's node
   * @see BChartInfo, BChartTypeEnum
   *
   * @return ArrayList<BChartInfo> chartInfos
   */
  public ArrayList<BChartInfo> getChartInfos() {
    BHistoryExt[] histExts;
    BHistoryConfig histConf;
    BChartInfo chartInfo;
    HistoryDatabaseConnection conn;
    BTypeSpec typeSpec;
    BLocalDbHistory hist;
    BHistoryId historyId;
    String historyDevice;
    String historyName;
    String historyImportPath;
    BOrd historyImportOrd;
    BHistoryImport historyImport;
    ArrayList<BChartInfo> chartInfos;
    BControlPoint[] children;
      
    chartInfos = new ArrayList<BChartInfo>();
    children = null;

    // Counters keep their control points under getCounterPoints(); other components hold them as
    // direct children.
    if (this.comp instanceof BCounter) {
      BCounter counter = (BCounter)this.comp;
      BCounterPoints points = counter.getCounterPoints();
      children = (BControlPoint[]) points.getChildren(BControlPoint.class);
    } else {
      children = (BControlPoint[]) this.comp.getChildren(BControlPoint.class);
    }

    // Search for all histories in this component
    for (int i = 0; i < children.length; i ++) {
      // Slots are loaded before children are listed, because the history extensions may not be
      // loaded yet.
      children[i].loadSlots();
      histExts = (BHistoryExt[]) children[i].getChildren(BHistoryExt.class);
      for (int j = 0; j < histExts.length; j++) {
        histExts[j].loadSlots();
        if (!histExts[j].getEnabled()) //ignore all disabled histories
          continue;
        histExts[j].getHistoryConfig().loadSlots();

        historyId = histExts[j].getHistoryConfig().getId();

        historyDevice = historyId.getDeviceName();
        historyName = historyId.getHistoryName();
        // The import is expected at a fixed path under the Niagara network. For device "d" and
        // history "h" that is station:|slot:/Drivers/NiagaraNetwork/d/histories/Remote_h.
        historyImportPath = "station:|slot:/Drivers/NiagaraNetwork/" + historyDevice + "/histories/Remote_" + historyName;

        historyImportOrd = BOrd.make(historyImportPath);

        historyImport = null;
        try {
        // This seems to create the local history
          BObject obj = historyImportOrd.resolve().get();
          historyImport =(BHistoryImport) obj;
          // The import runs before the local database is queried, so that the local history
          // exists. A failure is only logged, and the lookup below may then find nothing.
          historyImport.doExecute();
        } catch (Exception e) {
          CLogger.severe("Unable to resolve history import ord " + historyImportPath + " - " + e.getClass().getSimpleName());
        }

        // Read the local history
        conn = getHistoryDbConnection();
        hist = (BLocalDbHistory)conn.getHistory(historyId);
        // A history that is still missing locally is skipped and gives no chart.
        if (hist == null)
          continue;

        if (hist != null) {
          histConf = hist.getConfig();
          typeSpec = histConf.getRecordType();
          
          chartInfo = new BChartInfo();
          chartInfo.setOrd(hist.getOrdInSpace());

          // Get the correct chart type, we can only distinguish between line or bar chart through the record type
          if (typeSpec.equals(BNumericTrendRecord.TYPE.getTypeSpec())) chartInfo.setChartType(BChartTypeEnum.line);
          else chartInfo.setChartType(BChartTypeEnum.bar);

          chartInfos.add(chartInfo);
        }
      }
    }
    // An empty list is returned when no enabled history is found.
    chartInfos.trimToSize();
    
    return chartInfos;
  }
  
  /**
   * Gets the history database connection from the server and caches it locally in this object
   * @return HistoryDatabaseConnection dbConnection
   */
  private HistoryDatabaseConnection getHistoryDbConnection() {
    // The connection is opened on first use and reused for later calls on this object.
    if (this.dbConnection == null) {
      BHistoryService service = (BHistoryService)Sys.getService(BHistoryService.TYPE);
      this.dbConnection = service.getDatabase().getDbConnection(null);
    }
    return this.dbConnection;
  }
  
  /**
   * Returns a table with the alarm classes, key is the name, value is the displayName
   * @return HashMap<String, String> alarmClasses
   */
  public HashMap<String, String> getAlarmClasses() {
    HashMap<String, String> alarmClasses;
    BAlarmService alarmService;

    // Virtual components read the alarm classes of the remote station instead of the local
    // service.
    if (this.comp.isVirtual())
      return getVirtualAlarmClasses();

    alarmClasses = new HashMap<String, String>();
    alarmService = (BAlarmService)Sys.getService(BAlarmService.TYPE);

    // Only direct BAlarmClass children of the alarm service are listed, keyed by name. A duplicate
    // name overwrites the earlier entry.
    BAlarmClass[] comps = (BAlarmClass[]) alarmService.getChildren(BAlarmClass.class);
    for (int i = 0; i < comps.length; i++) {
      alarmClasses.put(comps[i].getName(), comps[i].getDisplayName(null));
    }
    return alarmClasses;
  }

  /**
   * Returns a table with the alarm classes, key is the name, value is the displayName
   * This call applies for virtual components, call it from getAlarmClasses
   * @return HashMap<String, String> alarmClasses
   */
  public HashMap<String, String> getVirtualAlarmClasses() {
    BComplex srcSlot;
    BFacets facets;
    HashMap<String, String> alarmClasses;
    BNiagaraVirtualComponent alarmService;
    BNiagaraVirtualComponent services;
    BNiagaraVirtualComponent vRootComp;
    BNiagaraVirtualDeviceExt vGwy;
    Property[] props;

    alarmClasses = new HashMap<String, String>();
    // This needs makeVirtual() to have run, because virtualComp is dereferenced here.
    vGwy = (BNiagaraVirtualDeviceExt)this.virtualComp.getNiagaraVirtualGateway();
    
    vRootComp = vGwy.getRootComponent();
    vGwy.loadVirtualSlots(vRootComp);
    
    services = (BNiagaraVirtualComponent)vRootComp.get("Services");
    vGwy.loadVirtualSlots(services);
    
    alarmService = (BNiagaraVirtualComponent)services.get("AlarmService");
    vGwy.loadVirtualSlots(alarmService);
    
    props = alarmService.getPropertiesArray();
    //Get the virtual slot
    try {
      for (int i = 0; i < props.length; i++) {
        // Frozen slots, actions and topics are skipped; only dynamic properties are examined.
        if (props[i].isFrozen() || props[i].isAction() || props[i].isTopic())
          continue;
        // only slots carrying the virtual flag
        if ((alarmService.getFlags(props[i]) & 0x10000000) == 0x10000000) {
          facets = alarmService.getSlotFacets(props[i]);
          // The "nVirtualTS" facet gives the remote type of the slot, and the property name is
          // used when the facet is absent.
          String slotName = facets.gets("nVirtualTS", props[i].getName());
          if (slotName.equals("alarm:AlarmClass")) {
            new BAlarmClass();
            srcSlot = (BComplex)alarmService.get(props[i].getName());
            alarmClasses.put(srcSlot.getName(), srcSlot.getDisplayName(null));
          }
        }
      }
    } catch (Exception ex) {
      // A failure part-way through still returns the classes collected up to that point.
      CLogger.severe("Error when looking for virtual alarm classes [msg=" + ex.getMessage() + "]");
    }

    return alarmClasses;
  }

  /**
   * getAlarms
   * Returns an arraylist of the open alarm records of the component
   */
  public ArrayList<BAlarmRecord> getAlarms() {
    ArrayList<BAlarmRecord> arr;
    BAlarmDatabase alarmDb;
    BAlarmExt ext;
    BAlarmRecord rec;
    BAlarmService alarmService;
    BNiagaraVirtualComponentInfo info;
    BOrd remoteOrd, localOrd;
    BOrdList ordList = BOrdList.NULL;
    
    arr = new ArrayList<BAlarmRecord>();
    
    ext = this.comp.getAlarmExt();
    if (ext == null) {
      CLogger.info("No alarm extension, no alarms :)");
      return arr; //return an empty arraylist
    }
    
    //OK, get all alarms, in particular the open ones
    if (this.comp.isVirtual()) {
      // A virtual component without a virtual alarm extension has no open alarms.
      if (this.virtualAlarmExt == null)
        return arr; // got no alarms, because no virtual alarm ext

      info = this.virtualAlarmExt.getNiagaraVirtualCompInfo();
      // Merge relative ords. Creates local ord from two relative ords
      remoteOrd = BOrd.make(BOrd.make("local:"), info.getSlotOrd().normalize());
      // Alarms imported from the remote station are recorded under the station's alarms node, so
      // that node is queried too.
      localOrd = BOrd.make("slot:/Drivers/NiagaraNetwork/" + this.virtualStationName + "/alarms");
      ordList = BOrdList.make(new BOrd[]{remoteOrd,localOrd});
    } else
      ordList = BOrdList.make(ext.getNavOrd());
    
    //get the database
    alarmService = (BAlarmService)Sys.getService(BAlarmService.TYPE);
    alarmDb = alarmService.getAlarmDb();

    AlarmDbConnection conn = null;
    Cursor cur = null;
    try {
      //query the alarms of the source ords
      conn = alarmDb.getConnection(null);
      cur = conn.getAlarmsForSource(ordList);
      while (cur.next()) {
        // Records are copied before the cursor advances. Only open alarms are returned.
        rec = (BAlarmRecord)((BValue)cur.get()).newCopy(true);
        if (rec.isOpen()) {
          arr.add(rec);
        }
      }
    } catch (IOException e) {
      // An I/O error returns whatever records were collected before it.
      CLogger.severe("I/O Error when reading alarm database: " + e.getMessage());
    } finally {
      if (cur != null) cur.close();
      if (conn != null) conn.close();
    }
    return arr;
  }

  public BNiagaraVirtualComponent getVirtualComp() {
    return virtualComp;
  }

  public BNiagaraVirtualComponent getVirtualPoint() {
    return virtualPoint;
  }

  public BNiagaraVirtualComponent getVirtualAlarmExt() {
    return virtualAlarmExt;
  }

  public String getVirtualStationName() {
    return virtualStationName;
  }
  
  public static final Logger log = Logger.getLogger(Sys.getModuleForClass(BAbstractComponent.class).getModuleName());
  
  BAbstractComponent comp = null; //contains a reference to the component
  BControlPoint point = null; //contains a reference to the control point of the component
  BAlarmExt alarmExt = null; //contains a reference to the alarmExt of the control point
  HistoryDatabaseConnection dbConnection = null;
  BNiagaraVirtualComponent virtualComp = null;
  BNiagaraVirtualComponent virtualPoint = null;
  BNiagaraVirtualComponent virtualAlarmExt = null;
  /**
   * This stays empty until makeVirtual() reads the remote station name.
   */
  String virtualStationName = "";
  
}

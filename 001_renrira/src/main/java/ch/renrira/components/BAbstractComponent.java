package ch.renrira.components;

import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.chart.BChartInfo;
import ch.renrira.components.counter.BAbstractCounter;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.lexicon.Lex;
import ch.renrira.components.schalter.BAbstractSchalter;
import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.service.BLicenseService;
import ch.renrira.utils.CLogger;

import com.calbetra.envas.util.NvLog;
import com.tridium.basicdriver.util.BBasicWorker;
import com.tridium.nv.BNiagaraVirtualComponentInfo;
import com.tridium.sys.station.Station;

import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.agent.AgentList;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.ext.BAlarmState;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.util.BConverter;
import javax.baja.util.BFormat;
import javax.baja.util.BNameMap;
import javax.baja.util.BNullConverter;

/**
 * Base of all components: mirrors local alarm and facet settings into a child control point named
 * "point" and its "alarmExt". Proxy components, those implementing BIProxyComponent, skip that
 * syncing and use proxyChanged instead.
 */
@NiagaraType

@NiagaraProperties({
		@NiagaraProperty(name = "facets", type = "BFacets", defaultValue = "BFacets.DEFAULT"),
		@NiagaraProperty(name = "BMK", type = "String", defaultValue = "new String(\"\")", flags = 8),
		@NiagaraProperty(name = "BMKEnabled", type = "boolean", defaultValue = "true"),
		@NiagaraProperty(name = "Datenpunktschluessel", type = "String", defaultValue = "", facets = @Facet("BFacets.make(BFacets.MULTI_LINE, true)")),
		@NiagaraProperty(name = "DPSEnabled", type = "boolean", defaultValue = "true"),
		@NiagaraProperty(name = "kommentar", type = "String", defaultValue = "", facets = @Facet("BFacets.make(BFacets.MULTI_LINE, true)")),
		@NiagaraProperty(name = "kommentarEnabled", type = "boolean", defaultValue = "true"),
		@NiagaraProperty(name = "historyVisible", type = "boolean", defaultValue = "false"),
		@NiagaraProperty(name = "alarmVisible", type = "boolean", defaultValue = "false"),
		@NiagaraProperty(name = "imageConverter", type = "BConverter", defaultValue = "new BNullConverter()", flags = 4),
		@NiagaraProperty(name = "alarmState", type = "BAlarmState", defaultValue = "BAlarmState.normal", flags = 9),
		@NiagaraProperty(name = "alarmInhibit", type = "BStatusBoolean", defaultValue = "new BStatusBoolean(true, BStatus.ok)"),
		@NiagaraProperty(name = "alarmClass", type = "String", defaultValue = "defaultAlarmClass", facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"alarm:AlarmClassFE\"))")),
		@NiagaraProperty(name = "timeDelay", type = "BRelTime", defaultValue = "BRelTime.DEFAULT"),
		@NiagaraProperty(name = "worker", type = "BBasicWorker", defaultValue = "new BBasicWorker()", flags = 4),
		@NiagaraProperty(name = "virtualComponent", type = "BOrd", defaultValue = "BOrd.NULL", flags = 4) })

@NiagaraAction(name = "getUser", returnType="BUser", flags=260)

public abstract class BAbstractComponent extends BComponent {

	////////////////////////////////////////////////////////////////
	// Property "facets"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the <code>facets</code> property. Holds the default values for
	 * slot BFacet like e.g. the precision.
	 * 
	 * @see ch.renrira.components.BAbstractComponent#getFacets
	 * @see ch.renrira.components.BAbstractComponent#setFacets
	 */
	public static final Property facets = newProperty(0, BFacets.DEFAULT, null);

	/**
	 * Get the {@code facets} property.
	 * 
	 * @see #facets
	 */
	public BFacets getFacets() {
		return (BFacets) get(facets);
	}

	/**
	 * Set the {@code facets} property.
	 * 
	 * @see #facets
	 */
	public void setFacets(BFacets v) {
		set(facets, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "BMK"
	////////////////////////////////////////////////////////////////
	public static final Property BMK = newProperty(8, new String(""),
			null);

	/**
	 * Get the {@code BMK} property.
	 * 
	 * @see #BMK
	 */
	public String getBMK() {
		return getString(BMK);
	}

	/**
	 * Set the {@code BMK} property.
	 * 
	 * @see #BMK
	 */
	public void setBMK(String v) {
		setString(BMK, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "BMKEnabled"
	////////////////////////////////////////////////////////////////
	public static final Property BMKEnabled = newProperty(0, true, null);

	/**
	 * Get the {@code BMKEnabled} property.
	 * 
	 * @see #BMKEnabled
	 */
	public boolean getBMKEnabled() {
		return getBoolean(BMKEnabled);
	}

	/**
	 * Set the {@code BMKEnabled} property.
	 * 
	 * @see #BMKEnabled
	 */
	public void setBMKEnabled(boolean v) {
		setBoolean(BMKEnabled, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "Datenpunktschluessel"
	////////////////////////////////////////////////////////////////
	public static final Property Datenpunktschluessel = newProperty(0, "",
			BFacets.make("multiLine", true));

	/**
	 * Get the {@code Datenpunktschluessel} property.
	 * 
	 * @see #Datenpunktschluessel
	 */
	public String getDatenpunktschluessel() {
		return getString(Datenpunktschluessel);
	}

	/**
	 * Set the {@code Datenpunktschluessel} property.
	 * 
	 * @see #Datenpunktschluessel
	 */
	public void setDatenpunktschluessel(String v) {
		setString(Datenpunktschluessel, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "DPSEnabled"
	////////////////////////////////////////////////////////////////
	public static final Property DPSEnabled = newProperty(0, true, null);

	/**
	 * Get the {@code DPSEnabled} property.
	 * 
	 * @see #DPSEnabled
	 */
	public boolean getDPSEnabled() {
		return getBoolean(DPSEnabled);
	}

	/**
	 * Set the {@code DPSEnabled} property.
	 * 
	 * @see #DPSEnabled
	 */
	public void setDPSEnabled(boolean v) {
		setBoolean(DPSEnabled, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "kommentar"
	////////////////////////////////////////////////////////////////
	public static final Property kommentar = newProperty(0, "",
			BFacets.make("multiLine", true));

	/**
	 * Get the {@code kommentar} property.
	 * 
	 * @see #kommentar
	 */
	public String getKommentar() {
		return getString(kommentar);
	}

	/**
	 * Set the {@code kommentar} property.
	 * 
	 * @see #kommentar
	 */
	public void setKommentar(String v) {
		setString(kommentar, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "kommentarEnabled"
	////////////////////////////////////////////////////////////////
	public static final Property kommentarEnabled = newProperty(0, true, null);

	/**
	 * Get the {@code kommentarEnabled} property.
	 * 
	 * @see #kommentarEnabled
	 */
	public boolean getKommentarEnabled() {
		return getBoolean(kommentarEnabled);
	}

	/**
	 * Set the {@code kommentarEnabled} property.
	 * 
	 * @see #kommentarEnabled
	 */
	public void setKommentarEnabled(boolean v) {
		setBoolean(kommentarEnabled, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "historyVisible"
	////////////////////////////////////////////////////////////////
	public static final Property historyVisible = newProperty(0, false, null);

	/**
	 * Get the {@code historyVisible} property.
	 * 
	 * @see #historyVisible
	 */
	public boolean getHistoryVisible() {
		return getBoolean(historyVisible);
	}

	/**
	 * Set the {@code historyVisible} property.
	 * 
	 * @see #historyVisible
	 */
	public void setHistoryVisible(boolean v) {
		setBoolean(historyVisible, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "alarmVisible"
	////////////////////////////////////////////////////////////////
	public static final Property alarmVisible = newProperty(0, false, null);

	/**
	 * Get the {@code alarmVisible} property.
	 * 
	 * @see #alarmVisible
	 */
	public boolean getAlarmVisible() {
		return getBoolean(alarmVisible);
	}

	/**
	 * Set the {@code alarmVisible} property.
	 * 
	 * @see #alarmVisible
	 */
	public void setAlarmVisible(boolean v) {
		setBoolean(alarmVisible, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "imageConverter"
	////////////////////////////////////////////////////////////////
	public static final Property imageConverter = newProperty(4,
			new BNullConverter(), null);

	/**
	 * Get the {@code imageConverter} property.
	 * 
	 * @see #imageConverter
	 */
	public BConverter getImageConverter() {
		return (BConverter) get(imageConverter);
	}

	/**
	 * Set the {@code imageConverter} property.
	 * 
	 * @see #imageConverter
	 */
	public void setImageConverter(BConverter v) {
		set(imageConverter, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "alarmState"
	////////////////////////////////////////////////////////////////
	public static final Property alarmState = newProperty(9,
			BAlarmState.normal, null);

	/**
	 * Get the {@code alarmState} property.
	 * 
	 * @see #alarmState
	 */
	public BAlarmState getAlarmState() {
		return (BAlarmState) get(alarmState);
	}

	/**
	 * Set the {@code alarmState} property.
	 * 
	 * @see #alarmState
	 */
	public void setAlarmState(BAlarmState v) {
		set(alarmState, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "alarmInhibit"
	////////////////////////////////////////////////////////////////
	public static final Property alarmInhibit = newProperty(0,
			new BStatusBoolean(true, BStatus.ok), null);

	/**
	 * Get the {@code alarmInhibit} property.
	 * 
	 * @see #alarmInhibit
	 */
	public BStatusBoolean getAlarmInhibit() {
		return (BStatusBoolean) get(alarmInhibit);
	}

	/**
	 * Set the {@code alarmInhibit} property.
	 * 
	 * @see #alarmInhibit
	 */
	public void setAlarmInhibit(BStatusBoolean v) {
		set(alarmInhibit, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "alarmClass"
	////////////////////////////////////////////////////////////////
	public static final Property alarmClass = newProperty(0,
			"defaultAlarmClass",
			BFacets.make("fieldEditor", BString.make("alarm:AlarmClassFE")));

	/**
	 * Get the {@code alarmClass} property.
	 * 
	 * @see #alarmClass
	 */
	public String getAlarmClass() {
		return getString(alarmClass);
	}

	/**
	 * Set the {@code alarmClass} property.
	 * 
	 * @see #alarmClass
	 */
	public void setAlarmClass(String v) {
		setString(alarmClass, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "timeDelay"
	////////////////////////////////////////////////////////////////
	public static final Property timeDelay = newProperty(0, BRelTime.DEFAULT,
			null);

	/**
	 * Get the {@code timeDelay} property.
	 * 
	 * @see #timeDelay
	 */
	public BRelTime getTimeDelay() {
		return (BRelTime) get(timeDelay);
	}

	/**
	 * Set the {@code timeDelay} property.
	 * 
	 * @see #timeDelay
	 */
	public void setTimeDelay(BRelTime v) {
		set(timeDelay, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "worker"
	////////////////////////////////////////////////////////////////

	/**
	 * BasicWorker for processing events
	 */
	public static final Property worker = newProperty(4,
			new BBasicWorker(), null);

	/**
	 * Get the {@code worker} property.
	 * 
	 * @see #worker
	 */
	public BBasicWorker getWorker() {
		return (BBasicWorker) get(worker);
	}

	/**
	 * Set the {@code worker} property.
	 * 
	 * @see #worker
	 */
	public void setWorker(BBasicWorker v) {
		set(worker, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Property "virtualComponent"
	////////////////////////////////////////////////////////////////

	/**
	 * OrdName of virtual Component
	 */
	public static final Property virtualComponent = newProperty(
			4, BOrd.NULL, null);

	/**
	 * Get the {@code virtualComponent} property.
	 * 
	 * @see #virtualComponent
	 */
	public BOrd getVirtualComponent() {
		return (BOrd) get(virtualComponent);
	}

	/**
	 * Set the {@code virtualComponent} property.
	 * 
	 * @see #virtualComponent
	 */
	public void setVirtualComponent(BOrd v) {
		set(virtualComponent, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Action "getUser"
	////////////////////////////////////////////////////////////////

	public static final Action getUser = newAction(260, null);

	/**
	 * Invoke the getUser action.
	 * 
	 * @see #getUser
	 */
	public BUser getUser() {
		return (BUser) invoke(getUser, null, null);
	}

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() {
		return TYPE;
	}

	// Type registration for the Niagara type system; getType must return this same instance.
	public static final Type TYPE = Sys.loadType(BAbstractComponent.class);

	// ****************************************
	protected ComponentSupport componentSupport = null;
	protected Lex lex;

	// Every instance gets its own support helper and lexicon, made before any slot callback can
	// use them.
	public BAbstractComponent() {
		componentSupport = new ComponentSupport(this);
		lex = Lex.make();
	}

	/**
	 * Default changed handler. Checks if alarm attributes or the facets have
	 * changed.
	 */
	public void changed(Property property, Context context) {
		// if we are not running, do nothing
		// -----------------------------------
		if (!isRunning()) {
			// Changes made while the component is not running, such as while loading, are dropped
			// here. initState later pushes the whole state at once.
			return;
		}

		// if this is a remote component, let the proxy class
		// handle the change
		// ---------------------------------------------
		if (isProxyComponent()) {
			// After the proxy handler runs, control still falls through to the dispatch below, and
			// each update method returns early for proxies.
			proxyChanged(property, context);
		}

		// Only these four properties are pushed into the control point or its alarm extension; all
		// other changes are just stored.
		if (property == alarmInhibit) {
			updateAlarmInhibit();
		} else if (property == facets) {
			updateFacets();
		} else if (property == timeDelay) {
			updateTimeDelay();
		} else if (property == alarmClass) {
			updateAlarmClass();
		}
	}

	/**
	 * Overwrite this handler to call the corresponding handlers of the inherited
	 * proxy class.
	 * 
	 * @param property
	 * @param context
	 */
	public void proxyChanged(Property property, Context context) {
		// Nothing to do here
	}

	/**
	 * Synchronize the local properties with the ControlPoint
	 */
	protected void updateFacets() {
		// A proxy has no local control point; getControlPoint would return null and the set call
		// would fail.
		if (isProxyComponent()) {
			return;
		}

		// Needs a child slot "point" holding a BControlPoint, or this call throws.
		getControlPoint().setFacets(getFacets());
	}

	/**
	 * This handler is called if property alarmClass changes.
	 */
	protected void updateAlarmClass() {
		if (isProxyComponent()) {
			return;
		}

		// The class is copied only when an alarm extension exists, so components without one are
		// left alone.
		if (getAlarmExt() != null)
			getAlarmExt().setAlarmClass(getAlarmClass());
	}

	/**
	 * This handler is called if property alarmInhibit changes.
	 */
	protected void updateAlarmInhibit() {
		if (isProxyComponent()) {
			return;
		}

		// Value and status are copied one by one into the extension's own inhibit object instead
		// of replacing it, so the extension keeps the same object.
		BAlarmExt alarmExt = getAlarmExt();
		if (alarmExt != null) {
			alarmExt.getAlarmInhibit().setValue(
					getAlarmInhibit().getValue());
			alarmExt.getAlarmInhibit().setStatus(
					getAlarmInhibit().getStatus());
		}
	}

	/**
	 * This handler is called if property timeDelay changes.
	 */
	protected void updateTimeDelay() {
		// Unlike the other update methods there is no proxy check here. For a proxy, getAlarmExt
		// returns null, so nothing is done.
		BAlarmExt alarmExt = getAlarmExt();
		if (alarmExt != null) {
			alarmExt.setTimeDelay(getTimeDelay());
		}
	}

	/**
	 * Return the control point that is connected to this input channel
	 */
	public BControlPoint getControlPoint() {
		// if this is a remote component, let the proxy class
		// handle the change
		// ---------------------------------------------
		if (isProxyComponent()) {
			return null;
		} else {
			// The control point is found by the fixed slot name "point". Subclasses have to
			// provide that child.
			return (BControlPoint) get("point");
		}
	}

	/**
	 * Return the alarm extension of this component (local alarm extension in
	 * control point)
	 */
	public BAlarmExt getAlarmExt() {
		if (isProxyComponent()) {
			return null;
		} else {
			// Fails with a null pointer when no "point" child exists, because the control point is
			// dereferenced without a check.
			return (BAlarmExt) getControlPoint().get("alarmExt");
		}
	}

	/**
	 * Get the navOrds of components that can be alarm sources. There can be
	 * more than one if the component is virtual
	 */
	public BOrdList getAlarmSource() {
		// Returns one ord for a local component and two for a virtual one: the remote slot and the
		// local station's alarm folder.
		BOrdList src = BOrdList.NULL;

		if (isVirtual()) {
			BNiagaraVirtualComponentInfo info = componentSupport
					.getVirtualAlarmExt().getNiagaraVirtualCompInfo();

			// The remote slot ord is normalized and then resolved against "local:", so it is
			// absolute within the local host.
			BOrd remoteOrd = BOrd.make(BOrd.make("local:"), info.getSlotOrd()
					.normalize());

			// Refers to the station entry under the Niagara network by its virtual station name;
			// the path is fixed to /Drivers/NiagaraNetwork.
			BOrd localOrd = BOrd
					.make("slot:/Drivers/NiagaraNetwork/"
							+ componentSupport.getVirtualStationName()
							+ "/alarms");

			src = BOrdList.make(new BOrd[] { remoteOrd, localOrd });

		} else {

			src = BOrdList.make(getAlarmExt().getNavOrd());
		}

		return src;
	}

	/**
	 * Initialise component when started
	 * 
	 * @throws Exception
	 */
	public void descendantsStarted() throws Exception {
		super.descendantsStarted();

		// initState is called if the Station is already at
		// steady state when the component is added. If at steady state,
		// atSteadyState() is not called.
		// -------------------------------------------------------------
		if (Station.atSteadyState) {
			// A component added after steady state never gets atSteadyState. Without this call it
			// would stay unsynced until the next property change.
			initState();
		}
	}

	/**
	 * Initialise component at steady state
	 * 
	 * @throws Exception
	 */
	public void atSteadyState() throws Exception {
		super.atSteadyState();
		// At station start-up, state is set once the station is at steady state, when the control
		// point child is fully started.
		initState();
	}

	/**
	 * Initialise state variables
	 */
	protected void initState() {
		// Runs on both start paths. Order: facets first, then the alarm settings; subclasses add
		// their own steps after calling super.
		updateFacets();
		updateAlarmInhibit();
		updateAlarmClass();
		updateTimeDelay();
	}

	/**
	 * Derived classes should override this method to make sure the local
	 * ("out") is updated if the control point output changes. This method
	 * should get called whenever the control point output changes.
	 */
	public void updateOutput() {
		if (isProxyComponent()) {
			return;
		}

		// since the local component does not support input values
		// the updateOutput method simply updates the local output.
		// ------------------------------------------------------
		BControlPoint pnt = getControlPoint();
		if (pnt != null) {
			// Value and status are copied into the existing out object instead of swapping the
			// slot. This needs an "out" slot holding a BStatusValue.
			BStatusValue value = pnt.getOutStatusValue();
			((BStatusValue) get("out")).setValueValue(value.getValueValue());
			((BStatusValue) get("out")).setStatus(value.getStatus());
		}
	}

	/**
	 * Update the state variable that is held by the control point (if any). This
	 * handler can be overwritten in derived classes to implement an
	 * input-value-dependent update of the control value. For simple input
	 * components it is sufficient to just update the value of the control point
	 * but there may be conditions (e.g. the control point is part of a cascade)
	 * when this is not possible.
	 * 
	 * In this case, the updateState method handles the change and the
	 * updateOutput method handles the update of the local values.
	 * 
	 * @param event
	 *            Value of event to execute
	 */
	public void updateState(Object event) {
		// nothing to do in base class
	}

	/**
	 * Post an event to update the state variable that is held by the control
	 * point (if any).
	 * 
	 * @param event
	 *            Value of event to execute
	 */
	protected void post(final Object event) {
		// Events are dropped without notice when the component or its worker is not running. No
		// queue is kept for later.
		if (isRunning()) {
			// post the event into the event queue if worker is running
			// --------------------------------------------------------
			if (getWorker().isRunning()) {
				try {
					// updateState runs on the worker thread, not the caller's, so it must not
					// assume the caller's context.
					getWorker().post(new Runnable() {
						public void run() {
							updateState(event);
						}
					});
				} catch (NotRunningException e) {
					// A worker that stops between the check and post throws. It is logged only
					// while the component is still running, which hides noise during shutdown.
					if (isRunning()) {
						CLogger.severe("Not running exception on event "
								+ event.toString());
					}
				}
			}
		}
	}
	
	
	public BRenriraService doGetRenriraService(){
		try{
		// loadSlots is called so the service's slots are there before the caller reads them.
		BComponent service = (BComponent) Sys.getService(BRenriraService.TYPE);
		if(service != null)
				service.loadSlots();
		return (BRenriraService) service;
		}catch(ServiceNotFoundException e){
			CLogger.message("Renrira Service not found, using defaults");
			// When no service is found, a new default instance is returned each time. It is not
			// part of the station, so changes to it are not kept.
			return new BRenriraService();
		}
	}

	public boolean isProxyComponent() {
		// Proxy status comes only from the marker interface BIProxyComponent, so it is fixed per
		// class.
		if(this instanceof BIProxyComponent)
			return true;
		else
			return false;
	}

	public boolean isMasterComponent() {
		return !this.isProxyComponent();
	}

	/**
	 * Text representation of the component state, formatted with the facets
	 * for plain components.
	 */
	public String toString(Context context) {
		if (isProxyComponent()) {
			return super.toString(context);
		}

		// Switch and counter components show their own fields; everything else shows out,
		// formatted with the component's facets.
		if (this instanceof BAbstractSchalter) {
			BAbstractSchalter as = (BAbstractSchalter) this;
			return "Auto=" + as.getAutoDO() + " Aus=" + as.getAusDO()
					+ " Hand=" + as.getHandDO();
		} else if (this instanceof BAbstractCounter) {
			BAbstractCounter ac = (BAbstractCounter) this;
			StringBuffer sb = new StringBuffer("DF="
					+ ac.getDurchfluss().getValue());
			sb.append(" LG=" + ac.getLeistung().getValue());
			sb.append(" VL=" + ac.getVorlaufTemperatur().getValue());
			sb.append(" RL=" + ac.getRuecklaufTemperatur().getValue());
			sb.append(" EN=" + ac.getEnergie().getValue());
			sb.append(" VO=" + ac.getVolumen().getValue());

			return sb.toString();
		} else {
			BFacets facets = getFacets();
			if (context == null) {
				// With no context given, the facets serve as the context. A given context is
				// wrapped only if there are facets, so caller settings are kept.
				context = facets;
			} else if (!facets.isNull()) {
				context = new BasicContext(context, facets);
			}
			return ((BStatusValue) get("out")).getValueValue().toString(context);
		}

	}

	/**
	 * Get the facets for the given slot.
	 * 
	 * @see javax.baja.sys.BComponent#getSlotFacets
	 */
	public BFacets getSlotFacets(Slot slot) {
		// out has no facets of its own; it always shows the component facets, so changing facets
		// changes how out is displayed.
		if (slot.getName().equals("out")) {
			return getFacets();
		} else {
			return super.getSlotFacets(slot);
		}
	}

	/**
	 * Retrieve the alarm classes defined for the local client
	 */
	public HashMap<String, String> getAlarmClasses() {
		return this.componentSupport.getAlarmClasses();
	}

	/**
	 * Get the alarm list for the current client
	 */
	public ArrayList<BAlarmRecord> getAlarms() {
		return this.componentSupport.getAlarms();
	}

	public ArrayList<BChartInfo> getChartInfos() {
		return this.componentSupport.getChartInfos();
	}

	// The action context's user is used first; the current authenticated user is the fallback when
	// invoked without a context.
	public BUser doGetUser(Context ctx) {
		if (ctx != null) {
			return ctx.getUser();
		} else {
			return BUser.getCurrentAuthenticatedUser();
		}
	}

	/**
	 * This handler is called during derived class initialisation. All action
	 * slots that should be renamed have to be overwritten here.
	 */
	public void setActionDisplayNames() {
	}

	public final void setActionDisplayName(Action slot, BFormat newName,
			Context context) {
		// The map is rebuilt and replaced as a whole, not edited in place. A null or empty format
		// removes the slot's entry.
		BNameMap nameMap = (BNameMap) get("displayNames");
		HashMap<String, BFormat> newMap = new HashMap<String, BFormat>();
		if (nameMap != null) {
			for (String key : nameMap.list()) {
				newMap.put(key, nameMap.get(key));
			}
		}
		if (newName != null && !newName.getFormat().isEmpty()) {
			newMap.put(slot.getName(), newName);
		} else {
			newMap.remove(slot.getName());
		}

		// The displayNames slot is removed once no entries are left and added the first time one
		// exists, so an empty map is never stored.
		if (newMap.isEmpty()) {
			if (nameMap != null) {
				remove("displayNames", context);
			}
		} else {
			boolean toAdd = nameMap == null;
			nameMap = BNameMap.make(newMap);
			if (toAdd) {
				add("displayNames", nameMap, 4, context);
			} else {
				set("displayNames", nameMap, context);
			}
		}
	}

	public BImageSize getDefaultImageSize() {
		// Loads the service for this component; the result is not used, and the default size is
		// always returned.
		BRenriraService.loadService(this);
		return BImageSize.DEFAULT;
	}

	// -------------------------------------------------------------------
	// Virtual Component handling
	// -------------------------------------------------------------------

	/**
	 * Retrieve if Component is virtual
	 */
	public boolean isVirtual() {
		// A component counts as virtual as soon as virtualComponent holds any ord other than
		// BOrd.NULL.
		return !getVirtualComponent().equals(BOrd.NULL);
	}

	/**
	 * Check and replace local alarm extension with virtual alarmExt
	 */
	public void makeVirtual() {
		this.componentSupport.makeVirtual();
	}

	/**
	 * Show the property sheet as the first view.
	 */
	public AgentList getAgents(Context cx) {
		AgentList list = super.getAgents(cx);
		// Moves the property sheet to the front so it opens as the default view.
		list.toTop("workbench:PropertySheet");
		return list;
	}

	
	public boolean isParentLegal(BComponent parent){
		// Without a license, adding the component anywhere throws. The message is logged and also
		// shown to the user in the exception.
		boolean isLicensed=BLicenseService.INSTANCE().isLicensed();
		if(!isLicensed){
			NvLog.error(lex.lexLicensePopupMessage());
			throw new BajaRuntimeException(lex.lexLicensePopupMessage());
		} 
		return true;
	}

}

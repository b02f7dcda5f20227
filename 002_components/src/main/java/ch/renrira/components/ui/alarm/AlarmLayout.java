package ch.renrira.components.ui.alarm;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.BIProxyComponent;
import ch.renrira.components.lexicon.Lex;
import ch.renrira.components.utils.ComponentPermissions;

import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvIComponentEventListener;
import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.fieldeditors.NvRelTimeFE;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.combobox.FilteringMode;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.baja.alarm.AlarmDbConnection;
import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.naming.BOrdList;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.util.BUuid;

/**
 * A layout for handling alarm specific data.
 * <p>
 * The top panel, containing a table with the alarms. The bottom panel takes care of the alarm priority drop down, the alarm Suppression and the alarm delay field entry.
 */
public class AlarmLayout extends VerticalLayout implements NvIComponentEventListener
{

	/**
	 * Lex utility
	 */
	protected Lex lex;

	/**
	 * Initialize the layout
	 * @param comp the virtual component for this alarm layout
	 * @param perm the cumulative permissions for the virtual component
	 */
	public AlarmLayout(BAbstractComponent comp, final ComponentPermissions perm)
	{
	  lex = Lex.make(NvUI.getNvCurrent().getLocale());
  	lblPriority = new Label(lex.lexAlarmLabelPriority());
  	lblSupress = new Label(lex.lexAlarmLabelSuppress());
  	lblDelay = new Label(lex.lexAlarmLabelDelay());
  	
	  // Don't allow to alter the alarm settings on a proxy component.
	  if ( comp instanceof BIProxyComponent )
	  {
	    addComponent(new Label("Cannot create alarm layout on the proxy component"));
      setSpacing(true);
      setMargin(true);
      return;
	  }

		component = comp;

		// Get the alarm classes
		alarmClasses = component.getAlarmClasses();

		// Get the alarms
		ArrayList<BAlarmRecord> alarms = component.getAlarms();

		// Get the alarm Source. It will be null if it can't be determined.
		try {
			// Any failure is treated like a missing source, which disables the tab.
			alarmSource = component.getAlarmSource();
		}

		catch (Exception e) {
			e.printStackTrace();
			alarmSource = null;
		}

		//  Alarm source null, the tab is disabled.
		if (alarmSource == null) {

			addComponent(new Label("<h2><b>" + lex.lexAlarmWarnDisableTab() + "</b></h2>", ContentMode.HTML));

			addComponent(new Label(lex.lexAlarmWarnNoSource()));

			setSpacing(true);
			setMargin(true);

			setWidth(100, Sizeable.Unit.PERCENTAGE);

			setResponsive(true);
			
			return;
		}

		// Layout that will contain the alarm table
		Panel alarmsTab = new Panel();
		VerticalLayout alarmsTabVl = new VerticalLayout();
		
		/*
		 * Set up the indexed container.
		 */
		container = new IndexedContainer();
		container.addContainerProperty(lex.lexAlarmColTime(), String.class, null); 
		container.addContainerProperty(lex.lexAlarmColStatus(), String.class, null);
		container.addContainerProperty(lex.lexAlarmColAckStatus(), String.class, null);
		container.addContainerProperty(lex.lexAlarmColMessage(), BString.class, null);
		// Hidden column that links a row back to its alarm record for updates and acknowledgement.
		container.addContainerProperty("UUID", BUuid.class, null); 	// Used as reference to get to the persistent alarm record
																																// from the data stored in the container entries. 

		for (BAlarmRecord rec : alarms)
		{
			Item current = container.getItem(container.addItem());

			updateContainerItem(current, rec);

		}

		// Set up the table
		table = new Table();

		table.setContainerDataSource(container);
		table.setImmediate(true);
		table.setSelectable(true);
		table.setMultiSelect(true);
		
		table.setVisibleColumns(new Object[] { lex.lexAlarmColTime(), lex.lexAlarmColStatus(),
				lex.lexAlarmColAckStatus(), lex.lexAlarmColMessage() });

		table.setColumnCollapsingAllowed(true);

		table.setPageLength(8);
		table.setSizeFull();
		// Add the ackButton, and a click listener.
		Button ackButton = new Button(lex.lexAlarmAck());
		ackButton.addClickListener(new Button.ClickListener()
		{
			/**
			 * Acknowledge all checked alarms.
			 * @param clickEvent 
			 * 			the event triggered by a click on the acknowledge alarm button
			 */
			@Override
			public void buttonClick(Button.ClickEvent clickEvent)
			{
				doAcknowledgeAlarm();
			}
		});

		alarmsTabVl.addComponent(table);
		alarmsTabVl.addComponent(ackButton);
		alarmsTabVl.setComponentAlignment(ackButton, Alignment.MIDDLE_CENTER);

		alarmsTabVl.setSpacing(true);
		alarmsTabVl.setMargin(true);
		alarmsTabVl.setSizeFull();

		alarmsTab.setContent(alarmsTabVl);
		alarmsTab.setSizeFull();

		// Panel to display the Alarm priority
		Panel alarmValuesTab = new Panel();
		
		// Grid layout
		GridLayout alarmValuesGl = new GridLayout(2, 3);
		
		// Vertical layer to take the grid
		VerticalLayout alarmValuesVl = new VerticalLayout();

    /*----------------------------------------------------
     *  Populate the 'valPriority' combo box 
     *----------------------------------------------------
     */
    
		String alarmCls = component.getAlarmClass();
		Iterator<Map.Entry<String, String>> i = alarmClasses.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry<String, String> entry = i.next();
			String key = entry.getKey();
			String v = entry.getValue();

			// Add the item and set the caption.
			valPriority.addItem(key);
			valPriority.setItemCaption(key, v);

			// Selection made on the combo box.
			if (alarmCls.equals(key)) {
				valPriority.setValue(key);
			} else if (alarmCls.equals(v)) // Or on the text.
			{
				valPriority.setValue(key);
			}
		}


		valPriority.setImmediate(true);
		valPriority.setStyleName("small");
		valPriority.setNullSelectionAllowed(false);
		valPriority.setFilteringMode(FilteringMode.OFF);
		valPriority.setNewItemsAllowed(false);
		valPriority.setWidth("100%");
		
		// A virtual component's priority is never saved, so the box is made read-only to match.
		if (component.isVirtual()) 
		{
			valPriority.setReadOnly(true);
		}

		/*----------------------------------------------------
     *  Populate the 'valDelay' field
     *----------------------------------------------------
     */
    
		BRelTime rt = component.getTimeDelay();
		valDelay.setBuffered(false);
		valDelay.setValue(rt);

		valDelay.setSizeFull();
		
		valDelay.setStyleName("small");
		valDelay.setImmediate(true);

    /*----------------------------------------------------
     *  Populate the 'valSupress' check box
     *----------------------------------------------------
     */
		BStatusBoolean alarmInhibit = component.getAlarmInhibit();
		Boolean ai = alarmInhibit.getValue();
		// The box shows the inverse of the inhibit flag, while saveAlarmSupress() writes the box
		// value unchanged and updateContent() shows the flag unchanged.
		valSupress.setValue(!ai);
		valSupress.setImmediate(true);

    /*----------------------------------------------------
     *  Set up the grid 
     *----------------------------------------------------
     */
    
		alarmValuesGl.setColumnExpandRatio(0, .5f);
		alarmValuesGl.setColumnExpandRatio(1, .5f);
		
		alarmValuesGl.addComponent(lblPriority);
		alarmValuesGl.addComponent(valPriority);
		
		alarmValuesGl.addComponent(lblSupress);
		alarmValuesGl.addComponent(valSupress);
		
		alarmValuesGl.addComponent(lblDelay);
		alarmValuesGl.addComponent(valDelay);

		alarmValuesGl.setComponentAlignment(lblPriority, Alignment.MIDDLE_RIGHT);
		alarmValuesGl.setComponentAlignment(lblDelay, Alignment.MIDDLE_RIGHT);
		alarmValuesGl.setComponentAlignment(lblSupress, Alignment.MIDDLE_RIGHT);

		alarmValuesGl.setComponentAlignment(valPriority, Alignment.MIDDLE_LEFT);
		alarmValuesGl.setComponentAlignment(valDelay, Alignment.MIDDLE_LEFT);
		alarmValuesGl.setComponentAlignment(valSupress, Alignment.MIDDLE_LEFT);

		alarmValuesGl.setSizeFull();
		alarmValuesGl.setSpacing(true);

		alarmValuesVl.addComponent(alarmValuesGl);
		
		alarmValuesVl.setSizeFull();
		alarmValuesVl.setMargin(true);
		

		alarmValuesTab.setContent(alarmValuesVl);

		alarmValuesTab.setSizeFull();
	
		// Finish the construction.
		addComponent(alarmsTab);
		addComponent(alarmValuesTab);
		
		setSizeFull();
    setMargin(true);
    setSpacing(true);
    
		// Called with null so every field is reloaded from the component.
		updateContent(null);

		// Disable the buttons depending on the given permissions.
		if (!perm.canAckAlarm()) {
			ackButton.setEnabled(false);
		}
		if (!perm.canSetAlarmPriority()) {
			valPriority.setEnabled(false);
		}
		if (!perm.canSuppressAlarm()) {
			valSupress.setEnabled(false);
		}

		if (!perm.canSetAlarmDelay()) {
			valDelay.setEnabled(false);
		}

	}

	/**
	 * Update the alarm table from the "alarm" topic of the alarm classes.
	 * @param event the event that triggered this update 
	 */
	@Override
	public synchronized void handleComponentEvent(BComponentEvent event)
	{
		// Only alarm class events matter; the bindings in attach() watch every alarm class of the
		// service.
		if (!(event.getSourceComponent() instanceof BAlarmClass)) return;

		if (event.getSlot().isTopic() && event.getSlot().getName().equals("alarm"))
		{
			BAlarmRecord rec = (BAlarmRecord) event.getValue();
			if (rec != null)
			{
				BUuid uuid = rec.getUuid();
				rec.getSource();
				// Records of other sources are skipped, so the table only lists alarms of this
				// component.
				if (rec.getSource().equals(alarmSource))
				{
					List itemIds = container.getItemIds();
					boolean found = false;
					for (int i = 0; i < itemIds.size(); i++)
					{
						Object id = itemIds.get(i);
						Item item = container.getItem(id);
						if (item.getItemProperty("UUID").getValue().equals(uuid))
						{
							// update record
							found = true;
							// An open record updates its row; a closed one removes it, since the
							// list holds only open alarms.
							if (rec.isOpen())
							{
								updateContainerItem(item, rec);
							} else
							{ // remove record
								container.removeItem(id);
							}
						}
					}
					// A record not yet listed gets a new row, even when it is already closed.
					if (!found)
					{
						Item current = container.getItem(container.addItem());

						updateContainerItem(current, rec);
					}
				}
			}
		}
	}

  /**
   * Updates a container item.
   */
	private void updateContainerItem(final Item item, final BAlarmRecord rec)
	{
	  // Event threads are not the UI thread, so the change runs under the session lock through
	  // access().
	  NvUI.getCurrent().access(new Runnable() {
      @Override
      public void run()
      {
        try {
          item.getItemProperty(lex.lexAlarmColTime()).setValue(rec.getTimestamp().toString(timeFormat));
          item.getItemProperty(lex.lexAlarmColStatus()).setValue(rec.getSourceState().toString(null));
          item.getItemProperty(lex.lexAlarmColAckStatus()).setValue(rec.getAckState().toString(null));
          item.getItemProperty(lex.lexAlarmColMessage()).setValue(rec.getAlarmData().get("msgText"));
          item.getItemProperty("UUID").setValue(rec.getUuid());
          
        } catch (Exception e) {
          // Swallow the error
        } 
      }
    });
	}
    /**
     * Attach to the AlarmService.
     */
	 public void attach()
    {
      super.attach();

      // attach listener to each of the alarm classes of the alarm service
      BAlarmService alarmService = (BAlarmService) Sys.getService(BAlarmService.TYPE);
      // One binding per alarm class, since alarms arrive on each class's alarm topic.
      BComponent[] alarmClasses = alarmService.getChildren(BAlarmClass.class);
      for (BComponent alarmClass : alarmClasses) {
        NvBinding binding = new NvBinding(alarmClass, this, 1);
        binding.bind();
        bindings.add(binding);
      }
    }

    /**
     * Detach from the AlarmService.
     */
    public void detach()
    {
      super.detach();
      // unbind all bindings
      for (NvBinding binding : bindings) {
        binding.unbind();
      }      
    }

	/**
	 * Acknowledge all checked alarms. Stops at the first row whose alarm
	 * can't be acknowledged.
	 */
	private synchronized void doAcknowledgeAlarm()
	{
	  BAlarmService service = (BAlarmService) Sys.getService(BAlarmService.TYPE);
		AlarmDbConnection db = service.getAlarmDb().getDbConnection(null);
		try {

		// A row is acknowledged only when its alarm class exists and the user has operator write
		// on it.
		BUuid uuid = BUuid.DEFAULT;
		Property prop = null;
		@SuppressWarnings("unchecked")
    Set<Object> selectedRows = (Set<Object>) table.getValue();
		Context ctx = (Context) NvUI.getCurrent().getSession().getAttribute("context");

		for (Object rowId : selectedRows) {

      try {
        prop = table.getContainerProperty(rowId, "UUID");
        if (prop != null) {
          uuid = (BUuid) prop.getValue();
          if (uuid != BUuid.NULL)
          {
              BAlarmRecord rec = null;
              rec = db.getRecord(uuid);
              BAlarmClass ac = service.lookupAlarmClass(rec.getAlarmClass());
              if (ac != null && ac.getPermissions(ctx).hasOperatorWrite())
              {
                if (rec != null) {
                  rec.ackAlarm();
                  service.ackAlarm(rec);
                }
                // Success moves to the next row; any path that skips this continue reaches the
                // break and ends the loop.
                continue;
              }
          }
        }
      }
      
      catch (Exception e) {
        // A failing row is skipped and the loop goes on, unlike a refused row, which stops it.
        continue;
      }
      break;
		}
		} finally {
		  db.close();
		}

	}

	/**
	 * Update the content of this layout with the given event.
	 * @param event the triggering event 
	 */
  public void updateContent(BComponentEvent event)
	{
    // A null event reloads all fields; otherwise only the field whose slot changed is updated.
    if ( event == null || event.getSlotName().equals("alarmClass"))
    {
      boolean ro = valPriority.isReadOnly();
      valPriority.setReadOnly(false);
      valPriority.setValue(component.getAlarmClass());
      valPriority.setReadOnly(ro);
    }
    if ( event == null || event.getSlotName().equals("timeDelay"))  valDelay.setValue(component.getTimeDelay());
    if ( event == null || event.getSlotName().equals("alarmInhibit")) valSupress.setValue(component.getAlarmInhibit().getBoolean());
	}

	private void saveAlarmPriority()
	{
		try 
		{
			String cls = (String)valPriority.getValue();
			// The combo value is a key of alarmClasses, the class name, and that name is stored.
			component.setAlarmClass(cls);
		}

		catch (Exception e) {
			Notification.show(lex.lexAlarmNotifyPriority() + e.getMessage(), Notification.Type.ERROR_MESSAGE);
		}
	}

	private void saveAlarmDelay()
	{
		try {

			BRelTime t = valDelay.getValue();

			component.setTimeDelay(t);
		} catch (Exception e) {
			Notification.show(lex.lexAlarmNotifyDelay() + e.getMessage(), Notification.Type.ERROR_MESSAGE);
		}

	}

	private void saveAlarmSupress()
	{
		try {
			boolean inhibit = (boolean) valSupress.getValue();
			BStatusBoolean alarmInhibit = component.getAlarmInhibit();

			alarmInhibit.setValue(inhibit);
		}

		catch (Exception e) {
			Notification.show(lex.lexAlarmNotifySuppress() + e.getMessage(), Notification.Type.ERROR_MESSAGE);
		}
	}

  /**
   * Saves field data to the top component.
   */
  public void saveContent() 
	{
		// Priority is saved only for non-virtual components, matching the read-only box.
		if (!component.isVirtual()) {
			saveAlarmPriority();
		}
		
		saveAlarmSupress();
		saveAlarmDelay();
	
	}
	
	/**
	 * Alarm Source ( Could be null)
	 */
  BOrdList alarmSource;

  /**
   * The component being edited.
   */
  private BAbstractComponent component;

  /**
   * An indexed container gets sent to the table to be rendered
   */
  IndexedContainer container;

  /**
   * The table.
   */
  Table table;

  /**
   * Map of alarm classes.
   */
  HashMap<String, String> alarmClasses;

	/*
	 * Alarm values
	 */

	Label lblPriority;

	Label lblSupress;

	Label lblDelay;

	/** Alarm priority combo box.*/
	ComboBox valPriority = new ComboBox();

	/** Alarm suppress check box.*/
	CheckBox valSupress = new CheckBox();

	/** Alarm delay field. */
	NvRelTimeFE valDelay = new NvRelTimeFE();

	 /**
   * List of bindings. One for each alarm class.
   */
  ArrayList<NvBinding> bindings = new ArrayList<>();
  
  /*
   * Date format for the table in the alarm tab. 
   */
  BFacets timeFormat = BFacets.make(BFacets.make("timeFormat", "DD.MM.YYYY HH:mm:ss"), BFacets.make("showSeconds", true));

}

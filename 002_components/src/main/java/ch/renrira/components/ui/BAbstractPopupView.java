package ch.renrira.components.ui;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.converters.ConverterUtils;
import ch.renrira.components.lexicon.Lex;
import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.service.BHandBackgroundColor;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;
import ch.renrira.components.utils.ComponentPermissions;

import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvIComponentEventListener;
import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.BINvWidget;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.JavaScript;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;
import java.text.NumberFormat;

import javax.baja.agent.BIAgent;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BConverter;
import javax.baja.virtual.BVirtualComponent;

/**
 * Base class for popups.
 */
@NiagaraType
public abstract class BAbstractPopupView extends BComponent implements BINvWidget,
		NvIComponentEventListener, BIAgent
{

  public Type getType() { return TYPE; }
	public abstract Component createWidgetContent(NvUI nvUI, NvWidgetProperties wProps);
	
	/*-
	 * Initialize the BAbstractPopupView.
	 * 
	 * 1) Resolves the ord property to the Baja component.
	 * 2) If the Baja component is a BVirtualComponent, will create the BAbstractComponent on Niagara. 
	 * 3) Get the context from the NvWidgetProperties.
   * 4) Check permissions of the current user on the component resolved   
   * 5) Apply the styles and copy the live slots
	 */
	protected void init(NvUI nvUI, NvWidgetProperties wProps)
  {
    // The ord must resolve to a BComponent; any other target fails this cast, and an unresolvable
    // ord throws before any field is set.
    boundComp = (BComponent)wProps.getOrd().resolve().get();
    lex = Lex.make(nvUI.getLocale());
    
    // A virtual component has no BAbstractComponent behind it, so a fresh one from makeComp() is
    // edited and kept in step through fromLive() and toLive().
    if (boundComp instanceof BVirtualComponent) {
    	comp = makeComp();
    } else {
    	// Otherwise the popup edits the live component directly, and comp and boundComp are the
    	// same object.
    	comp = (BAbstractComponent)boundComp;
    }
    
    // Get the image converter.
    conv = ConverterUtils.getImageConverter(comp,null);
    // Get the context 
    context = wProps.getContext();
		
		// Get the component permissions of the user.
		perm = new ComponentPermissions(context.getUser());

		// Kept before setStyles() and fromLive(), since later handlers, doubleToString() and the
		// close button read ui.
		ui = nvUI;

		// Set the style for the ui.
		setStyles(nvUI);
		
  	// Runs last so that comp, boundComp and the styles are in place; it does nothing when comp is
  	// boundComp.
  	fromLive(); // Copy all slots from the component to a virtual
    					// component

  }
	/*-
	 * Make a virtual component if none is used. Overridden for specialized
	 * handling in sub-classes.
	 *
	 * @return a new instance of the corresponding Baja component.
	 */
	abstract protected BAbstractComponent makeComp();
	

	/**
	 * Create a comment panel. This will return the Datenpunkt-Schluessel and
	 * comment fields if enabled on the component, or an empty panel if not.
	 * 
	 * @param editable
	 *            true if the text field should be writable
	 */
	protected Panel createCommentPanel(boolean editable)
	{
		Panel p = new Panel();

		VerticalLayout content = new VerticalLayout();

		// DPS enabled?
		if (comp.getDPSEnabled()) {
			String dpsKey = comp.getDatenpunktschluessel();

			/*
			 * Layout to display the Datenpunkt-Schluessel
			 */

			TextField tf = new TextField();

			// The caption is HTML, so only the lexicon text is put inside the span; a lexicon
			// entry with markup would be rendered, not shown as text.
			String lblText =
					String.format("<span style=\"font-weight:600\">%s</span>", lex.lexLabelDpschluessel());
			tf.setValue(dpsKey);
			tf.setWidth("100%");
			tf.setReadOnly(true);

			content.addComponent(new Label(lblText, ContentMode.HTML));
			content.addComponent(tf);

			content.setMargin(true);
			content.setSpacing(true);

		}

		// Comments enabled?
		if (comp.getKommentarEnabled()) {
			String commentText = comp.getKommentar();

			/*
			 * Layout to display the Kommentar
			 */

			String lblText =
					String.format("<span style=\"font-weight:600\">%s</span>", lex.lexLabelKommentar());
			// Kept in a field because the save button and handleComponentEvent() read it; it stays
			// null while comments are disabled.
			taComment = new TextArea();
			taComment.setRows(3);
			taComment.setWordwrap(true);
			taComment.setValue(commentText);
			taComment.setWidth("100%");

			content.addComponent(new Label(lblText, ContentMode.HTML));
			content.addComponent(taComment);

			content.setMargin(true);
			content.setSpacing(true);

			// Read-only is set after setValue(), because a read-only Vaadin field refuses value
			// changes.
			if (!editable) {
				taComment.setReadOnly(true);
			}
		}

		p.setContent(content);

		return p;

	}

	/*
	 * Create a panel to put the 'Save' and 'Close' buttons on.
	 * 
	 * @param props
	 *            The widget props.
	 * @param saveEnabled
	 *            True if saving is allowed.
	 */
	public Panel createButtonsPanel(final NvWidgetProperties props,
			boolean saveEnabled)
	{
		Panel buttonsPanel = new Panel();

		HorizontalLayout buttonsLayout = new HorizontalLayout();

		Button saveBtn = new Button(lex.lexButtonSpeichern());
		saveBtn.setClickShortcut(KeyCode.ENTER);
		saveBtn.setSizeFull();
		saveBtn.addClickListener((Button.ClickListener & Serializable) e -> {
			try {
				// The comment is written back only when it differs, so an unchanged save does not
				// fire a kommentar property change.
				if (comp.getKommentarEnabled()
						&& !taComment.getValue().equals(comp
								.getKommentar())) {
					comp.setKommentar(taComment.getValue());
				}
				// Any exception, including NumberFormatException from the alarm layout, ends the
				// save and shows the error notification instead of the saved notice.
				saveContent();
				Notification.show(lex.lexNotificationGespeichert(), "", Notification.Type.TRAY_NOTIFICATION);
			} catch (Exception exc) {
				Notification.show(lex.lexNotificationFehler(), exc.getMessage(),
						Notification.Type.ERROR_MESSAGE);
			}
		});

		buttonsLayout.addComponent(saveBtn);

		// Outside Workbench the popup is its own browser window, so closing needs both the UI
		// close and the browser-side window close.
		if (!props.getEnvironment().equals("wb")) // Not in workbench
		{
			Button closeBtn = new Button(lex.lexButtonSchliessen());
			closeBtn.setSizeFull();
			closeBtn.addClickListener((Button.ClickListener & Serializable) event -> {
				ui.close();
				JavaScript.eval("close()");
			});

			buttonsLayout.addComponent(closeBtn);

			buttonsLayout.setComponentAlignment(closeBtn,
					Alignment.MIDDLE_CENTER);
		}

		buttonsLayout.setSpacing(true);
		buttonsLayout.setMargin(true);
		buttonsLayout.setSizeFull();

		buttonsLayout.setComponentAlignment(saveBtn, Alignment.MIDDLE_CENTER);

		buttonsPanel.setContent(buttonsLayout);

		// The save button is hidden rather than left out, so the layout and the Enter shortcut
		// binding are built the same way either way.
		if (!saveEnabled) {
			saveBtn.setVisible(false);
		}

		return buttonsPanel;
	}

	/**
	 * When this popup is attached to the browser, register it for component
	 * events. Also, set the popup title.
	 * 
	 * @see #getTitle
	 */
	@Override
	public void attach(NvUI nvUI)
	{
		if (boundComp != null) {
			// Events come from boundComp, the live component, not from the copy in comp.
			binding = ui.registerForComponentEvents(boundComp, this);
		}
		Page.getCurrent().setTitle(getTitle());
	}

	/**
	 * When this popup is detached from the browser, unregister it from component
	 * events.
	 */
	@Override
	public void detach(NvUI nvUI)
	{
		// Set to null so a second detach does not unregister twice.
		if (binding != null) {
			ui.unregisterForComponentEvents(binding);
			binding = null;
		}
	}

	/**
	 * Set the theme of the ui and inject the title styles.
	 * <p>
	 * The theme comes from the renrira service if there is one. The
	 * "title-hand" style uses the hand background color of the service.
	 */
	protected void setStyles(NvUI nvUI)
	{
		// Get the style provided by the service.

		BRenriraService as = BRenriraService.loadService(boundComp);
		BHandBackgroundColor bgc = new BHandBackgroundColor();

		// Without the service the hand colour stays at the default BHandBackgroundColor and the
		// theme falls back to reindeer.
		if (as != null) {
			bgc = as.getHandBackgroundColor();
			nvUI.setTheme(as.getPopupTheme());
		} else {
			nvUI.setTheme("reindeer");
		}

		nvUI.setStyle(
				"titles",
				".title-black{font-weight:800;color:" + "black" + ";}"
						+ ".title-red{font-weight:800;color:" + "red" + ";}"
						+ ".title-yellow{font-weight:800;color:" + "yellow"
						+ ";}" + ".title-blue{font-weight:800;color:" + "blue"
						+ ";}" + ".title-hand{font-weight:800;color:" + "black"
						+ ";background-color:" + bgc.toRGB() + ";}");
	}

	/**
	 * Handle a property change on the bound component: refresh the comment
	 * field, synchronize with the live component and update the content.
	 * 
	 * @param event
	 *            The component event.
	 */
	@Override
	public void handleComponentEvent(BComponentEvent event)
	{
		// Only property changes refresh the popup; added, removed and other events are ignored.
		if (event.getId() != BComponentEvent.PROPERTY_CHANGED) {
			return;
		}

		// The comment field is set from boundComp, not comp, because fromLive() has not yet run
		// for this event.
		if (event.getSlotName().equals("kommentar")) 
		{
			// Only if the kommentar is enabled on the boundComp
			// and the comment field exists.
			if ( boundComp != null 
					&& ((BBoolean)boundComp.get("kommentarEnabled")).getBoolean()
					&& taComment !=null )
			{
			  boolean readOnly = taComment.isReadOnly();
			  taComment.setReadOnly(false);
			  taComment.setValue(boundComp.get("kommentar").toString(context));
			  taComment.setReadOnly(readOnly);
      }
		}

		// The copy happens before updateContent() so subclasses read the new values from comp.
		fromLive();
		updateContent(event);

	}

	/** Get a title for the popup. */
	protected String getTitle()
	{
		if (comp != null && comp.getBMK() != null) {
			return comp.getBMK();
		} else {
			return "Component";
		}
	}
	
	/**
	 * Get the style name for the 'CurrentMesswert-Value' element.
	 * <p>
	 * For components that are in hand override mode the style "title-hand" is
	 * used, which has the hand background color set on the service.
	 * @return the style name
	 */
	public String getMesswertStyle()
	{
		BValue value = comp.get("handOverride");
		
		// A missing or non-status handOverride slot falls back to the plain style.
		if (value != null && value instanceof BStatusBoolean)
		{
		  BStatusBoolean handOverride = (BStatusBoolean)value;
		  if (handOverride.getValue()) return "title-hand";
		}
		// The default style name.
		return "title-black";
	}

	/**
	 * Save the alarm settings, if applicable.
	 * 
	 * @throws NumberFormatException
	 *             if a value couldn't be set.
	 */
	protected void saveContent() throws NumberFormatException
	{
		// If the alarm tab layout is available. 
		// perform saving content
		if (alarmTabLayout != null) {
			alarmTabLayout.saveContent();
		}

	}

	/*
	 * Update the content of the popup.
	 * 
	 * This method is called from the event handler fired when the component
	 * changes. The event is forwarded.
	 */
	abstract protected void updateContent(BComponentEvent event);

	/**
	 * Synchronize comp with the live one by copying the slots.
	 */
	protected synchronized void fromLive()
	{
		// Both checks make the copy a no-op before init() and when the live component is edited
		// directly.
		if (comp == null || boundComp == null) {
			return;
		} else if (comp == boundComp) {
			return;
		} else {
			BRenriraService.copySlots(boundComp, comp, true);

		}
	}

	/** Copy the Slots from the comp onto the live component.*/
	protected synchronized void toLive()
	{
		if (comp == null || boundComp == null) {
			return;
		} else if (comp == boundComp) {
			return;
		} else {
			BRenriraService.copySlots(comp, boundComp, false);
		}
	}

	/**
	 * Convert a double to a string.
	 * 
	 * @param val
	 *            the value to convert.
	 * @return the converted value.
	 */
	protected String doubleToString(double val)
	{
		// Always two decimals and no grouping, so 1234.5 becomes 1234,50 in a German locale and
		// 1234.50 in English.
		NumberFormat fmt = NumberFormat.getInstance(ui.getLocale());
		fmt.setMaximumFractionDigits(2);
		fmt.setMinimumFractionDigits(2);
		fmt.setGroupingUsed(false);
		
		return fmt.format(val);
	}

	/**
	 * Convert a string to a double.
	 * 
	 * @param val
	 *            the value to convert.
	 * @return the converted value.
	 * @throws NumberFormatException
	 *             when val doesn't contain a properly formatted double.
	 */
	protected double stringToDouble(String val) throws NumberFormatException
	{
		// A comma is accepted as decimal separator, so "12,5" parses as 12.5; text with grouping
		// separators such as "1.234,5" fails, and null throws NullPointerException.
		return Double.parseDouble(val.replace(',', '.'));
	}

	/** The component which we edit: a virtual one or boundComp itself. */
	protected BAbstractComponent comp = null;
	protected BComponent boundComp = null;
	protected BConverter conv = null;
	protected NvBinding binding = null;
	protected ComponentPermissions perm = null;
	protected Context context = null;
  protected NvUI ui = null;
  TextArea taComment = null;

	protected ChartLayout chartTabLayout;

	protected AlarmLayout alarmTabLayout;


  // Facets marking a popup.
  public static final String IS_POPUP = "isPfPopup";
  
  /**
   * Facets that mark a popup through the IS_POPUP key.
   */
  public static final BFacets imgFacets = BFacets.make(IS_POPUP, true);

	/*
	 * Translation lexicon.
	 */
	protected Lex lex;
	public static final Type TYPE = Sys.loadType(BAbstractPopupView.class);
	
}

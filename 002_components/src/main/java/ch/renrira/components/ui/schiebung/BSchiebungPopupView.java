/*
 * Builds the popup for Schiebung components. The data tab edits four parameters, X1, X2, Y1 and
 * Y2, laid out around a converted image, with the live output at the top and the live input at the
 * bottom. A comment panel and optional trend and alarm tabs complete it. updateContent copies the
 * component's out and inAuto values, the four parameters and the image into the widgets.
 * saveContent reads the text fields back, checks each against its limits and writes it to the
 * component. The text fields and value labels are created with the instance, so both methods can
 * use them; only img may still be null, which updateContent checks.
 */
package ch.renrira.components.ui.schiebung;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.schiebung.BAbstractSchiebung;
import ch.renrira.components.schiebung.BSchiebung;
import ch.renrira.components.ui.BAbstractPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.ExternalResource;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.MarginInfo;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import javax.baja.converters.BObjectToString;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

@NiagaraType(agent = @AgentOn(types = { "renriraComponents:Schiebung", "renriraComponents:VirtualSchiebung",
		"renriraComponents:SchiebungProxy" }, requiredPermissions = "r"))
public class BSchiebungPopupView extends BAbstractPopupView {

	/*-
	 ////////////////////////////////////////////////////////////////
	 // NiagaraType
	 ////////////////////////////////////////////////////////////////
	 */

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BSchiebungPopupView.class);

	@Override
	public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props) {
		// init comes first because every later step reads comp, perm and lex.
		init(nvUI, props);

		final TabSheet tabSheet = new TabSheet();
		tabSheet.setWidth(100, Sizeable.Unit.PERCENTAGE);
		tabSheet.setSizeFull();
		tabSheet.addStyleName("framed");

		VerticalLayout dataTabLayout = new VerticalLayout();

		dataTabLayout.addComponent(createSchiebungEditor());
		dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
		dataTabLayout.setMargin(true);
		dataTabLayout.setSpacing(true);

		tabSheet.addTab(dataTabLayout, lex.lexTabsData());

		if (comp.getHistoryVisible()) {
			chartTabLayout = new ChartLayout(comp);
			tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
		}

		// The alarm tab is optional; updateContent forwards events to it only when it was created
		// here.
		if (comp.getAlarmVisible()) {
			alarmTabLayout = new AlarmLayout(comp, perm);
			tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
		}
		// ///////////////////////////
		// Main Layout
		// ///////////////////////////
		final VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.addComponent(tabSheet);
		// updateContent(null) follows once the editor exists, so the fields hold the component's
		// values before the layout is returned.
		mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));

		// update content
		updateContent(null);

		return mainLayout;
	}

	@Override
	protected BAbstractComponent makeComp() {
		// Supplies a new BSchiebung as the component instance for the base class.
		return new BSchiebung();
	}

	/*-
	 ////////////////////////////////////////////////////////////////
	 // Vaadin Components
	 ////////////////////////////////////////////////////////////////
	 */
	@SuppressWarnings("serial")
	private Component createSchiebungEditor() {

		BAbstractSchiebung schiebubng = (BAbstractSchiebung) comp;

		// The panel caption is the component's frame label.
		Panel panel = new Panel(((BAbstractSchiebung) comp).getFrameLabel());
		VerticalLayout dataContent = new VerticalLayout();
		HorizontalLayout ausgangLayout = new HorizontalLayout();
		HorizontalLayout eingangLayout = new HorizontalLayout();
		// X parameters sit in one row (label, field, filler, label, field); Y parameters sit in
		// one column.
		GridLayout paramXLayout = new GridLayout(5, 1);
		GridLayout paramYLayout = new GridLayout(1, 5);
		GridLayout paramLayout = new GridLayout(2, 2);
		GridLayout imageLayout = new GridLayout(1, 1);

		VerticalLayout fillerY = new VerticalLayout(new Label(" "));
		HorizontalLayout fillerX = new HorizontalLayout(new Label(" "));
		// create image
		img = new Image(null);

		lblX1 = new Label(lex.lexSchiebungX1());
		lblX2 = new Label(lex.lexSchiebungX2());
		lblY1 = new Label(lex.lexSchiebungY1());
		lblY2 = new Label(lex.lexSchiebungY2());

		// HTML content mode makes the &nbsp; entities render as spacing after the caption, so the
		// lexicon text is also read as HTML.
		lblAusgang = new Label(lex.lexSchiebungOutput() + "&nbsp; &nbsp;", ContentMode.HTML);
		lblEingang = new Label(lex.lexSchiebungInput() + "&nbsp; &nbsp;", ContentMode.HTML);

		lblAusgang.addStyleName("title-black");
		lblEingang.addStyleName("title-black");
		lblX1.addStyleName("title-black");
		lblX2.addStyleName("title-black");
		lblY1.addStyleName("title-black");
		lblY2.addStyleName("title-black");

		// Each parameter field is four columns wide.
		valX1.setColumns(4);
		valX2.setColumns(4);
		valY1.setColumns(4);
		valY2.setColumns(4);

		imageLayout.addComponent(img);
		imageLayout.setMargin(true);

		// The axis caption is shown as plain text, with non-breaking spaces keeping a gap before it.
		lblBeschriftungX = new Label("\u00A0\u00A0" + ((BAbstractSchiebung) comp).getBeschriftungX(),
				ContentMode.TEXT);
		lblBeschriftungY = new Label("\u00A0\u00A0" + ((BAbstractSchiebung) comp).getBeschriftungY(),
				ContentMode.TEXT);

		lblBeschriftungX.addStyleName("title-black");
		lblBeschriftungY.addStyleName("title-black");

		// Each value row reads caption, current value, then axis caption; the input row carries
		// the X caption and the output row the Y caption.
		eingangLayout.addComponent(lblEingang);
		eingangLayout.addComponent(valEingang);
		eingangLayout.addComponent(lblBeschriftungX);

		ausgangLayout.addComponent(lblAusgang);
		ausgangLayout.addComponent(valAusgang);
		ausgangLayout.addComponent(lblBeschriftungY);

		eingangLayout.setMargin(true);
		ausgangLayout.setMargin(true);

		paramXLayout.addComponent(lblX1);
		paramXLayout.addComponent(valX1);
		paramXLayout.addComponent(fillerX);
		paramXLayout.addComponent(lblX2);
		paramXLayout.addComponent(valX2);

		paramXLayout.setComponentAlignment(lblX1, Alignment.MIDDLE_RIGHT);
		paramXLayout.setComponentAlignment(valX1, Alignment.MIDDLE_LEFT);
		paramXLayout.setComponentAlignment(lblX2, Alignment.MIDDLE_RIGHT);
		paramXLayout.setComponentAlignment(valX2, Alignment.MIDDLE_LEFT);

		paramXLayout.setSizeFull();
		fillerX.setSizeFull();

		// Y2, written through setY2Max, is placed above Y1, written through setY1Min, with the
		// 75px filler between them.
		paramYLayout.addComponent(lblY2);
		paramYLayout.addComponent(valY2);
		paramYLayout.addComponent(fillerY);
		paramYLayout.addComponent(lblY1);
		paramYLayout.addComponent(valY1);

		paramYLayout.setComponentAlignment(lblY2, Alignment.MIDDLE_CENTER);
		paramYLayout.setComponentAlignment(valY2, Alignment.MIDDLE_CENTER);
		paramYLayout.setComponentAlignment(lblY1, Alignment.MIDDLE_CENTER);
		paramYLayout.setComponentAlignment(valY1, Alignment.MIDDLE_CENTER);

		paramYLayout.setColumnExpandRatio(0, 1);

		fillerY.setHeight("75px");
		paramYLayout.setMargin(new MarginInfo(false, false, false, true));

		// GridLayout fills left to right, then row by row. This 2x2 grid therefore puts the Y
		// column top left, the image top right, an empty label bottom left, and the X row bottom
		// right under the image.
		paramLayout.setSizeFull();
		paramLayout.addComponent(paramYLayout);
		paramLayout.addComponent(imageLayout);
		paramLayout.addComponent(new Label(" "));
		paramLayout.addComponent(paramXLayout);

		// The output row goes above the grid and the input row below it.
		dataContent.addComponent(ausgangLayout);
		dataContent.addComponent(paramLayout);
		dataContent.addComponent(eingangLayout);
		panel.setContent(dataContent);

		// Without set-point permission the four fields stay visible but disabled.
		if (!perm.canSetPoint()) {
			valX1.setEnabled(false);
			valX2.setEnabled(false);
			valY1.setEnabled(false);
			valY2.setEnabled(false);
		}

		return panel;
	}

	/**
	 * Validates each parameter against its limits in turn; stops at the first
	 * value out of range and shows an error.
	 */
	@Override
	protected void saveContent() throws NumberFormatException {
		super.saveContent();

		BAbstractSchiebung schiebung = (BAbstractSchiebung) comp;

		// Worked case: X1 limits 0..50 and a field text of "20" set X1Min to 20. If X2 then holds
		// "120" with limits 50..100, the error text formatted with 50.0 and 100.0 is shown and the
		// method returns. X1Min stays written, and updateContent and toLive are skipped.
		double value = this.stringToDouble(this.valX1.getValue());
		double low = schiebung.getX1LowLimit();
		double high = schiebung.getX1HighLimit();

		// Both limits are inclusive; a NaN value fails both comparisons and lands in the error
		// branch.
		if (value >= low && value <= high) {
			schiebung.setX1Min(value);
		} else {
			String msg = String.format(lex.lexSchiebungErrorX1(), low, high);
			Notification.show(msg, Notification.Type.ERROR_MESSAGE);
			return;
		}

		value = this.stringToDouble(this.valX2.getValue());
		low = schiebung.getX2LowLimit();
		high = schiebung.getX2HighLimit();

		if (value >= low && value <= high) {
			schiebung.setX2Max(value);
		} else {
			String msg = String.format(lex.lexSchiebungErrorX2(), low, high);
			Notification.show(msg, Notification.Type.ERROR_MESSAGE);
			return;
		}

		value = this.stringToDouble(this.valY1.getValue());
		low = schiebung.getY1LowLimit();
		high = schiebung.getY1HighLimit();

		if (value >= low && value <= high) {
			schiebung.setY1Min(value);
		} else {
			String msg = String.format(lex.lexSchiebungErrorY1(), low, high);
			Notification.show(msg, Notification.Type.ERROR_MESSAGE);
			return;
		}

		value = this.stringToDouble(this.valY2.getValue());
		low = schiebung.getY2LowLimit();
		high = schiebung.getY2HighLimit();

		if (value >= low && value <= high) {
			schiebung.setY2Max(value);
		} else {
			String msg = String.format(lex.lexSchiebungErrorY2(), low, high);
			Notification.show(msg, Notification.Type.ERROR_MESSAGE);
			return;
		}

		// Reached only when all four values pass; the fields are refreshed from the component
		// before toLive.
		this.updateContent(null);
		this.toLive();
	}

	@Override
	protected void updateContent(BComponentEvent event) {

		BAbstractSchiebung schiebung = (BAbstractSchiebung) comp;

		// One converter serves both values; each setFormat replaces the pattern before convert.
		// String.valueOf turns a null result into the text "null".
		BObjectToString converter = new BObjectToString();
		converter.setFormat(BFormat.make("%out.value%"));
		valAusgang.setValue(String.valueOf(converter.convert(schiebung, null, context)));

		converter.setFormat(BFormat.make("%inAuto.value%"));
		valEingang.setValue(String.valueOf(converter.convert(schiebung, null, context)));

		// The double values become strings through String.valueOf, so 20.0 gives "20.0"; a field
		// typed as "20" differs and is rewritten to "20.0", while matching fields are left
		// untouched.
		String y2 = String.valueOf(schiebung.getY2Max());
		String y1 = String.valueOf(schiebung.getY1Min());
		String x2 = String.valueOf(schiebung.getX2Max());
		String x1 = String.valueOf(schiebung.getX1Min());

		if (!y2.equals(this.valY2.getValue())) {
			this.valY2.setValue(String.valueOf(schiebung.getY2Max()));
		}

		if (!y1.equals(this.valY1.getValue())) {
			this.valY1.setValue(String.valueOf(schiebung.getY1Min()));
		}

		if (!x1.equals(this.valX1.getValue())) {
			this.valX1.setValue(String.valueOf(schiebung.getX1Min()));
		}

		if (!x2.equals(this.valX2.getValue())) {
			this.valX2.setValue(String.valueOf(schiebung.getX2Max()));
		}

		// The image is refreshed only when both img and conv exist; the first ord of the converted
		// BImage is resolved to a resource through the servlet context.
		if ((this.img != null) && (this.conv != null)) {
			BImage bImg = (BImage) this.conv.convert(schiebung, null, this.imgFacets);
			ExternalResource imgRes = this.ui.getServletContext().getOrdResource(bImg.getOrdList().get(0));
			this.img.setSource(imgRes);
		}

		if (this.alarmTabLayout != null)
			this.alarmTabLayout.updateContent(event);

	}

	// ///////////////////////////////////////////////
	// Attributes
	// ///////////////////////////////////////////////
	protected Image img = null;
	BFacets imgContext;
	Label lblAusgang;
	Label lblEingang;
	Label lblBeschriftungX = null;
	Label lblBeschriftungY = null;

	Label lblX1;
	Label lblX2;
	Label lblY1;
	Label lblY2;

	// Created with the instance so updateContent and saveContent can read and write them even
	// before createSchiebungEditor adds them to a layout.
	TextField valX1 = new TextField();
	TextField valX2 = new TextField();
	TextField valY1 = new TextField();
	TextField valY2 = new TextField();

	Label valAusgang = new Label();
	Label valEingang = new Label();
}

/*
 * Lays out a chart panel under a row of controls: a refresh button, a time range selector and two
 * date fields for a custom range. The chart's config comes from a ChartHistoryAmConfigProvider
 * that starts on the last 24 hours. Picking a preset range regenerates the chart at once. Picking
 * the custom range only shows the date fields, and the refresh button then builds params from
 * them.
 */
package ch.renrira.components.ui.chart;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.lexicon.Lex;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.amcharts.NvAmChart;
import com.calbetra.envas.ui.fieldeditors.NvAbsTimeFE;
import com.vaadin.data.Property;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.combobox.FilteringMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.sys.BAbsTime;

public class ChartLayout extends VerticalLayout {
    public ChartLayout(BAbstractComponent comp){
        // The lexicon follows the current UI locale and supplies the button and range captions.
        lex = Lex.make(NvUI.getNvCurrent().getLocale());

        Panel chartPanel = new Panel();
        this.chart =  new NvAmChart();
        this.chart.setWidth(100, Sizeable.Unit.PERCENTAGE);
        this.chart.setHeight(450, Sizeable.Unit.PIXELS);

        // The initial range matches the value the selector is set to below, so chart and selector
        // agree on first display.
        configProvider = new ChartHistoryAmConfigProvider(comp, new ChartParams(comp, ChartParams.RANGE_LAST24HOURS));
        chart.setConfigProvider(configProvider);

        Button refreshButton = new Button(lex.lexLabelRefresh());
        refreshButton.addClickListener(new Button.ClickListener() {
            @Override
            public void buttonClick(Button.ClickEvent clickEvent) {
                ChartParams params = null;
                // The selector is read at click time, so it may be created after this listener is
                // attached.
                Integer selectedValue = (Integer) timeRangeSelect.getValue();
                // For the custom range the window comes straight from the two date fields; any
                // other choice rebuilds the preset window from the current time.
                if (selectedValue == ChartParams.RANGE_RANGE) {
                    params = new ChartParams();
                    params.setTimeFrom(timeFromFE.getValue());
                    params.setTimeTo(timeToFE.getValue());
                } else {
                    params = new ChartParams(comp, (Integer) timeRangeSelect.getValue());
                }

                try {
                    configProvider.updateChart(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        refreshButton.setStyleName("small");

            // The date fields already exist here because field initializers run before the
            // constructor body; they stay hidden until the custom range is chosen and both start
            // at the construction time.
            timeFromFE.setVisible(false);
            timeToFE.setVisible(false);
            timeFromFE.setValue(timeFrom);
            timeToFE.setValue(timeTo);

            timeFromFE.setBuffered(false);
            timeToFE.setBuffered(false);

            timeRangeSelect = new ComboBox();
            // Null selection and new items are disallowed, so the selected value is always one of
            // the range constants added below.
            timeRangeSelect.setNullSelectionAllowed(false);
            timeRangeSelect.setFilteringMode(FilteringMode.OFF);
            timeRangeSelect.setNewItemsAllowed(false);
            timeRangeSelect.setImmediate(true);
            timeRangeSelect.setStyleName("small");

            timeRangeSelect.addItem(ChartParams.RANGE_TODAY);
            timeRangeSelect.addItem(ChartParams.RANGE_LAST24HOURS);
            timeRangeSelect.addItem(ChartParams.RANGE_YESTERDAY);
            timeRangeSelect.addItem(ChartParams.RANGE_LAST7DAYS);
            timeRangeSelect.addItem(ChartParams.RANGE_MONTH2DATE);
            timeRangeSelect.addItem(ChartParams.RANGE_YEAR2DATE);
            timeRangeSelect.addItem(ChartParams.RANGE_LASTMONTH);
            timeRangeSelect.addItem(ChartParams.RANGE_LASTYEAR);
            timeRangeSelect.addItem(ChartParams.RANGE_RANGE);
            timeRangeSelect.setItemCaption(ChartParams.RANGE_TODAY, lex.lexRangeToday());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_LAST24HOURS, lex.lexRangeLast24Hours());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_YESTERDAY, lex.lexRangeYesterday());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_LAST7DAYS, lex.lexRangeLast7Days());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_MONTH2DATE, lex.lexRangeCurrentMonth());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_YEAR2DATE, lex.lexRangeCurrentYear());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_LASTMONTH, lex.lexRangeLastMonth());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_LASTYEAR, lex.lexRangeLastYear());
            timeRangeSelect.setItemCaption(ChartParams.RANGE_RANGE, lex.lexRangeRange());
            // Set before the listener is added, so this initial choice does not trigger a second
            // chart update.
            timeRangeSelect.setValue(ChartParams.RANGE_LAST24HOURS);
            timeRangeSelect.addValueChangeListener((Property.ValueChangeListener & Serializable) valuechangeevent -> {
                Integer selectedValue = (Integer)timeRangeSelect.getValue();
                // Choosing the custom range only reveals the date fields; the chart changes when
                // refresh is pressed.
                if (selectedValue == ChartParams.RANGE_RANGE){
                    timeFromFE.setVisible(true);
                    timeToFE.setVisible(true);
                }else{
                    timeFromFE.setVisible(false);
                    timeToFE.setVisible(false);
                    ChartParams params = new ChartParams(comp, selectedValue);
                    try{
                        configProvider.updateChart(params);
                    }catch(Exception e){e.printStackTrace();}
                }
            });

        chartPanel.setContent(chart);

        VerticalLayout vlRangeFromTo = new VerticalLayout();
        // Three columns in one row: refresh button, range selector, then the stacked date fields.
        GridLayout gl = new GridLayout(3, 1);
        vlRangeFromTo.addComponent(timeFromFE);
        vlRangeFromTo.addComponent(timeToFE);
        vlRangeFromTo.setSpacing(true);
        gl.setMargin(true);
        gl.setSpacing(true);
        gl.addComponent(refreshButton);
        gl.addComponent(timeRangeSelect);
        gl.addComponent(vlRangeFromTo);
        gl.setComponentAlignment(refreshButton, Alignment.MIDDLE_CENTER);
        gl.setComponentAlignment(timeRangeSelect, Alignment.MIDDLE_CENTER);
        gl.setComponentAlignment(vlRangeFromTo, Alignment.MIDDLE_CENTER);
        addComponent(gl);

        addComponent(chartPanel);
        chartPanel.setSizeFull();

        setComponentAlignment(chartPanel, Alignment.MIDDLE_CENTER);
        setSizeFull();

        setMargin(true);
        setSpacing(true);
    }

    public Component getChart(){
        return this.chart;
    }

    protected Lex lex;
    private NvAmChart chart;
    private ComboBox timeRangeSelect;

    private ChartHistoryAmConfigProvider configProvider;

    private BAbsTime timeFrom = BAbsTime.now();
    private BAbsTime timeTo = BAbsTime.now();
    /**
     * Created with the layout itself, because the constructor uses them before any other
     * assignment.
     */
    NvAbsTimeFE timeFromFE = new NvAbsTimeFE();
    NvAbsTimeFE timeToFE = new NvAbsTimeFE();
}

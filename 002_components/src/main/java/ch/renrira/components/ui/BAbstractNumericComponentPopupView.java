/*
 * Builds the actual-value panel used by numeric popup views. It holds a grid of lexicon labels
 * next to a measurement label and two buffered text fields for the high and low alarm limits. The
 * fields are protected so subclasses can fill and read them, but they are null until
 * createIstWertPanel has run. When perm does not allow setting points, both alarm fields are
 * disabled.
 */
package ch.renrira.components.ui;

import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BAbstractNumericComponentPopupView
    extends BAbstractPopupView
{
  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BAbstractNumericComponentPopupView.class);

  protected Label lblMesswert;
  protected Label lblAlarmwertH;
  protected Label lblAlarmwertL;
  protected Label valMesswert;
  protected TextField valAlarmwertH;
  protected TextField valAlarmwertL;

  protected Panel createIstWertPanel() {
    Panel dataPanel = new Panel(lex.lexLabelIstwert());
    // Two columns, so the components added below fill the grid row by row, each label followed by
    // its value. Only three of the four rows are used.
    GridLayout dataContent = new GridLayout(2, 4);
    VerticalLayout dataLayout = new VerticalLayout();

    lblMesswert = new Label(lex.lexLabelMesswert());
    lblAlarmwertH = new Label(lex.lexAlarmwertWertHigh() + ": ");
    lblAlarmwertL = new Label(lex.lexAlarmwertWertLow() + ": ");

    valAlarmwertH = new TextField();
    valAlarmwertL = new TextField();
    valMesswert = new Label();

    valAlarmwertH.setSizeFull();
    valAlarmwertL.setSizeFull();
    // Buffered fields keep typed values until they are committed, so edits do not reach the data
    // source right away.
    valAlarmwertH.setBuffered(true);
    valAlarmwertL.setBuffered(true);

    // The measurement label's style comes from getMesswertStyle, which lets subclasses style it
    // differently from the black alarm titles.
    lblMesswert.addStyleName(getMesswertStyle());
    lblAlarmwertH.addStyleName("title-black");
    lblAlarmwertL.addStyleName("title-black");

    dataContent.addComponent(lblMesswert);
    dataContent.addComponent(valMesswert);
    dataContent.addComponent(lblAlarmwertH);
    dataContent.addComponent(valAlarmwertH);
    dataContent.addComponent(lblAlarmwertL);
    dataContent.addComponent(valAlarmwertL);
    dataContent.setSizeFull();
    dataContent.setSpacing(true);
    dataLayout.addComponent(dataContent);
    dataLayout.setMargin(true);
    dataLayout.setSizeFull();
    dataPanel.setContent(dataLayout);
    dataPanel.setSizeFull();
    if (!perm.canSetPoint()) {
      valAlarmwertH.setEnabled(false);
      valAlarmwertL.setEnabled(false);
    }

    return dataPanel;
  }
}

/*
 * Edits a CounterSelector in Workbench as a two-column grid of six labelled checkboxes, one for
 * each counter value. doLoadValue copies the selector's six flags into the boxes, and the links
 * set up in the constructor mark the editor modified whenever a box is toggled. doSaveValue then
 * builds a new selector from the current box states.
 */
package ch.renrira.components.ui.counter;

import ch.renrira.components.counter.BCounterSelector;
import ch.renrira.components.lexicon.Lex;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@SuppressWarnings("serial")
@NiagaraType(
	agent = @AgentOn( 
		types={
			"renriraComponents:CounterSelector"
		}, 
		requiredPermissions= "r"
	)
)
public class BCounterSelectorFE extends BWbFieldEditor
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCounterSelectorFE.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BCounterSelectorFE()
  {
      // With two columns, each pair of add calls forms one row: a label in the first column and
      // its named checkbox in the second.
      BGridPane grid = new BGridPane(2);
      
      // lex and the checkboxes are field initializers, so they already exist when the constructor
      // body runs, even though they are declared below it.
      grid.add(null, new BLabel(lex.lexCounterLabelDurchfluss()));
      grid.add("dfl", durchflussCB);
      grid.add(null, new BLabel(lex.lexCounterLabelLeistung()));
      grid.add("lst", leistungCB);
      grid.add(null, new BLabel(lex.lexCounterLabelVorlaufTemp()));
      grid.add("vlt", vorlaufCB);
      grid.add(null, new BLabel(lex.lexCounterLabelRuecklaufTemp()));
      grid.add("rlt", ruecklaufCB);
      grid.add(null, new BLabel(lex.lexCounterLabelEnergie()));
      grid.add("ene", energieCB);
      grid.add(null, new BLabel(lex.lexCounterLabelVolumen()));
      grid.add("vol", volumeCB);

      setContent(grid);
      
      // Each checkbox is linked to setModified, so toggling any of them marks the editor as
      // modified.
      linkTo(durchflussCB, BCheckBox.selected, setModified);
      linkTo(leistungCB, BCheckBox.selected, setModified);
      linkTo(vorlaufCB, BCheckBox.selected, setModified);
      linkTo(ruecklaufCB, BCheckBox.selected, setModified);
      linkTo(energieCB, BCheckBox.selected, setModified);
      linkTo(volumeCB, BCheckBox.selected, setModified);
  }

  protected void doLoadValue(BObject value, Context context) throws Exception
  {
    BCounterSelector sel = (BCounterSelector)value;
    
    // Each checkbox takes the boolean of the matching selector slot; volumeCB reads the slot
    // through getVolumne.
    durchflussCB.setSelected(sel.getDurchfluss().getBoolean());
    leistungCB.setSelected(sel.getLeistung().getBoolean());
    vorlaufCB.setSelected(sel.getVorlaufTemperatur().getBoolean());
    ruecklaufCB.setSelected(sel.getRuecklaufTemperatur().getBoolean());
    energieCB.setSelected(sel.getEnergie().getBoolean());
    volumeCB.setSelected(sel.getVolumne().getBoolean());
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {    
    // The arguments must follow make's parameter order: Durchfluss, Leistung, Vorlauf, Ruecklauf,
    // Energie, Volumen. The incoming value is not read, so the saved selector depends only on the
    // six boxes.
    BCounterSelector sel = BCounterSelector.make(
    		durchflussCB.getSelected(),
    		leistungCB.getSelected(),
    		vorlaufCB.getSelected(),
    		ruecklaufCB.getSelected(),
    		energieCB.getSelected(),
    		volumeCB.getSelected()
    );
    return sel;
  }

	protected Lex lex = Lex.make();
	
	BCheckBox durchflussCB = new BCheckBox();
	BCheckBox leistungCB = new BCheckBox();
	BCheckBox vorlaufCB = new BCheckBox();
	BCheckBox ruecklaufCB = new BCheckBox();
	BCheckBox energieCB = new BCheckBox();
	BCheckBox volumeCB = new BCheckBox();
}

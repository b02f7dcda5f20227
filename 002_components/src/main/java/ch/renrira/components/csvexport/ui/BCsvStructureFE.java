/*
 * Edits a BCsvStructure as a list of rows, one BFrozenEnumFE per BCsvField. makeRowValues turns
 * the loaded structure into its field array, addRowWidget builds and loads an editor for each row
 * value, and makeSaveValue reads the editors back in row order into a new BCsvStructure.
 */
package ch.renrira.components.csvexport.ui;

import ch.renrira.components.csvexport.BCsvField;
import ch.renrira.components.csvexport.BCsvStructure;

import com.tridium.workbench.fieldeditors.BFrozenEnumFE;
import com.tridium.workbench.fieldeditors.BMultiRowFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
public final class BCsvStructureFE extends BMultiRowFE {

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BCsvStructureFE.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  protected Object[] makeRowValues(BObject val, Context cx) throws Exception {
    
    // The structure is kept in a field as well as being unpacked here.
    csvStructure = (BCsvStructure)val;
    BCsvField[] fields = csvStructure.getFields();
    
    // Java array covariance lets the BCsvField[] be returned as Object[] without copying.
    return (Object[])fields;
  }

  @Override
  protected BObject makeSaveValue(BWidget[] rows, BObject val, Context cx)
    throws CannotSaveException, Exception 
  {
    // The Array is typed with BCsvField.class, so trim yields a BCsvField[] and the cast below
    // holds.
    Array arr = new Array(BCsvField.class);
    for (int i = 0; i < rows.length; ++i)
    {
      // Each row is one of the BFrozenEnumFE editors made in addRowWidget.
      BFrozenEnumFE fieldFE = (BFrozenEnumFE)rows[i];
      BCsvField field = (BCsvField)fieldFE.saveValue(cx);
      arr.add(field);
    }
    
    return new BCsvStructure((BCsvField[])arr.trim());
  }

  @Override
  protected BWidget addRowWidget(BWidget parentWidget, Object rowVal, Context cx) {
    BCsvField field = (BCsvField) rowVal;

    // A null row value, such as a row with no field yet, starts as BCsvField.DEFAULT.
    if (field == null)
    {
      field = BCsvField.DEFAULT;
    }

    BFrozenEnumFE fieldFE = new BFrozenEnumFE();
    parentWidget.add(null, fieldFE);
    fieldFE.loadValue(field, cx);
    // Edits in a row mark the whole structure editor as modified.
    linkTo(fieldFE, BWbFieldEditor.setModified, setModified);
    return fieldFE;
  }
  
  BCsvStructure csvStructure = null;
  
}

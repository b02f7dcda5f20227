/*
 * Component view for Schiebung and SchiebungProxy that keeps the base behaviour except for the
 * value label. That label is a BBoundLabel whose text is a single space rather than a converted
 * value. started only delegates to the base class.
 */
package ch.renrira.components.ui.schiebung;

import ch.renrira.components.ui.BAbstractComponentView;

import com.tridium.kitpx.BBoundLabel;

import javax.baja.converters.BObjectToString;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType (
        agent = @AgentOn (
                types = { "renriraComponents:Schiebung", "renriraComponents:SchiebungProxy" }, 
                requiredPermissions = "r"
        )
)
public class BSchiebungView extends BAbstractComponentView
{
   /*-
    ////////////////////////////////////////////////////////////////
    // NiagaraType
    ////////////////////////////////////////////////////////////////
    */

   @Override
   public Type getType() 
   { 
      return TYPE; 
   }
   public static final Type TYPE = Sys.loadType(BSchiebungView.class);

   @Override
   protected BBoundLabel createValueLabel(BComponent component, BObjectToString converter)
   {
      // The label does not depend on the component or converter arguments; it shows the same blank
      // text whatever the component's state.
      BBoundLabel lbl = new BBoundLabel();
      lbl.setText(" ");
      return lbl;
   }

   @Override
   public void started() throws Exception
   {
      super.started();
   }
   
}

/*
 * A popup view that, on each component event, converts the component to a BImage and points a
 * Vaadin Image at the resource for that image's first ord. The update is skipped until a subclass
 * has set img and a converter is present.
 */
package ch.renrira.components.ui;

import com.vaadin.server.ExternalResource;
import com.vaadin.ui.Image;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BAbstractBooleanComponentPopupView extends BAbstractPopupView
{

  /* ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BAbstractBooleanComponentPopupView.class);

  // ------------ END BAJA AUTO GENERATED CODE -------------- //

  @Override
  protected void updateContent(BComponentEvent event)
  {
    // Without both the target widget and a converter there is nothing to show, so the event is
    // ignored.
    if ((img != null) && (conv != null))
    {

      BImage bImg = (BImage)conv.convert(comp, null, null);
      // Only the first ord of the image's ord list is used.
      ExternalResource imgRes =
          ui.getServletContext().getOrdResource(bImg.getOrdList().get(0));
      img.setSource(imgRes);
      // Marks the Image as changed so Vaadin sends the new source to the client.
      img.markAsDirty();
    }
  }

  /**
   * Stays null until a subclass assigns it, and updateContent does nothing while it is null.
   */
  protected Image img = null;

}

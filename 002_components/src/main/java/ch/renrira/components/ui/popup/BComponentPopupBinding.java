/*
 * Binding that attaches to a Workbench widget, watches its mouse events and, on click, opens a
 * Workbench dialog showing the bound ORD resolved against the shell's active ORD. started links
 * the widget's mouseEvent topic to this binding's mouseEvent action, so doMouseEvent sees every
 * event. Entering sets the status text and a hand cursor, exiting clears them, and a release opens
 * the popup while the pointer is still over the widget. isOver and restoreCursor carry state
 * between these handlers. The title, position, size and modal properties configure the dialog.
 */
package ch.renrira.components.ui.popup;

import ch.renrira.utils.CLogger;

import com.tridium.kitpx.BPopupBinding;
import com.tridium.kitpx.BPopupProfile;
import com.tridium.ui.UiEnv;
import com.tridium.workbench.shell.BNiagaraWbDialog;

import javax.baja.converters.BObjectToString;
import javax.baja.gx.BPoint;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.BConverter;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * BComponentPopupBinding allows binding of popups on any ORD
 */
@NiagaraType (
  agent = @AgentOn (
    types = { "renriraComponents:AbstractComponentView" }
  )
)
@NiagaraProperties(
        {
                // Defaults give a dialog titled "Popup" at 100,100 with size 800x600, non-modal.
                @NiagaraProperty (
                        name = "title",
                        type = "String",
                        defaultValue = "Popup"
                ),
                @NiagaraProperty (
                        name = "position",
                        type = "BPoint",
                        defaultValue = "BPoint.make(100.0D, 100.0D)"
                ),
                @NiagaraProperty (
                        name = "size",
                        type = "BSize",
                        defaultValue = "BSize.make(800.0D, 600.0D)"
                ),
                @NiagaraProperty (
                        name = "modal",
                        type = "boolean",
                        defaultValue = "false"
                ),                         
                @NiagaraProperty (
                        name = "imageConverter",
                        type = "BConverter",
                        defaultValue = "new BObjectToString()",
                        flags = 4
                )
        }
)
@NiagaraAction (
        name = "mouseEvent",
        parameterType = "BMouseEvent",
        defaultValue = "new BMouseEvent()"
)
public final class BComponentPopupBinding
        extends BBinding
{
        ////////////////////////////////////////////////////////////////
        // Property "title"
        ////////////////////////////////////////////////////////////////

        /**
         * Slot for the {@code title} property.
         * @see BComponentPopupBinding#getTitle
         * @see BComponentPopupBinding#setTitle
         */
        public static final Property title = newProperty(0, "Popup", null);

        /**
         * Get the {@code title} property.
         * @see BComponentPopupBinding#title
         */
        public String getTitle() { return getString(title); }

        /**
         * Set the {@code title} property.
         * @see BComponentPopupBinding#title
         */
        public void setTitle(String v) { setString(title, v, null); }

        ////////////////////////////////////////////////////////////////
        // Property "position"
        ////////////////////////////////////////////////////////////////

        /**
         * Slot for the {@code position} property.
         * @see BComponentPopupBinding#getPosition
         * @see BComponentPopupBinding#setPosition
         */
        public static final Property position = newProperty(0, BPoint.make(100, 100), null);

        /**
         * Get the {@code position} property.
         * @see BComponentPopupBinding#position
         */
        public BPoint getPosition() { return (BPoint)get(position); }

        /**
         * Set the {@code position} property.
         * @see BComponentPopupBinding#position
         */
        public void setPosition(BPoint v) { set(position, v, null); }

        ////////////////////////////////////////////////////////////////
        // Property "size"
        ////////////////////////////////////////////////////////////////

        /**
         * Slot for the {@code size} property.
         * @see BComponentPopupBinding#getSize
         * @see BComponentPopupBinding#setSize
         */
        public static final Property size = newProperty(0, BSize.make(800, 600), null);

        /**
         * Get the {@code size} property.
         * @see BComponentPopupBinding#size
         */
        public BSize getSize() { return (BSize)get(size); }

        /**
         * Set the {@code size} property.
         * @see BComponentPopupBinding#size
         */
        public void setSize(BSize v) { set(size, v, null); }

        ////////////////////////////////////////////////////////////////
        // Property "modal"
        ////////////////////////////////////////////////////////////////

        /**
         * Slot for the {@code modal} property.
         * @see BComponentPopupBinding#getModal
         * @see BComponentPopupBinding#setModal
         */
        public static final Property modal = newProperty(0, false, null);

        /**
         * Get the {@code modal} property.
         * @see BComponentPopupBinding#modal
         */
        public boolean getModal() { return getBoolean(modal); }

        /**
         * Set the {@code modal} property.
         * @see BComponentPopupBinding#modal
         */
        public void setModal(boolean v) { setBoolean(modal, v, null); }
        

        ////////////////////////////////////////////////////////////////
        // Property "imageConverter"
        ////////////////////////////////////////////////////////////////

        /**
         * Slot for the {@code imageConverter} property.
         * @see BComponentPopupBinding#getImageConverter
         * @see BComponentPopupBinding#setImageConverter
         */
        public static final Property imageConverter =
                newProperty(4, new BObjectToString(), null);

        /**
         * Get the {@code imageConverter} property.
         * @see BComponentPopupBinding#imageConverter
         */
        public BConverter getImageConverter() { return (BConverter)get(imageConverter); }

        /**
         * Set the {@code imageConverter} property.
         * @see BComponentPopupBinding#imageConverter
         */
        public void setImageConverter(BConverter v) { set(imageConverter, v, null); }

        ////////////////////////////////////////////////////////////////
        // Action "mouseEvent"
        ////////////////////////////////////////////////////////////////

        /**
         * Slot for the {@code mouseEvent} action.
         * @see BComponentPopupBinding#mouseEvent(BMouseEvent parameter)
         */
        public static final Action mouseEvent =
                newAction(0, new BMouseEvent(), null);

        /**
         * Invoke the {@code mouseEvent} action.
         * @see BComponentPopupBinding#mouseEvent
         */
        public void mouseEvent(BMouseEvent parameter) { invoke(mouseEvent, parameter, null); }

        ////////////////////////////////////////////////////////////////
        // Type
        ////////////////////////////////////////////////////////////////

        @Override
        public Type getType() { return TYPE; }

        // Registers the class with the Niagara type system; getType returns this.
        public static final Type TYPE = Sys.loadType(BComponentPopupBinding.class);

        // Cursor that setMouseCursor returned when the hand cursor was applied. It is null when
        // the cursor was not replaced, so exited leaves the cursor alone.
        private MouseCursor restoreCursor; // cursor to set widget back to

        // True between an enter and an exit event; released checks it so a release after leaving
        // the widget opens nothing.
        private boolean isOver = false;

        /**
         * @see javax.baja.ui.BBinding#started()
         */
        @Override
        public void started()
        {
                // The base start runs before the link is made.
                super.started();
                // Links only when a widget is bound; with no widget no mouse events reach this
                // binding.
                if (getWidget() != null)
                {
                        // Forwards each widget mouse event into this binding's mouseEvent action,
                        // whose invocation runs doMouseEvent.
                        linkTo(getWidget(), BWidget.mouseEvent, BComponentPopupBinding.mouseEvent);
                }

        }

        // Uses the lexicon of BPopupBinding, so the popupBinding.summary text comes from there.
        private static final Lexicon lex =
                Lexicon.make(BPopupBinding.class);

        BPopupBinding pb;

        public void doMouseEvent(BMouseEvent event)
        {
                // All events are ignored while the widget is disabled.
                if ( getWidget().isEnabled() )
                {
                        // Event ids other than the three handled ones fall through without effect.
                        switch( event.getId() )
                        {
                                case 504: // mouse entered
                                        entered(event);
                                        break;
                                case 505: // mouse exited
                                        exited( event );
                                        break;
                                case 502: // mouse released
                                        released( event );
                                        break;
                                default: break;
                        }
                }
        }


        private void entered(BMouseEvent event)
        {
                // Marks the pointer as over the widget even when no shell is found.
                BWidgetShell shell = getShell();
                isOver = true;
                if ( shell != null )
                {
                        shell.showStatus( toShowStatus() );
                        // The hand cursor is set only when an ORD is bound and the environment has
                        // a mouse.
                        if ( !getOrd().isNull() && UiEnv.get().hasMouse())
                        {
                                restoreCursor = getWidget().setMouseCursor(MouseCursor.hand);
                        }
                        else
                        {
                                restoreCursor = null;
                        }
                }
        }

        private void exited(BMouseEvent event)
        {
                BWidgetShell shell = getShell();
                isOver = false;
                // Status text is cleared only when a shell is present.
                if ( shell != null )  shell.showStatus( "" );
                // Puts back the cursor saved by entered, only if one was replaced.
                if ( restoreCursor != null )
                {
                        getWidget().setMouseCursor( restoreCursor );
                }
        }

        private void released(BMouseEvent event)
        {
                // Opens the popup only when the pointer is over the widget, an ORD is bound, and
                // button 1 is reported down on the event.
                if ( isOver && ( !getOrd().isNull() && event.isButton1Down() ) )
                {
                        popup();
                }
        }

        /**
         * Define the text shown when mouse hovers over hyperlink
         */
        String toShowStatus()
        {
                BOrd ord = getOrd();
                // Returns an empty string for a null ORD; otherwise the summary text, a space, and
                // the ORD.
                return ord.isNull() ? "" : lex.getText("popupBinding.summary") + " " + ord;
        }

        /**
         * popup dialog
         */
        private void popup()
        {
                try
                {
                        BWbShell shell = BWbShell.getWbShell( getWidget() );
                        // The bound ORD is resolved relative to the shell's active ORD and then
                        // normalized.
                        BOrd o = BOrd.make( shell.getActiveOrd(), getOrd() ).normalize();
                        // The dialog uses the popup profile and takes its title, position, size
                        // and modal flag from this binding's properties.
                        BNiagaraWbDialog dlg = new BNiagaraWbDialog( BPopupProfile.TYPE, shell, o,
                                getTitle(), getPosition(), getSize(), getModal() );
                        dlg.open();
                }
                catch( Exception ex )
                {
                        // Any failure while finding the shell, resolving the ORD or opening the
                        // dialog is logged and its stack trace printed; nothing propagates into
                        // mouse handling.
                        CLogger.severe("Could not resolve pop up binding ORD...");
                        ex.printStackTrace();
                }
        }
}

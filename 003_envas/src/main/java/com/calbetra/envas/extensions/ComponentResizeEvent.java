package com.calbetra.envas.extensions;

import com.vaadin.ui.Component;

/**
 * Tells a ComponentResizeListener that the size of its component has changed.
 */
public class ComponentResizeEvent extends Component.Event {

    private static final long serialVersionUID = 1L;

    /**
     * The source is the component whose size has changed.
     */
    public ComponentResizeEvent(Component source) {
        super(source);
    }

}

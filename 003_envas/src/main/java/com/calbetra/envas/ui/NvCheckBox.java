/*
 * Vaadin CheckBox subclass that adds no behavior; each constructor passes its arguments straight
 * to the matching CheckBox constructor. NvBooleanBoxFE uses it as its control.
 */
package com.calbetra.envas.ui;

import com.vaadin.data.Property;
import com.vaadin.ui.CheckBox;

public class NvCheckBox extends CheckBox {

    public NvCheckBox() {
        super();
    }

    public NvCheckBox(String caption) {
        super(caption);
    }

    public NvCheckBox(String caption, boolean initialState) {
        super(caption, initialState);
    }

    public NvCheckBox(String caption, Property<?> dataSource) {
        super(caption, dataSource);
    }
}

/*
 * Widget that renders nothing visible: its content is a label with empty text, so a widget slot
 * can be filled without showing any data.
 */
package com.calbetra.envas.ui.widget;

import com.calbetra.envas.NvUI;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvNullWidget extends BNvAbstractWidget {
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvNullWidget.class);
    @Override
    public Component doCreateWidgetContent(NvUI nvUI, NvWidgetProperties nvWidgetProperties) {
      CssLayout layout = new CssLayout();
      layout.addComponent(new Label(""));
      return new Label("");
    }
}

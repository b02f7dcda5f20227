/*
 * Serializable callback that receives a ComponentResizeEvent when a component's size changes.
 */
package com.calbetra.envas.extensions;

import java.io.Serializable;

public interface ComponentResizeListener extends Serializable {

    void sizeChanged(final ComponentResizeEvent ev);
    
}

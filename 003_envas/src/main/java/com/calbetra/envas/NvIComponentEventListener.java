package com.calbetra.envas;

import javax.baja.sys.BComponentEvent;

/**
 * The interface to be implemented by all Envas layout components who need to receive Niagara component event notifications. 
 *
 */

public interface NvIComponentEventListener 
{

public void handleComponentEvent(BComponentEvent event);



}

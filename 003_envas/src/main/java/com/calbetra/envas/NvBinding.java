package com.calbetra.envas;

import javax.baja.sys.BComponent;

/**
 * The Binding class is used to hook EventHandlers on BComponents.
 */
public class NvBinding 
{
/**
 * Depth 0 binds only the component itself; a positive depth also binds that many levels of
 * children.
 */
public NvBinding(BComponent comp, NvIComponentEventListener lsnr, int depth)
{
	this(new BComponent[] { comp }, lsnr, depth);
}


public NvBinding(BComponent comp, NvIComponentEventListener lsnr)
{
	this(comp, lsnr, 0);
}

public NvBinding(BComponent[] comps, NvIComponentEventListener lsnr, int depth)
{
	this.components = comps;
	this.listener = lsnr;
	this.depth = depth;
}

public NvBinding(BComponent[] comps, NvIComponentEventListener lsnr)
{
	this(comps, lsnr, 0);
}

/**
 * @return Returns the components.
 */
public BComponent[] getComponents()
{
	return components;
}


/**
 * @param components The components to set.
 */
public void setComponents(BComponent[] components)
{
	this.components = components;
}


/**
 * @return Returns the listener.
 */
public NvIComponentEventListener getListener()
{
	return listener;
}


/**
 * @param listener The listener to set.
 */
public void setListener(NvIComponentEventListener listener)
{
	this.listener = listener;
}

/**
 * @return Returns the depth.
 */
public int getDepth()
{
	return depth;
}

/**
 * @param depth
 *            The depth to set.
 */
public void setDepth(int depth)
{
	this.depth = depth;
}

/**
 * Registers through the current UI, so this must run on a thread where NvUI.getCurrent() is set.
 */
public void bind() {
	((NvUI)NvUI.getCurrent()).registerForComponentEvents(this);
}

public void unbind() {
	((NvUI)NvUI.getCurrent()).unregisterForComponentEvents(this);
}

/**
 * The array is kept by reference, so changing it afterwards changes what later bind calls cover.
 */
BComponent[] components;
NvIComponentEventListener listener;
int depth;

}

package com.calbetra.envas.amcharts.model.plugins;

public class AmResponsive
{
    public AmResponsive()
    {

    }

    public AmResponsive(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Off by default; only the boolean constructor or setEnabled turns it on.
     */
    boolean enabled = false;

    /**
     * Should the chart determine its dimensions  based on container dimensions and resize accordingly? Can be either true or false  Note, responsive dimensions require any of width settings of a chart or target container to not be set, eg. container’s style width to auto .
     * @return
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     *  Should the chart determine its dimensions  based on container dimensions and resize accordingly? Can be either true or false  Note, responsive dimensions require any of width settings of a chart or target container to not be set, eg. container’s style width to auto .
     * @param enabled
     */
    public AmResponsive setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    /**
     * Shared instance with responsive sizing off; it is mutable, so setEnabled on it affects every
     * user of NULL.
     */
    public static AmResponsive NULL = new AmResponsive(false);
}

package com.calbetra.envas.amcharts.model.plugins;

public class AmExport
{
    public AmExport()
    {

    }

    public AmExport(boolean enabled)
    {
        this.enabled = enabled;
    }


    boolean enabled = false;

    /**
     * Enables the export menu.
     * @return
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Enables the export menu.
     * @param enabled
     */
    public AmExport setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    /**
     * Shared instance with export disabled; being mutable, a setEnabled call on it changes every
     * holder of NULL.
     */
    public static AmExport NULL = new AmExport(false);
}

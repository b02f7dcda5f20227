/*
 * Holds a license-server request as a bean: topic and version through getters and setters, and
 * named parameters collected by addParameter.
 */
package com.calbetra.envas;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request sent to the license server as JSON: topic, version and named parameters.
 */
public class NvLicenseRequest
{
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    public Map<String, Object> getParameters() { return parameters; }

    public void addParameter(String name, Object value)
    {
        parameters.put(name, value);
    }

    private String topic;
    private String version;
    /**
     * A LinkedHashMap keeps the parameters in the order they were added; getParameters hands out
     * this map itself.
     */
    private Map<String, Object> parameters = new LinkedHashMap<String, Object>();
}

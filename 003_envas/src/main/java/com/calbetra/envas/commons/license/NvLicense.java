package com.calbetra.envas.commons.license;

import java.util.Map;
import java.util.TreeMap;

/**
 * A license as the license server answers it and as the license file holds it: vendor, feature,
 * host id, expiration ("never" or yyyy-MM-dd), options, and the hex DSA signature over the rest.
 * A refusal has no signature; its message says why.
 */
public class NvLicense
{
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }

    public String getFeature() { return feature; }
    public void setFeature(String feature) { this.feature = feature; }

    public String getHostId() { return hostId; }
    public void setHostId(String hostId) { this.hostId = hostId; }

    public String getExpiration() { return expiration; }
    public void setExpiration(String expiration) { this.expiration = expiration; }

    public Map<String, String> getOptions() { return options; }
    /**
     * The options are copied into a TreeMap, so signedText lists them sorted by key whatever map
     * the caller passes.
     */
    public void setOptions(Map<String, String> options) { this.options = new TreeMap<String, String>(options); }

    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    /**
     * The text the signature is made over: every field but the signature, in a fixed order.
     */
    public String signedText()
    {
        StringBuilder sb = new StringBuilder();
        // Fields are joined by '|' in this order, e.g. "v|f|h|never|a=1|b=2"; a null field appears
        // as "null". Changing order, separator or format breaks every signature already issued.
        sb.append(vendor).append('|').append(feature).append('|').append(hostId).append('|').append(expiration);
        for (Map.Entry<String, String> e : options.entrySet())
            sb.append('|').append(e.getKey()).append('=').append(e.getValue());
        return sb.toString();
    }

    @Override
    public String toString()
    {
        // The signature is left out, and the message appears only when set.
        return "  vendor     " + vendor + "\n  feature    " + feature + "\n  hostid     " + hostId
            + "\n  expiration " + expiration + "\n  options    " + options
            + (message == null ? "" : "\n  message    " + message);
    }

    private String vendor;
    private String feature;
    private String hostId;
    /**
     * A license that names no expiration counts as "never".
     */
    private String expiration = "never";
    private Map<String, String> options = new TreeMap<String, String>();
    private String signature;
    private String message;
}

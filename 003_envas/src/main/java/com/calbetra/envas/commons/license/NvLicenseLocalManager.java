/*
 * Answers Niagara feature requests from a signed license file: getFeature reads the file afresh on
 * each call, read verifies its DSA signature with the key given to make and checks that it names
 * this host, and getFeature then compares vendor and feature. A match is wrapped in NvFeature,
 * whose check compares the expiration with the current time and whose accessors read the license's
 * options.
 */
package com.calbetra.envas.commons.license;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HexFormat;

import javax.baja.license.Feature;
import javax.baja.license.FeatureLicenseExpiredException;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseManager;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;

import com.calbetra.envas.commons.license.util.LicenseUtils;
import com.calbetra.envas.util.NvLog;

/**
 * License manager on the local license file &lt;shared user home&gt;/&lt;host id&gt;.l4e: the file
 * counts only when its DSA signature verifies with the public key and it names this host.
 */
public class NvLicenseLocalManager implements LicenseManager
{
    public static NvLicenseLocalManager make(String publicKeyHex)
    {
        return new NvLicenseLocalManager(publicKeyHex);
    }

    private NvLicenseLocalManager(String publicKeyHex)
    {
        this.publicKeyHex = publicKeyHex;
    }

    @Override
    public Feature getFeature(String vendor, String feature) throws FeatureNotLicensedException
    {
        NvLicense license = read();
        // A missing, unverifiable or foreign file and a vendor or feature mismatch all end in the
        // same FeatureNotLicensedException.
        if (license == null || !vendor.equals(license.getVendor()) || !feature.equals(license.getFeature()))
            throw new FeatureNotLicensedException(vendor + ":" + feature + " not licensed");
        return new NvFeature(license);
    }

    /**
     * The verified license file of this host, or null.
     */
    private NvLicense read()
    {
        File file = new File(Sys.getNiagaraSharedUserHome(), Sys.getHostId() + ".l4e");
        if (!file.exists())
            return null;
        try
        {
            NvLicense license = LicenseUtils.readLicense(file);
            // The key hex decodes to an X.509-encoded DSA public key; a malformed key throws into
            // the catch below, so read returns null.
            PublicKey key = KeyFactory.getInstance("DSA").generatePublic(new X509EncodedKeySpec(HexFormat.of().parseHex(publicKeyHex)));
            Signature verifier = Signature.getInstance("SHA256withDSA");
            verifier.initVerify(key);
            verifier.update(license.signedText().getBytes(StandardCharsets.UTF_8));
            // The signature covers signedText, so a change to any field or option fails
            // verification; a missing signature counts as invalid too.
            if (license.getSignature() == null || !verifier.verify(HexFormat.of().parseHex(license.getSignature())))
            {
                NvLog.error("License file " + file + " has no valid signature");
                return null;
            }
            // A verified file for another host id is skipped without a log entry.
            if (!Sys.getHostId().equals(license.getHostId()))
                return null;
            return license;
        }
        catch (Exception e)
        {
            NvLog.error("License file " + file + " cannot be read: " + e.getMessage());
            return null;
        }
    }

    private static final class NvFeature implements Feature
    {
        NvFeature(NvLicense license)
        {
            this.license = license;
        }


        public void check() throws FeatureLicenseExpiredException
        {
            BAbsTime expiration = getExpiration();
            // A null expiration means never; otherwise the feature expires only once the current
            // time is past the last millisecond of the expiration day.
            if (!expiration.isNull() && BAbsTime.now().isAfter(expiration))
                throw new FeatureLicenseExpiredException(license.getVendor() + ":" + license.getFeature() + " expired");
        }

        /** The end of the expiration day; BAbsTime.NULL for "never". */
        public BAbsTime getExpiration()
        {
            String exp = license.getExpiration();
            if (exp == null || exp.equals("never"))
                return BAbsTime.NULL;
            // For an expiration day D: the start of the day after D in the system time zone, minus
            // one millisecond, is D at 23:59:59.999 local time.
            return BAbsTime.make(LocalDate.parse(exp).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1);
        }

        public String[] list() { return license.getOptions().keySet().toArray(new String[0]); }
        public String get(String attr) { return license.getOptions().get(attr); }
        /**
         * Only a case-insensitive "true" gives true: "TRUE" is true, "yes" is false, and a missing
         * option gives def.
         */
        public boolean getb(String attr, boolean def) { String v = get(attr); return v == null ? def : v.equalsIgnoreCase("true"); }

        private final NvLicense license;
    }

    private final String publicKeyHex;
}

package com.calbetra.envas.commons.license.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.alibaba.fastjson.JSON;
import com.calbetra.envas.commons.license.NvLicense;

/**
 * Reads and writes license files (the license as JSON).
 */
public final class LicenseUtils
{
    private LicenseUtils()
    {
    }

    /**
     * Writes the license file; an answer without a signature (a refusal) is no license and does
     * not replace the file.
     */
    public static void writeLicense(NvLicense license, String fileName) throws IOException
    {
        if (license.getSignature() == null)
            throw new IOException("no license in the answer" + (license.getMessage() == null ? "" : ": " + license.getMessage()));
        File file = new File(fileName);
        // A bare file name has no parent directory to create.
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        // Pretty-printed JSON in UTF-8; an existing file is overwritten.
        Files.write(file.toPath(), JSON.toJSONString(license, true).getBytes(StandardCharsets.UTF_8));
    }

    public static NvLicense readLicense(File file) throws IOException
    {
        // The file must be UTF-8 JSON with the NvLicense field names; the signature is checked by
        // NvLicenseLocalManager, not here.
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), NvLicense.class);
    }
}

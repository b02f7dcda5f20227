/*
 * Report recipient that uploads each routed report's bytes to an FTP server. The connection
 * settings live in five Niagara properties: hostname, port (default 21), username (default
 * anonymous), password and a destination path prefix. handleRoute reads them when a report is
 * routed, opens a SimpleFTP session, switches to binary mode and stores the content under the path
 * plus the report's file name, then disconnects.
 */
package com.calbetra.envas.reports.ftp;

import java.io.ByteArrayInputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.report.BReportRecipient;
import javax.baja.security.BPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
    @NiagaraProperty(name = "hostname",
    type = "String",
    defaultValue = ""),
    @NiagaraProperty(name = "port",
    type = "int",
    defaultValue = "21"),
    @NiagaraProperty(name = "username",
    type = "String",
    defaultValue = "anonymous"),
    @NiagaraProperty(name = "password",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT"),
    @NiagaraProperty(name = "path",
    type = "String",
    defaultValue = "")
})

public class BFtpRecipient extends BReportRecipient {
    public static final Property hostname = newProperty(0, "", null);

    public String getHostname() {
        return getString(hostname);
    }

    public void setHostname(String v) {
        setString(hostname, v, null);
    }

    //////////////////////////////////////////////////////////////////
    // Port
    //////////////////////////////////////////////////////////////////
    public static final Property port = newProperty(0, 21, null);

    public int getPort() {
        return getInt(port);
    }

    public void setPort(int v) {
        setInt(port, v, null);
    }

    //////////////////////////////////////////////////////////////////
    // Username
    //////////////////////////////////////////////////////////////////
    public static final Property username = newProperty(0, "anonymous", null);

    public String getUsername() {
        return getString(username);
    }

    public void setUsername(String v) {
        setString(username, v, null);
    }

    //////////////////////////////////////////////////////////////////
    // Password
    //////////////////////////////////////////////////////////////////
    public static final Property password = newProperty(0, BPassword.DEFAULT, null);

    public BPassword getPassword() {
        return (BPassword) get(password);
    }

    public void setPassword(BPassword v) {
        set(password, v, null);
    }

    //////////////////////////////////////////////////////////////////
    // Path
    //////////////////////////////////////////////////////////////////
    public static final Property path = newProperty(0, "", null);

    // The path is joined to the report file name by plain concatenation, so it needs its own
    // trailing separator: "reports/" with "a.pdf" gives "reports/a.pdf", but "reports" gives
    // "reportsa.pdf".
    public String getPath() {
        return getString(path);
    }

    public void setPath(String v) {
        setString(path, v, null);
    }

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BFtpRecipient.class);

    //////////////////////////////////////////////////////////////////
    // Route
    //////////////////////////////////////////////////////////////////
    public void handleRoute(BReport event) throws Exception {
        SimpleFTP ftp = new SimpleFTP();
        // The plain password is read inside a privileged action, so the read runs with this code's
        // own permissions rather than those of the callers further up the stack.
        String pwd = AccessController.doPrivileged((PrivilegedAction<String>) getPassword()::getValue);
        // connect is outside the try block, so if it throws, disconnect is skipped and the
        // exception goes straight to the caller of handleRoute.
        ftp.connect(getHostname(), getPort(), getUsername(), pwd);
        try {
            // Binary mode sends the report bytes unchanged; ASCII mode could rewrite line endings
            // and corrupt files such as PDFs.
            ftp.bin();
            // The whole report is already held in memory by getContent and is only wrapped in a
            // stream for the upload.
            ftp.stor(new ByteArrayInputStream(event.getContent()), getPath() + event.getFileName());
        } finally {
            // Runs whether or not stor succeeds, so the connection is always closed.
            ftp.disconnect();
        }
    }
}

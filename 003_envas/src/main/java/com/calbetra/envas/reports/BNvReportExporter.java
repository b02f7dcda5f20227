/*
 * Report source that hands report generation to whatever object its reportOrd property points at.
 * handleGenerate resolves the ORD, checks that the target implements BINvReport and returns that
 * object's generated report, so the exporter itself holds no report logic.
 */
package com.calbetra.envas.reports;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.report.BReportSource;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name = "reportOrd", type = "BOrd", defaultValue = "BOrd.NULL")
public class BNvReportExporter extends BReportSource {
    public static final Property reportOrd = newProperty(0, BOrd.NULL, null);

    public BOrd getReportOrd() {
        return (BOrd) get(reportOrd);
    }

    public void setReportOrd(BOrd v) {
        set(reportOrd, v, null);
    }

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvReportExporter.class);

    @Override
    public BReport handleGenerate() throws Exception {
        // The ORD is resolved again on every generate call, so a change to reportOrd applies to
        // the next run with no other setup.
        BObject obj = getReportOrd().resolve().get();
        // instanceof is also false for null, so an ORD that resolves to nothing ends in this same
        // exception.
        if (!(obj instanceof BINvReport)) {
            throw new Exception("ORD is not Envas Report");
        }
        BINvReport reportSource = (BINvReport) obj;
        return reportSource.generate();
    }

    @Override
    public BIcon getIcon() {
        return icon;
    }

    private static final BIcon icon = BIcon.std("export.png");
}

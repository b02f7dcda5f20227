/*
 * Niagara interface type for objects that build a BReport on demand; BNvReportExporter resolves
 * its ORD to one of these and calls generate.
 */
package com.calbetra.envas.reports;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BINvReport extends BInterface {
    public static final Type TYPE = Sys.loadType(BINvReport.class);

    public BReport generate() throws Exception;
}

/*
 * Static helpers over the station's history database. getChartInfos turns each enabled history
 * extension of a control point into a chart info that points at its history, choosing a line chart
 * for numeric trend records and a bar chart otherwise. getTimeQueryCursor runs a time-range query
 * on a local history through reflection. It tries a method signature without a Context first, then
 * one with the current Context, and rethrows any failure unchecked.
 */
package com.calbetra.envas.charts.utils;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.charts.enums.BNvChartTypeEnum;
import com.tridium.history.db.BLocalDbHistory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Sys;
import javax.baja.util.BTypeSpec;

public class NvHistoryUtils {

    /**
     * getChartInfos: given a controlpoint, returns a set of Chart Info for
     * enabled History points linked to the control point
     */
    public static List<BNvHistoryChartInfo> getChartInfos(BControlPoint point) {
        // Stays empty, and is returned empty, when the point has no enabled history extensions or
        // none of their histories is found in the database.
        ArrayList<BNvHistoryChartInfo> chartInfos = new ArrayList<>();
        // Get history extensions from control point
        BHistoryExt[] extensions = point.getChildren(BHistoryExt.class);
        for (int j = 0; j < extensions.length; j++) {
                // Get the history by analyzing extension
                // see now if it is enabled
            if (extensions[j].getEnabled() == true) {
                // A connection is opened for each enabled extension and closed in the finally
                // block, even if the lookup or cast throws.
                BHistoryService service = (BHistoryService) Sys.getService(BHistoryService.TYPE);
                HistoryDatabaseConnection conn = service.getDatabase().getDbConnection(null);
                try {
                BHistoryId historyId = extensions[j].getHistoryConfig().getId();
                BLocalDbHistory hist = (BLocalDbHistory) conn.getHistory(historyId);
                if (hist != null) {
                    // then create a chart info
                    BHistoryConfig conf = hist.getConfig();
                    BTypeSpec typeSpec = conf.getRecordType();
                    // The ord is the history scheme followed by the history id, so the chart can
                    // resolve the history from it.
                    BOrd chartOrd = BOrd.make("history:" + historyId);
                    BNvChartTypeEnum chartType;
                    // if a numeric history record: a line chart
                    if (typeSpec.equals(BNumericTrendRecord.TYPE.getTypeSpec())) {
                        chartType = BNvChartTypeEnum.line;
                    } else // any other record: a bar chart
                    {
                        chartType = BNvChartTypeEnum.bar;
                    }
                    chartInfos.add(BNvHistoryChartInfo.make(chartOrd, chartType));
                }
                } finally {
                    conn.close();
                }
            }
        }
        chartInfos.trimToSize();
        return chartInfos;
    }

    /**
     * Returns the cursor from timeQueryCursor on the given history, passing false as its boolean
     * argument in both signatures.
     */
    public static Cursor getTimeQueryCursor(BLocalDbHistory history, BAbsTime fromTime, BAbsTime toTime) {
        Cursor cursor = null;
        Class clazz = null;
        try {
            clazz = Class.forName("com.tridium.history.db.BLocalDbHistory");
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException("Unable to find class com.tridium.history.db.BLocalDbHistory");
        }

        try {
            // getDeclaredMethod matches only a method declared on BLocalDbHistory itself with
            // exactly these parameter types. A NoSuchMethodException here leads to the
            // four-argument form below.
            Method timeQueryCursorMethod = clazz.getDeclaredMethod("timeQueryCursor", BAbsTime.class, BAbsTime.class, boolean.class);
            cursor = (Cursor) timeQueryCursorMethod.invoke(history, fromTime, toTime, false);
        }// fall back to the signature taking a Context
        catch (NoSuchMethodException ex1) {
            // The Context comes from the current NvUI instance and is fetched only when the
            // three-argument form is missing.
            Context cx = NvUI.getNvCurrent().getContext();
            try {
                Method timeQueryCursorMethod = clazz.getDeclaredMethod("timeQueryCursor", BAbsTime.class, BAbsTime.class, boolean.class, Context.class);
                cursor = (Cursor) timeQueryCursorMethod.invoke(history, fromTime, toTime, false, cx);
            } catch (NoSuchMethodException ex) {
                // If neither signature exists, the caller gets an unchecked exception carrying
                // only the message.
                throw new RuntimeException(ex.getLocalizedMessage());
            } catch (InvocationTargetException invocationTargetException) {
                // An exception thrown inside timeQueryCursor is unwrapped from the
                // InvocationTargetException and becomes the cause of the RuntimeException.
                throw new RuntimeException(invocationTargetException.getTargetException());
            } catch (IllegalAccessException illegalAccessException) {
                throw new RuntimeException(illegalAccessException.getLocalizedMessage());
            }
        } catch (InvocationTargetException ex2) {
            throw new RuntimeException(ex2.getTargetException());
        } catch (IllegalAccessException ex3) {
            throw new RuntimeException(ex3.getLocalizedMessage());
        }

        return cursor;
    }

}

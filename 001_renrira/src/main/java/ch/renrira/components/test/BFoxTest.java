/*
 * A component whose connect action opens a Fox proxy session to one remote station, found by name
 * in the local Niagara network, and lists components there. doConnect resolves the remote station
 * root, runs a BQL query under a driver folder, batch-resolves the slot paths it returns, leases
 * and syncs those components and prints each one's slot path ord. Every error is caught and
 * printed, and the finally block releases the session interest if it is still engaged.
 */
package ch.renrira.components.test;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.fox.BFoxProxySession;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraAction(name = "connect")

public class BFoxTest extends BComponent implements BFoxClientConnection.Interest {

// <editor-fold defaultstate="collapsed" desc=" Slot-of methods ">


////////////////////////////////////////////////////////////////
// Action "connect"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>connect</code> action.
     *
     * @see #connect()
     */


    public static final Action connect = newAction(0, null);

    /**
     * Invoke the <code>connect</code> action.
     *
     * @see #connect
     */
    public void connect() {
        // Routes through the framework's action dispatch, which ends in doConnect below.
        invoke(connect, null, null);
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Type ">

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BFoxTest.class);

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Methods ">

//////////////////////////////////////////////////////////////////
// Actions
//////////////////////////////////////////////////////////////////

// <editor-fold defaultstate="collapsed" desc=" doConnect ">
    private static final String INTEREST = "compTest";

    /**
     * Invoke the action.
     *
     * @see #connect
     */
    public void doConnect() {
        //get the niagara network
        BFoxProxySession session = null;

        // All steps share one try, so a failure at any point (service lookup, cast, session,
        // query) skips the rest and is printed by the catch.
        try {
            BNiagaraNetwork niagaraNetwork = (BNiagaraNetwork) Sys.getService(BNiagaraNetwork.TYPE);
            final String stationName = "Ambassador_Erzeugung";
            BNiagaraStation remoteStation =
                    (BNiagaraStation) niagaraNetwork.getStation(stationName);
            BFoxClientConnection connection = remoteStation.getClientConnection();
            // The new session targets the remote host, using the port and credentials of the
            // station's existing client connection.
            session = BFoxProxySession.make(
                    remoteStation.getRemoteHost()
                    , connection.getPort()
                    , false
                    , connection.getCredentials());

            // INTEREST must be the same name the finally block disengages; with a different name
            // the engagement would stay open.
            session.engageNoRetry(INTEREST);
            // Resolving the station root ord against the session yields the remote station, which
            // the later ords are resolved against.
            BStation station = (BStation) BOrd.make("station:|slot:/").get(session);
            System.out.println("Got the Station: " + station.getStationName());

            //then query for a list of components on the remote station
            BITable table = (BITable) BOrd.make("slot:/Drivers/Neo|bql:select slotPath from components:AbstractCustomComponent").get(station);

            //build slot paths from the list of components and loop
            ColumnList columnList = table.getColumns();
            // The query selects only slotPath, so column 0 holds each row's slot path.
            Column slotPathColumn = columnList.get(0);

            TableCursor cursor = table.cursor();
            Array<BOrd> ordArray = new Array<>(BOrd.class);
            int i = 0;
            while (cursor.next()) {
                // Each cell's text becomes a slot ord; a query with no matches leaves the array
                // empty, and the loop below prints nothing.
                ordArray.add(BOrd.make(cursor.cell(slotPathColumn).toString()));
            }
            // Closed only after the loop has read every row.
            cursor.close();

            // Turns the collected ords into the plain array that BatchResolve takes.
            BOrd[] ords = ordArray.trim();
            BatchResolve batch = new BatchResolve(ords);
            // Resolves every ord in one batch against the remote station instead of one round trip
            // per ord.
            BComponent[] comps = batch.resolve(station).getTargetComponents();

            // Leases the resolved components and then syncs the component space, so their state is
            // fetched before they are printed.
            BComponent.lease(comps, 0);
            station.getComponentSpace().sync();

            for (int x = 0; x < comps.length; x++) {
                System.out.println("Found component: " + comps[x].getSlotPathOrd());
            }
        } catch (Exception e) {
            System.out.println("Error creating Fox session...");
            e.printStackTrace();
        } finally {
            // session stays null if anything failed before make, and isEngaged skips disengaging
            // an interest that engageNoRetry never engaged.
            if (session != null && session.isEngaged(INTEREST))
                session.disengage(INTEREST);
        }
    }
// </editor-fold>

// </editor-fold>

} // End of BFoxTest class header.

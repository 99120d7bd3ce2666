/*
 * Serves as the app-facing entry point for robot discovery. The constructor stores the context in
 * a static field, keeps the handler, and builds an ALBluetooth that reports back to this object.
 * Scan calls pass straight through to ALBluetooth, and its callbacks are forwarded to the handler.
 */
package com.ixvetix.altadenalib;

import android.content.Context;

public class AltadenaLib implements ALBluetooth.HandlerCallback
{

    ALBluetooth bluetooth;
    private AltadenaLibHandlerIF handler;

    /**
     * This is shared by every instance, and each construction overwrites it.
     */
    public static Context context;

    /**
     * Being private, this stops creation without a context and a handler.
     */
    private AltadenaLib()
    {
    }

    public AltadenaLib(Context context, AltadenaLibHandlerIF handler)
    {
        AltadenaLib.context = context;
        this.handler = handler;
        this.bluetooth = new ALBluetooth(this);
    }

    public boolean initAltadenaLib()
    {
        return bluetooth.initBluetooth();
    }

    public void discoverRobots()
    {
        bluetooth.startScan();
    }

    public void stopDiscoveringRobots()
    {
        bluetooth.stopScan();
    }

    public void clearScanList()
    {
        bluetooth.clearDiscovered();
    }

    public void resetBluetooth()
    {
        bluetooth.resetBluetooth();
    }

    @Override
    public void bluetoothErrorStatus(ALError error)
    {
        this.handler.bluetoothErrorStatus(error);
    }

    @Override
    public void didUpdateBluetoothState(ALBluetooth.BluetoothState state)
    {
        this.handler.didUpdateBluetoothState(state);
    }

    @Override
    public void didDiscoverRobot(ALRobot robot)
    {
        this.handler.didDiscoverRobot(robot);
    }

    /**
     * The end of a scan is forwarded under the handler's finishedDiscoveringRobots name.
     */
    @Override
    public void finishedDiscovery()
    {
        this.handler.finishedDiscoveringRobots();
    }

    public interface AltadenaLibHandlerIF
    {
        // Inform UI that BT state was updated.
        void didUpdateBluetoothState(ALBluetooth.BluetoothState state);

        // Inform UI that AltadenaLib encountered an error.
        void bluetoothErrorStatus(ALError error);

        // Inform UI that we found a robot.
        void didDiscoverRobot(ALRobot robot);

        // Inform UI about the end of the BT scan.
        void finishedDiscoveringRobots();
    }
}

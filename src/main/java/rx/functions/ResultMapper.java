/*
 * Collects small stateless mapping steps for Bluetooth scanning and status streams into one Mapper
 * chosen by kind. The kinds cover identity, turning exceptions into error streams, unwrapping
 * fields, rebuilding scan results with another callback type, and mapping a location flag to a
 * status. Any kind outside 0 to 10 falls through to that last mapping; RxBleFunction relies on
 * this when it creates kind 11.
 */
package rx.functions;

import android.bluetooth.BluetoothDevice;

import bleclient.ActionLambda2;
import bleclient.AdapterState;
import bleclient.DeviceServices;

import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.exceptions.BleGattException;

import functional.Mapper;

import java.util.List;

import operators.WrappedStream;

import reactive.Stream;

import scanmodel.CallbackType;
import scanmodel.Connectability;
import scanmodel.ScanRecordData;

import scanning.DeviceScanResult;

import status.StatusUpdate;

public final class ResultMapper implements Mapper
{
    // Selects which mapping apply() performs.
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                return o;
            case 1:
                return Stream.error((BleException)o);
            case 2:
                return ((AdapterState)o).usable;
            case 3:
                return Stream.error((BleGattException)o);
            case 4:
                return new DeviceServices((List)o);
            case 5:
                Stream stream = (Stream)o;
                // Calling getClass throws NullPointerException on a null stream before it gets
                // wrapped.
                stream.getClass();

                return new WrappedStream(stream, 4);
            case 6:
                BluetoothDevice scannedDevice = ((DeviceScanResult)o).device;
                return scannedDevice.getAddress();
            case 7:
                DeviceScanResult c = (DeviceScanResult)o;
                BluetoothDevice device = c.device;
                int rssi = c.rssi;
                long timeStamp = c.timestampNanos;
                ScanRecordData scanRecord = c.scanRecord;
                Connectability mode = c.connectable;
                // Kinds 7 and 8 copy every field of the scan result and replace only its callback
                // type: FIRST_MATCH here and MATCH_LOST below.
                CallbackType callbackType = CallbackType.CALLBACK_TYPE_FIRST_MATCH;
                return new DeviceScanResult(device, rssi, timeStamp, scanRecord, callbackType, mode);
            case 8:
                c = (DeviceScanResult)o;
                device = c.device;
                rssi = c.rssi;
                timeStamp = c.timestampNanos;
                scanRecord = c.scanRecord;
                mode = c.connectable;
                callbackType = CallbackType.CALLBACK_TYPE_MATCH_LOST;
                return new DeviceScanResult(device, rssi, timeStamp, scanRecord, callbackType, mode);
            case 9:
                StatusUpdate update = (StatusUpdate)o;
                return update.state;
            case 10:
                // True only for zero, so 0L gives true and 5L gives false; a null input throws
                // when unboxed.
                return ((Long)o).longValue() == 0;
        }

        Boolean bool0 = (Boolean)o;
        // true maps to READY and false to LOCATION_SERVICES_NOT_ENABLED; a null Boolean throws
        // NullPointerException.
        ActionLambda2 state = bool0.booleanValue() ? ActionLambda2.READY : ActionLambda2.LOCATION_SERVICES_NOT_ENABLED;
        return state;
    }

    @Override
    public final String toString() {
        // Only the identity kind gets a readable name; all other kinds use Object's default.
        if (this.kind == 0) return "IdentityFunction";

        return super.toString();
    }
}

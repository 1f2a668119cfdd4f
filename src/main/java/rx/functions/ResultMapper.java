/*
 * Collects small stateless mapping steps for Bluetooth scanning and status streams into one Mapper
 * chosen by kind. The kinds cover identity, turning exceptions into error streams, unwrapping
 * fields, rebuilding scan results with another callback type, and mapping a location flag to a
 * status. Any kind outside 0 to 10 falls through to that last mapping; RxBleFunction relies on
 * this when it creates kind 11.
 */
package rx.functions;

import android.bluetooth.BluetoothDevice;

import com.polidea.rxandroidble2.RxBleAdapterStateObservable.BleAdapterState;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.exceptions.BleGattException;
import com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanRecord;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import operators.WrappedStream;

import status.StatusUpdate;

public final class ResultMapper implements Function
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
                return Observable.error((BleException)o);
            case 2:
                return ((BleAdapterState)o).isUsable();
            case 3:
                return Observable.error((BleGattException)o);
            case 4:
                return new RxBleDeviceServices((List)o);
            case 5:
                Observable stream = (Observable)o;
                // Calling getClass throws NullPointerException on a null stream before it gets
                // wrapped.
                stream.getClass();

                return new WrappedStream(stream, 4);
            case 6:
                BluetoothDevice scannedDevice = ((RxBleInternalScanResult)o).getBluetoothDevice();
                return scannedDevice.getAddress();
            case 7:
                RxBleInternalScanResult c = (RxBleInternalScanResult)o;
                BluetoothDevice device = c.getBluetoothDevice();
                int rssi = c.getRssi();
                long timeStamp = c.getTimestampNanos();
                ScanRecord scanRecord = c.getScanRecord();
                IsConnectable mode = c.isConnectable();
                // Kinds 7 and 8 copy every field of the scan result and replace only its callback
                // type: FIRST_MATCH here and MATCH_LOST below.
                ScanCallbackType callbackType = ScanCallbackType.CALLBACK_TYPE_FIRST_MATCH;
                return new RxBleInternalScanResult(device, rssi, timeStamp, scanRecord, callbackType, mode);
            case 8:
                c = (RxBleInternalScanResult)o;
                device = c.getBluetoothDevice();
                rssi = c.getRssi();
                timeStamp = c.getTimestampNanos();
                scanRecord = c.getScanRecord();
                mode = c.isConnectable();
                callbackType = ScanCallbackType.CALLBACK_TYPE_MATCH_LOST;
                return new RxBleInternalScanResult(device, rssi, timeStamp, scanRecord, callbackType, mode);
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
        RxBleClient.State state = bool0.booleanValue() ? RxBleClient.State.READY : RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED;
        return state;
    }

    @Override
    public final String toString() {
        // Only the identity kind gets a readable name; all other kinds use Object's default.
        if (this.kind == 0) return "IdentityFunction";

        return super.toString();
    }
}

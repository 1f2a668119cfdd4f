/*
 * Stand-in for a BLE peripheral (a device that can't be had here). The peripherals in range
 * (inRange) answer a scan with their address, name, signal strength, manufacturer data and service
 * UUIDs; a peripheral in range takes a GATT connection, reports its services, reads a
 * characteristic's value and agrees an MTU up to its own limit. Disconnecting, going out of range,
 * or the device's Bluetooth adapter going off, ends the connection; while the adapter is off, scans
 * and connections fail.
 */
package device.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.RxBleAdapterStateObservable;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult;
import com.polidea.rxandroidble2.internal.scan.ScanRecordImplCompat;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BlePeripheral {
    public static final List<BlePeripheral> inRange = new CopyOnWriteArrayList<>();

    public final String address;
    public final String name;
    public final int rssi;
    public final int manufacturerId;
    public final byte[] manufacturerData;
    public final int maxMtu;
    public final List<BluetoothGattService> services;
    private CompletableSubject link;

    public BlePeripheral(String address, String name, int rssi, int manufacturerId, byte[] manufacturerData, int maxMtu,
                         BluetoothGattService... services) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.maxMtu = maxMtu;
        this.services = Arrays.asList(services);
    }

    public static BlePeripheral find(String address) {
        for (BlePeripheral peripheral : inRange) {
            if (peripheral.address.equals(address)) {
                return peripheral;
            }
        }
        return null;
    }

    /** One advertisement of each peripheral in range, as the scanner reports it. */
    public static Observable<RxBleInternalScanResult> advertisements(BluetoothAdapter adapter) {
        if (!adapter.isEnabled()) {
            return Observable.error(new BleScanException(BleScanException.BLUETOOTH_DISABLED));
        }
        return Observable.fromIterable(inRange).map(peripheral -> peripheral.advertisement(adapter));
    }

    private RxBleInternalScanResult advertisement(BluetoothAdapter adapter) {
        List<ParcelUuid> uuids = new ArrayList<>();
        for (BluetoothGattService service : services) {
            uuids.add(new ParcelUuid(service.getUuid()));
        }
        SparseArray<byte[]> data = new SparseArray<>();
        data.put(manufacturerId, manufacturerData);
        ScanRecordImplCompat record = new ScanRecordImplCompat(uuids, new ArrayList<>(), data, new HashMap<>(), 6, 0, name, new byte[0]);
        return new RxBleInternalScanResult(adapter.getRemoteDevice(address), rssi, System.nanoTime(), record,
                ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, IsConnectable.CONNECTABLE);
    }

    /** The connection: this peripheral once linked, ending when the link is closed or lost or the adapter is off. */
    public Observable<BlePeripheral> connect(Context context) {
        return Observable.defer(() -> {
            if (!((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled()) {
                return Observable.error(BleDisconnectedException.adapterDisabled(address));
            }
            if (!inRange.contains(this)) {
                return Observable.error(new BleDisconnectedException(address, BleDisconnectedException.UNKNOWN_STATUS));
            }
            link = CompletableSubject.create();
            Observable<BlePeripheral> adapterOff = new RxBleAdapterStateObservable(context).filter(state -> !state.isUsable())
                    .firstElement().flatMapObservable(state -> Observable.error(BleDisconnectedException.adapterDisabled(address)));
            return Observable.just(this).concatWith(link.<BlePeripheral>toObservable().ambWith(adapterOff));
        });
    }

    public void disconnect() {
        if (link != null) {
            link.onComplete();
        }
    }

    /** Leaves the range: a connection ends with the link loss status (8). */
    public void goOutOfRange() {
        inRange.remove(this);
        if (link != null) {
            link.onError(new BleDisconnectedException(address, 8));
        }
    }

    public Single<RxBleDeviceServices> discoverServices() {
        return Single.just(new RxBleDeviceServices(services));
    }

    public byte[] read(BluetoothGattCharacteristic characteristic) {
        return characteristic.getValue();
    }

    public Single<Integer> requestMtu(int mtu) {
        return Single.just(Math.min(mtu, maxMtu));
    }
}

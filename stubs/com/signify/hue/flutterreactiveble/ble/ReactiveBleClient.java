/*
 * Stand-in for the reactive BLE plugin's client (outside code): the BLE client's state (from the
 * adapter's state changes and location services, through the app's RxBleFunction), scans of the
 * peripherals in range, connections (one DeviceConnector a device), characteristic reads and MTU
 * requests on a connected device. The static helpers are the plugin's bridges from its lambdas to
 * Rx functions (BleResultMapper kinds 6 to 21).
 */
package com.signify.hue.flutterreactiveble.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.ParcelUuid;

import ble.mappers.BleConnectFunction;
import ble.mappers.BleResultMapper;

import com.polidea.rxandroidble2.RxBleAdapterStateObservable;
import com.polidea.rxandroidble2.helpers.LocationServicesOkObservable;
import com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult;
import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult.EstablishConnectionFailure;
import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult.EstablishedConnection;

import device.ble.BlePeripheral;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import reactive.Stream;

import requests.RequestCallback;

import rx.functions.RxBleFunction;

import sessions.CameraSession;

import status.ProductFilterLambda;

import unnamed.HexFormatter;

import views.CartSummaryView;

public final class ReactiveBleClient {
    private final Context context;
    private final BluetoothAdapter adapter;
    private final Map<String, DeviceConnector> connectors = new HashMap<>();

    public ReactiveBleClient(Context context) {
        this.context = context;
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public Observable<Object> observeBleStatus() {
        ProductFilterLambda filter = new ProductFilterLambda(adapter, new Stream(new RxBleAdapterStateObservable(context)),
                new Stream(LocationServicesOkObservable.createInstance(context)));
        return Observable.wrap((ObservableSource<Object>) new RxBleFunction(filter, 9).apply(false));
    }

    /** The peripherals in range that advertise every one of serviceIds, as {id, name, rssi, serviceUuids, manufacturerData}. */
    public Observable<Object> scanForDevices(List<UUID> serviceIds) {
        // A device passes here only when it advertises all of serviceIds; the plugin itself builds
        // one scan filter per service, and Android lets a device through when it matches any one
        // of those filters.
        return BlePeripheral.advertisements(adapter)
                .filter(result -> result.getScanRecord().getServiceUuids().containsAll(toParcelUuids(serviceIds)))
                .map(new BleResultMapper(7, (HexFormatter) result -> scanInfo((RxBleInternalScanResult) result)));
    }

    public void connectToDevice(String deviceId, Consumer<Object> updates) {
        disconnectDevice(deviceId);
        DeviceConnector connector = new DeviceConnector(deviceId, context, updates);
        connectors.put(deviceId, connector);
        connector.connect();
    }

    public void disconnectDevice(String deviceId) {
        DeviceConnector connector = connectors.remove(deviceId);
        if (connector != null) {
            connector.disconnect();
        }
    }

    public Single<Object> readCharacteristic(String deviceId, UUID characteristicId, int instanceId) {
        return connection(deviceId).flatMap(new BleResultMapper(8, (h_2) result -> {
            BlePeripheral link = linked(result).link;
            return link.discoverServices()
                    .flatMap(new BleResultMapper(0, new BleConnectFunction(characteristicId, instanceId)))
                    .map(new BleResultMapper(10, (i_2) characteristic -> link.read((BluetoothGattCharacteristic) characteristic)));
        }));
    }

    public Single<Object> requestMtu(String deviceId, int mtu) {
        return connection(deviceId).flatMap(new BleResultMapper(17, new BleConnectFunction(mtu, deviceId)));
    }

    private Single<EstablishConnectionResult> connection(String deviceId) {
        DeviceConnector connector = connectors.get(deviceId);
        return connector == null ? Single.just(new EstablishConnectionFailure(deviceId, "not connected"))
                : connector.connection.firstOrError();
    }

    private static EstablishedConnection linked(Object result) {
        if (result instanceof EstablishConnectionFailure) {
            EstablishConnectionFailure failure = (EstablishConnectionFailure) result;
            throw new IllegalStateException(failure.deviceId + ": " + failure.errorMessage);
        }
        return (EstablishedConnection) result;
    }

    /** The MTU that a connected device agrees to, or the failure of a device that is not connected. */
    public static Single<Integer> t(int mtu, String deviceId, EstablishConnectionResult result) {
        return result instanceof EstablishedConnection ? ((EstablishedConnection) result).link.requestMtu(mtu)
                : Single.error(new IllegalStateException(deviceId + ": " + ((EstablishConnectionFailure) result).errorMessage));
    }

    private static List<ParcelUuid> toParcelUuids(List<UUID> ids) {
        List<ParcelUuid> uuids = new ArrayList<>();
        for (UUID id : ids) {
            uuids.add(new ParcelUuid(id));
        }
        return uuids;
    }

    private static Map<String, Object> scanInfo(RxBleInternalScanResult result) {
        Map<String, Object> info = new HashMap<>();
        info.put("id", result.getAddress());
        info.put("name", result.getScanRecord().getDeviceName());
        info.put("rssi", result.getRssi());
        List<String> uuids = new ArrayList<>();
        for (ParcelUuid uuid : result.getScanRecord().getServiceUuids()) {
            uuids.add(uuid.toString());
        }
        info.put("serviceUuids", uuids);
        StringBuilder hex = new StringBuilder();
        android.util.SparseArray<byte[]> data = result.getScanRecord().getManufacturerSpecificData();
        for (int i = 0; i < data.size(); i++) {
            hex.append(String.format("%04x", data.keyAt(i)));
            for (byte b : data.valueAt(i)) {
                hex.append(String.format("%02x", b));
            }
        }
        info.put("manufacturerData", hex.toString());
        return info;
    }

    public static Object d(CartSummaryView delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object m(HexFormatter delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object s(h_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object E(HexFormatter delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object K(i_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object o(HexFormatter delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object q(RequestCallback delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object F(CartSummaryView delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object g(h_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object x(HexFormatter delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object r(CameraSession delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object j(BleConnectFunction delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object D(CartSummaryView delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object y(j_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object i(HexFormatter delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object n(RequestCallback delegate, Object obj) {
        return delegate.invoke(obj);
    }
}

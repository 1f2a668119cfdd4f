/*
 * Stand-in for the reactive BLE plugin's device connector (outside code): links to one device and
 * reports its connection updates ({deviceId, connectionState, failure}: connecting, connected,
 * disconnected). The static helpers are the plugin's bridges from its lambdas to Rx functions
 * (BleResultMapper kinds 1 to 5).
 */
package com.signify.hue.flutterreactiveble.ble;

import android.content.Context;

import ble.mappers.BleResultMapper;

import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult.EstablishConnectionFailure;
import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult.EstablishedConnection;

import device.ble.BlePeripheral;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class DeviceConnector {
    public final String deviceId;
    private final Context context;
    private final Consumer<Object> updates;
    private BlePeripheral peripheral;
    private Disposable subscription;
    Observable<EstablishConnectionResult> connection;

    public DeviceConnector(String deviceId, Context context, Consumer<Object> updates) {
        this.deviceId = deviceId;
        this.context = context;
        this.updates = updates;
    }

    public void connect() {
        peripheral = BlePeripheral.find(deviceId);
        Observable<Object> link = peripheral == null
                ? Observable.error(new IllegalStateException("device " + deviceId + " not in range"))
                : peripheral.connect(context).cast(Object.class);
        connection = link.map(new BleResultMapper(1, (c) linked -> new EstablishedConnection(deviceId, (BlePeripheral) linked)))
                .onErrorReturn(new BleResultMapper(2, (c) error -> new EstablishConnectionFailure(deviceId, ((Throwable) error).getMessage())))
                .replay(1).autoConnect();
        Observable<Object> states = connection.map(new BleResultMapper(3, (a_2) result -> result instanceof EstablishedConnection
                ? update("connected", null) : update("disconnected", ((EstablishConnectionFailure) result).errorMessage)));
        subscription = states.startWith(update("connecting", null))
                .concatWith(Observable.fromCallable(() -> update("disconnected", null)))
                .distinctUntilChanged(update -> ((Map) update).get("connectionState"))
                .subscribe(updates);
    }

    public void disconnect() {
        if (peripheral != null) {
            peripheral.disconnect();
        }
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private Map<String, Object> update(String state, String failure) {
        Map<String, Object> update = new HashMap<>();
        update.put("deviceId", deviceId);
        update.put("connectionState", state);
        update.put("failure", failure);
        return update;
    }

    public static Object z(c delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object i(c delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object g(a_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object c(g_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }

    public static Object m(a_2 delegate, Object obj) {
        return delegate.invoke(obj);
    }
}

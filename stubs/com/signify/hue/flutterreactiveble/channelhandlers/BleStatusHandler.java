/*
 * Stand-in for the reactive BLE plugin's status channel handler (outside code): while the Flutter
 * side listens, each change of the BLE client's state goes to it as the state's name (READY,
 * BLUETOOTH_NOT_ENABLED, LOCATION_SERVICES_NOT_ENABLED). f is the bridge of the state step to an Rx
 * function (BleResultMapper's other kinds).
 */
package com.signify.hue.flutterreactiveble.channelhandlers;

import ble.mappers.BleResultMapper;

import com.polidea.rxandroidble2.RxBleClient;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;

import io.flutter.plugin.common.EventChannel;

import io.reactivex.disposables.Disposable;

import sessions.CameraSession;

public final class BleStatusHandler implements EventChannel.StreamHandler {
    private final ReactiveBleClient client;
    private Disposable subscription;

    public BleStatusHandler(ReactiveBleClient client) {
        this.client = client;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        subscription = client.observeBleStatus()
                .map(new BleResultMapper(-1, (CameraSession) state -> ((RxBleClient.State) state).name()))
                .subscribe(events::success, error -> events.error("status", ((Throwable) error).getMessage(), null));
    }

    @Override
    public void onCancel(Object arguments) {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public static Object f(CameraSession delegate, Object obj) {
        return delegate.invoke(obj);
    }
}

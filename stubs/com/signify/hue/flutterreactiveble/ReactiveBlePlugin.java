/*
 * Stand-in for the reactive BLE Flutter plugin (outside code). Attached to an engine, it opens the
 * event channels "reactive_ble/status" (the BLE client's state), "reactive_ble/scan" (listen with
 * {"serviceIds": [...]}: the devices found) and "reactive_ble/connection" (connection updates), and
 * the method channel "reactive_ble/methods": connectToDevice and disconnectFromDevice {deviceId},
 * readCharacteristic {deviceId, characteristicId, instanceId} (the value) and requestMtu
 * {deviceId, mtu} (the MTU agreed).
 */
package com.signify.hue.flutterreactiveble;

import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;
import com.signify.hue.flutterreactiveble.channelhandlers.BleStatusHandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ReactiveBlePlugin implements FlutterPlugin {
    private ReactiveBleClient client;
    private EventChannel.EventSink connectionSink;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        client = new ReactiveBleClient(binding.getApplicationContext());
        // The plugin itself names its channels flutter_reactive_ble_method,
        // flutter_reactive_ble_status, flutter_reactive_ble_scan,
        // flutter_reactive_ble_connected_device and flutter_reactive_ble_char_update, and
        // exchanges protobuf-encoded bytes on them; this stub uses reactive_ble names and passes
        // plain maps and values instead.
        BinaryMessenger messenger = binding.getBinaryMessenger();
        new EventChannel(messenger, "reactive_ble/status").setStreamHandler(new BleStatusHandler(client));
        new EventChannel(messenger, "reactive_ble/scan").setStreamHandler(new EventChannel.StreamHandler() {
            private Disposable scan;

            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                List<UUID> serviceIds = new ArrayList<>();
                if (arguments instanceof Map && ((Map<?, ?>) arguments).get("serviceIds") != null) {
                    for (Object id : (List<?>) ((Map<?, ?>) arguments).get("serviceIds")) {
                        serviceIds.add(UUID.fromString((String) id));
                    }
                }
                scan = client.scanForDevices(serviceIds).subscribe(events::success, error -> events.error("scan", error.getMessage(), null));
            }

            @Override
            public void onCancel(Object arguments) {
                scan.dispose();
            }
        });
        new EventChannel(messenger, "reactive_ble/connection").setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                connectionSink = events;
            }

            @Override
            public void onCancel(Object arguments) {
                connectionSink = null;
            }
        });
        new MethodChannel(messenger, "reactive_ble/methods").setMethodCallHandler(this::onMethodCall);
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String deviceId = call.argument("deviceId");
        switch (call.method) {
            case "connectToDevice":
                client.connectToDevice(deviceId, update -> {
                    if (connectionSink != null) {
                        connectionSink.success(update);
                    }
                });
                result.success(null);
                break;
            case "disconnectFromDevice":
                client.disconnectDevice(deviceId);
                result.success(null);
                break;
            case "readCharacteristic":
                Integer instanceId = call.argument("instanceId");
                // In this stub the read value comes back as the method call's result; the plugin
                // itself answers the call with null and delivers the value on its characteristic
                // update event channel, which this stub does not open.
                reply(client.readCharacteristic(deviceId, UUID.fromString(call.argument("characteristicId")),
                        instanceId == null ? 0 : instanceId), result);
                break;
            case "requestMtu":
                reply(client.requestMtu(deviceId, call.<Integer>argument("mtu")), result);
                break;
            default:
                result.notImplemented();
        }
    }

    private static void reply(Single<Object> value, MethodChannel.Result result) {
        value.subscribe(result::success, error -> result.error(error.getClass().getSimpleName(), error.getMessage(), null));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        client = null;
    }
}

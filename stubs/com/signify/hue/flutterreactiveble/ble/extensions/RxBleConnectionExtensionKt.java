/*
 * Stand-in for the reactive BLE plugin's connection extensions (outside code): finds a
 * characteristic among a device's discovered services by UUID and instance id; b is the bridge of
 * that lookup to an Rx function (BleResultMapper kind 0).
 */
package com.signify.hue.flutterreactiveble.ble.extensions;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import ble.mappers.BleConnectFunction;

import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException;

import io.reactivex.Single;

import java.util.UUID;

public final class RxBleConnectionExtensionKt {
    public static Single<BluetoothGattCharacteristic> a(UUID characteristicId, int instanceId, RxBleDeviceServices services) {
        for (BluetoothGattService service : services.getBluetoothGattServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (characteristic.getUuid().equals(characteristicId) && characteristic.getInstanceId() == instanceId) {
                    return Single.just(characteristic);
                }
            }
        }
        return Single.error(new BleCharacteristicNotFoundException(characteristicId));
    }

    public static Object b(BleConnectFunction delegate, Object obj) {
        return delegate.invoke(obj);
    }
}

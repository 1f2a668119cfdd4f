/*
 * Stand-in for the reactive BLE plugin's connection result (outside code): a device either linked
 * (EstablishedConnection, with its link) or not (EstablishConnectionFailure, with the reason).
 */
package com.signify.hue.flutterreactiveble.ble;

import device.ble.BlePeripheral;

public abstract class EstablishConnectionResult {
    public final String deviceId;

    EstablishConnectionResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public static final class EstablishedConnection extends EstablishConnectionResult {
        public final BlePeripheral link;

        public EstablishedConnection(String deviceId, BlePeripheral link) {
            super(deviceId);
            this.link = link;
        }
    }

    public static final class EstablishConnectionFailure extends EstablishConnectionResult {
        public final String errorMessage;

        public EstablishConnectionFailure(String deviceId, String errorMessage) {
            super(deviceId);
            this.errorMessage = errorMessage;
        }
    }
}

/*
 * Wraps captured arguments as an ActionCallback. Kind 0 holds a UUID and an int and passes them,
 * with a DeviceServices argument, to RxBleConnectionExtensionKt.a. Kind 1 holds an int and a
 * String and passes them, with an EstablishConnectionResult, to ReactiveBleClient.t.
 */
package ble.mappers;

import com.polidea.rxandroidble2.RxBleDeviceServices;

import callbacks.ActionCallback;

import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;
import com.signify.hue.flutterreactiveble.ble.extensions.RxBleConnectionExtensionKt;

import java.util.UUID;

public final class BleConnectFunction implements ActionCallback
{
	// Selects which of the two bodies invoke() runs; set by the constructor used.
	public final int kind;
	public final int number;
	public final Object value;

	public BleConnectFunction(int number, String value)
	{
		this.kind = 1;
		this.number = number;
		this.value = value;
	}

	public BleConnectFunction(UUID value, int number)
	{
		this.kind = 0;
		this.value = value;
		this.number = number;
	}

	@Override
	public final Object invoke(Object obj)
	{
		// Only the two constructors set kind, so the default branch always means the (int, String)
		// form. An obj of the wrong type fails in the cast with ClassCastException.
		switch (this.kind) {
			case 0:
				return RxBleConnectionExtensionKt.a((UUID)this.value, this.number, (RxBleDeviceServices)obj);
			default:
				return ReactiveBleClient.t(this.number, (String)this.value, (EstablishConnectionResult)obj);
		}
	}
}

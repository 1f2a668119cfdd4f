/*
 * Adapts one captured callback into a Mapper so it can be passed where a single-argument function
 * is expected. apply sends the delegate and the incoming value to one static helper on
 * RxBleConnectionExtensionKt, DeviceConnector, ReactiveBleClient or BleStatusHandler, and kind
 * picks which one. Each kind must be paired with a delegate of the matching type, because every
 * branch casts the delegate before the call. The mapper holds no other state, so one instance can
 * be reused for every element it maps.
 */
package ble.mappers;

import callbacks.ActionCallback;

import com.signify.hue.flutterreactiveble.ble.DeviceConnector;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;
import com.signify.hue.flutterreactiveble.ble.extensions.RxBleConnectionExtensionKt;
import com.signify.hue.flutterreactiveble.ble.g_2;
import com.signify.hue.flutterreactiveble.ble.h_2;
import com.signify.hue.flutterreactiveble.ble.i_2;
import com.signify.hue.flutterreactiveble.ble.j_2;
import com.signify.hue.flutterreactiveble.channelhandlers.BleStatusHandler;

import functional.Mapper;

import requests.RequestCallback;

import sessions.CameraSession;

import views.CartSummaryView;

public final class BleResultMapper implements Mapper
{
	// Selects which target the captured delegate is forwarded to.
	public final int kind;
	public final ActionCallback delegate;

	/**
	 * Nothing checks the pairing of kind and delegate here; a wrong pairing only shows up as a
	 * ClassCastException the first time apply runs.
	 */
	public BleResultMapper(int kind, ActionCallback delegate)
	{
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public final Object apply(Object obj)
	{
		switch (this.kind) {
			case 0:
				return RxBleConnectionExtensionKt.b((BleConnectFunction)this.delegate, obj);
			case 1:
				// Kinds 1 and 2, and likewise 3 and 5, take the same delegate type but call
				// different DeviceConnector helpers, so the kind alone decides the behavior.
				return DeviceConnector.z((com.signify.hue.flutterreactiveble.ble.c)this.delegate, obj);
			case 2:
				return DeviceConnector.i((com.signify.hue.flutterreactiveble.ble.c)this.delegate, obj);
			case 3:
				return DeviceConnector.g((com.signify.hue.flutterreactiveble.ble.a_2)this.delegate, obj);
			case 4:
				return DeviceConnector.c((g_2)this.delegate, obj);
			case 5:
				return DeviceConnector.m((com.signify.hue.flutterreactiveble.ble.a_2)this.delegate, obj);
			case 6:
				return ReactiveBleClient.d((CartSummaryView)this.delegate, obj);
			case 7:
				return ReactiveBleClient.m((unnamed.HexFormatter)this.delegate, obj);
			case 8:
				return ReactiveBleClient.s((h_2)this.delegate, obj);
			case 9:
				return ReactiveBleClient.E((unnamed.HexFormatter)this.delegate, obj);
			case 10:
				return ReactiveBleClient.K((i_2)this.delegate, obj);
			case 11:
				return ReactiveBleClient.o((unnamed.HexFormatter)this.delegate, obj);
			case 12:
				return ReactiveBleClient.q((RequestCallback)this.delegate, obj);
			case 13:
				return ReactiveBleClient.F((CartSummaryView)this.delegate, obj);
			case 14:
				return ReactiveBleClient.g((h_2)this.delegate, obj);
			case 15:
				return ReactiveBleClient.x((unnamed.HexFormatter)this.delegate, obj);
			case 16:
				return ReactiveBleClient.r((CameraSession)this.delegate, obj);
			case 17:
				return ReactiveBleClient.j((BleConnectFunction)this.delegate, obj);
			case 18:
				return ReactiveBleClient.D((CartSummaryView)this.delegate, obj);
			case 19:
				return ReactiveBleClient.y((j_2)this.delegate, obj);
			case 20:
				return ReactiveBleClient.i((unnamed.HexFormatter)this.delegate, obj);
			case 21:
				return ReactiveBleClient.n((RequestCallback)this.delegate, obj);
			// Every kind above 21, and any negative kind, lands here and must have been given a
			// CameraSession delegate.
			default:
				return BleStatusHandler.f((CameraSession)this.delegate, obj);
		}
	}
}

/*
 * Puts several small steps into one Mapper, with kind fixing the step and payload supplying its
 * context. The steps cover retry classification, GATT operation queuing, stream delays and
 * Bluetooth adapter status. Any kind not listed builds an adapter-status stream starting from the
 * adapter's current state. For each state it creates another instance of this class with kind 8,
 * which switches to the location status stream or to a single not-enabled value. The no-argument
 * constructor gives a cast function to byte[].
 */
package rx.functions;

import com.polidea.rxandroidble2.RxBleAdapterStateObservable.BleAdapterState;
import com.polidea.rxandroidble2.RxBleClient;
import bleclient.ConnectionEvent;

import com.polidea.rxandroidble2.exceptions.BleAdapterDisabledException;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import connection.AnimationEndAction;

import functional.Mapper;

import java.util.concurrent.TimeUnit;

import app.runtime.SwipeListener;
import listeners.ValueBox;

import networkmanager.Rx.RetryAPI;

import operations.CachedResult;
import operations.GattOperation;
import operations.OperationsProvider;
import operations.TimeoutConfig;

import operators.PendingCall;
import operators.WrappedStream;

import reactive.CartSummaryView;
import reactive.Stream;

import retry.RetryContext;

import scanning.CameraSession;

import status.ProductFilterLambda;

import timing.DelaySettings;

public final class RxBleFunction implements Mapper
{
	// Selects which body apply() runs for the captured payload.
	public final int kind;
	public final Object payload;

	public RxBleFunction(Object payload, int kind)
	{
		this.kind = kind;
		this.payload = payload;
	}

	/**
	 * Fixes kind 1 with byte[].class, so apply casts each input to a byte array and throws
	 * ClassCastException for anything else; null passes through unchanged.
	 */
	public RxBleFunction()
	{
		this.kind = 1;
		this.payload = byte[].class;
	}

	@Override
	public final Object apply(Object o) {
		switch (this.kind) {
		case 0:
			Object[] objArr = (Object[]) o;
			// The input must pair a Throwable with an Integer; any other length is rejected before
			// casting, so a three-element array throws with "got 3".
			if (objArr.length != 2) {
				throw new IllegalArgumentException(
						"Array of size 2 expected but got " + objArr.length);
			}
			RetryContext retryContext = (RetryContext) payload;
			// Calling getClass throws NullPointerException at once if no RetryContext was
			// captured.
			retryContext.getClass();
			Throwable th = (Throwable) objArr[0];
			Integer num = (Integer) objArr[1];
			return RetryAPI.classifyRetry(retryContext.retryApi, th, num);
		case 1:
			return ((Class)payload).cast(o);
		case 2:
			Boolean bool = (Boolean)o;
			// The Boolean input is ignored. Each call builds a fresh BleAdapterDisabledException
			// as the cause and passes the payload string as the first argument.
			BleAdapterDisabledException e = new BleAdapterDisabledException();
			String str = (String) payload;
			return new BleDisconnectedException(e, str);
		case 3:
			TimeoutConfig timeoutConfig = (TimeoutConfig)o;
			AnimationEndAction animationEndAction = (AnimationEndAction)payload;
			OperationsProvider provider = animationEndAction.operationsProvider;
			// Timeout and unit are kept, but the config is rebuilt with the provider's scheduler
			// in place of the incoming one.
			timeoutConfig = new TimeoutConfig(timeoutConfig.timeout, timeoutConfig.timeUnit, provider.scheduler);
			GattOperation operation = new GattOperation(provider.gattCallback, provider.gatt, provider.config, timeoutConfig);
			return animationEndAction.operationQueue.enqueue(operation).toStream();
		case 4:
			ConnectionEvent event = (ConnectionEvent)o;
			// The cast only checks the type; every event maps to the same cached value.
			return ((CachedResult)payload).value;
		case 5:
			Stream source = (Stream)o;
			DelaySettings settings = (DelaySettings)payload;
			// Delays every element by the captured number of milliseconds on the session's
			// scheduler; if the session is not a CameraSession, the cast fails.
			return source.delay(settings.delayMillis, TimeUnit.MILLISECONDS, ((CameraSession)settings.session).scheduler);
		case 6:
			PendingCall call = (PendingCall)o;
			return call.bindTo((CartSummaryView)((ValueBox)payload).value);
		case 7:
			Stream upstream = (Stream)o;
			SwipeListener swipe = (SwipeListener) payload;
			// Passes the same upstream through both the primary and the secondary path and merges
			// the two results into one stream.
			return Stream.merge(upstream.through(((CameraSession)swipe.session).primary), upstream.through(((CameraSession)swipe.session).secondary));
		case 8:
			BleAdapterState state = (BleAdapterState)o;
			Stream result;
			// Only ENABLED switches to the location status stream. Every other state, DISABLED
			// included, yields a single BLUETOOTH_NOT_ENABLED.
			if (state == BleAdapterState.STATE_ON) {
				ResultMapper mapper = new ResultMapper(11);
				return ((Stream)payload).map(mapper);
			} else {
				result = Stream.just(RxBleClient.State.BLUETOOTH_NOT_ENABLED);
				return result;
			}
		default:
			Boolean bool0 = (Boolean)o;
			ProductFilterLambda filter = (ProductFilterLambda) payload;
			// Seeding with the current state gives subscribers a status before the first adapter
			// change arrives.
			BleAdapterState initialState = filter.adapter.isEnabled() ? BleAdapterState.STATE_ON : BleAdapterState.STATE_OFF;
			Stream states = filter.adapterStates.startWith(initialState);
			Stream locationStatus = filter.locationStatus;
			RxBleFunction stateMapper = new RxBleFunction(locationStatus, 8);
			states = states.switchMap(stateMapper);
			WrappedStream wrapped = new WrappedStream(states, 1);

			boolean booleanValue = ((Boolean)bool0).booleanValue();
			// A false input returns the wrapped stream as is; true adds one more WrappedStream
			// layer built with 3.
			if (!booleanValue) {
				return wrapped;
			}
			WrappedStream extended = new WrappedStream(wrapped, 3);

			return (Object) extended;
		}
	}
}

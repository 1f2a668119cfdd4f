/*
 * A service discovery on a GATT link: starts discovery when its turn in the queue comes and ends
 * with the services the callback reports, failing when the link can't start it or the callback
 * does not come within the timeout. The queue's next operation starts once this one ends.
 */
package operations;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import ble.BleLogger;

import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException;
import com.polidea.rxandroidble2.exceptions.BleGattCannotStartException;
import com.polidea.rxandroidble2.exceptions.BleGattOperationType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.CompletableSubject;

public final class GattOperation {
    private final GattCallback gattCallback;
    private final BluetoothGatt gatt;
    private final boolean logServices;
    private final TimeoutConfig timeout;
    Completable turn = Completable.complete();
    final CompletableSubject done = CompletableSubject.create();

    public GattOperation(GattCallback gattCallback, BluetoothGatt gatt, boolean logServices, TimeoutConfig timeout) {
        this.gattCallback = gattCallback;
        this.gatt = gatt;
        this.logServices = logServices;
        this.timeout = timeout;
    }

    public Observable<RxBleDeviceServices> toStream() {
        Observable<RxBleDeviceServices> run = Observable.defer(() -> {
            ConnectableObservable<RxBleDeviceServices> services = gattCallback.servicesDiscovered().replay();
            services.connect();
            if (!gatt.discoverServices()) {
                return Observable.error(new BleGattCannotStartException(gatt, BleGattOperationType.SERVICE_DISCOVERY));
            }
            return services.timeout(timeout.timeout, timeout.timeUnit, timeout.scheduler,
                    Observable.error(new BleGattCallbackTimeoutException(gatt, BleGattOperationType.SERVICE_DISCOVERY)));
        }).doOnNext(services -> {
            if (logServices) {
                for (BluetoothGattService service : services.getBluetoothGattServices()) {
                    BleLogger.log("service " + service.getUuid());
                }
            }
        });
        return turn.andThen(run).doFinally(done::onComplete);
    }
}

/*
 * The GATT callback of a connection: passes the services the link discovers (or the failed
 * status) on to the operation waiting for them.
 */
package operations;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.exceptions.BleGattException;
import com.polidea.rxandroidble2.exceptions.BleGattOperationType;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class GattCallback extends BluetoothGattCallback {
    private final PublishSubject<Object> discovered = PublishSubject.create();

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        discovered.onNext(status == BluetoothGatt.GATT_SUCCESS ? new RxBleDeviceServices(gatt.getServices())
                : new BleGattException(gatt, status, BleGattOperationType.SERVICE_DISCOVERY));
    }

    public Observable<RxBleDeviceServices> servicesDiscovered() {
        return discovered.take(1).flatMap(o -> o instanceof BleGattException
                ? Observable.error((BleGattException) o) : Observable.just((RxBleDeviceServices) o));
    }
}

/*
 * Stand-in for the OpenCV Manager engine's binder proxy (not served): each call is a transaction
 * on the engine's binder (1 engine version, 2 library path for a version, 4 library list).
 */
package enginebridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Makes each engine call one binder transaction, reading one result from the reply.
 */
public class EngineServiceProxy implements IInterface {
    public final IBinder remote;

    public EngineServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public int getEngineVersion() throws RemoteException {
        Parcel reply = call(1, null);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    public String getLibraryPath(String version) throws RemoteException {
        return callForString(2, version);
    }

    public String getLibraryList(String version) throws RemoteException {
        return callForString(4, version);
    }

    private String callForString(int code, String version) throws RemoteException {
        Parcel reply = call(code, version);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    private Parcel call(int code, String version) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
            // A null version is left out here; AIDL-generated proxies still write a null-string
            // marker.
            if (version != null) {
                data.writeString(version);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}

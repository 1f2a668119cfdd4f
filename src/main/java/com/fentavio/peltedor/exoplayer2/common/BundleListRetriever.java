/*
 * Receives a list of Bundles over Binder in batches. getList sends the index of the next Bundle it
 * wants and reads Bundles, each preceded by the marker 1, until some other marker appears.
 */
package com.fentavio.peltedor.exoplayer2.common;

import androidx.media3.common.util.Util;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.common.collect.ImmutableList;

public final class BundleListRetriever extends Binder {

  static {
    if (Util.SDK_INT >= 30) {
      IBinder.getSuggestedMaxIpcSizeBytes();
    }
  }

  public static ImmutableList<Bundle> getList(IBinder binder) {
    ImmutableList.Builder<Bundle> builder = ImmutableList.builder();
    int i = 0;
    while (true) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      int size;
      try {
        data.writeInt(i);
        try {
          binder.transact(/* code= */ FIRST_CALL_TRANSACTION, data, reply, /* flags= */ 0);
        } catch (RemoteException e) {
          throw new RuntimeException(e);
        }
        while (true) {
          // Marker 1 precedes a Bundle, 0 ends the list, and any other value asks for another
          // transaction starting from index i. For example, replies 1,b0,1,b1,2 and then 1,b2,0
          // give [b0, b1, b2].
          size = reply.readInt();
          if (size != 1) {
            break;
          }
          Bundle bundle = reply.readBundle();
          // Throws NullPointerException on a null Bundle before it reaches the builder.
          bundle.getClass();
          builder.add(bundle);
          i++;
        }
      } finally {
        // Both parcels are recycled even when transact throws.
        reply.recycle();
        data.recycle();
      }
      if (size != 0) {
        continue;
      }
      return builder.build();
    }
  }

  @Override
  public final boolean onTransact(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != FIRST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    if (reply != null) {
      throw new NullPointerException();
    }
    return false;
  }
}

/*
 * The two ends of the master-list download. Kind 0 takes the bytes and writes them to
 * GermanMasterList.zip in the app's files directory, for the NFC chip checks; kind 1 takes the
 * failure and logs it. Both then drop the download's subscription from the holder's container.
 */
package cert.download;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.measurement.j2_2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class DownloadResultConsumer implements Consumer<Object> {
    public final j2_2 holder;
    public final int kind;

    public DownloadResultConsumer(j2_2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (kind == 0) {
            File file = new File(((Context) holder.b).getFilesDir(), "GermanMasterList.zip");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write((byte[]) value);
            }
            Log.d("MasterList", "saved " + file.length() + " bytes");
        } else {
            Log.e("MasterList", "download failed", (Throwable) value);
        }
        ((CompositeDisposable) holder.c_2).clear();
    }
}

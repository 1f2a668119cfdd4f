/*
 * A pending file pick: what was asked for (type, compression, whether to load the bytes) and the
 * Flutter side's result, answered once with the picked files, a directory path or an error.
 */
package filepicker;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public final class PickerDelegate {
    public final Context context;
    public String fileType;
    public boolean compressEnabled;
    public int compressionQuality;
    public boolean loadData;
    private MethodChannel.Result pendingResult;

    public PickerDelegate(Context context, MethodChannel.Result pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }

    public void finishWithSuccess(Object data) {
        if (pendingResult == null) return;
        if (data instanceof List) {
            List<Object> files = new ArrayList<>();
            for (Object file : (List<?>) data) files.add(((PickedFile) file).toMap());
            data = files;
        }
        pendingResult.success(data);
        pendingResult = null;
    }

    public void finishWithError(String code, String message) {
        if (pendingResult == null) return;
        pendingResult.error(code, message, null);
        pendingResult = null;
    }
}

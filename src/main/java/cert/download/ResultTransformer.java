/*
 * Maps a download's response body to what the download consumers take; kind 0 reads the whole
 * body into bytes (the master-list archive).
 */
package cert.download;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class ResultTransformer implements Function<ResponseBody, byte[]> {
    public final int kind;

    public ResultTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] apply(ResponseBody body) throws Exception {
        try (ResponseBody closing = body) {
            return closing.bytes();
        }
    }
}

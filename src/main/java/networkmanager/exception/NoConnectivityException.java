/*
 * Thrown by ConnectivityInterceptor when the device has no network, before anything is sent. It
 * is an IOException so that OkHttp hands it on to the caller's error path.
 */
package networkmanager.exception;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    public NoConnectivityException(String message) {
        super(message);
    }
}

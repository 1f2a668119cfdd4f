/*
 * Stand-in for the Flutter embedding's DartExecutor. There is no Dart VM here: the Dart side is
 * played through getFlutterSideMessenger(), whose handlers answer what the app sends and whose
 * sends reach the handlers that the app registered. A message the Flutter side has no handler for
 * goes to the fallback (the start prints it) and is answered as not implemented.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> appHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> flutterHandlers = new HashMap<>();
    private FlutterSideFallback fallback;
    private DartEntrypoint entrypoint;

    private final BinaryMessenger flutterSide = new BinaryMessenger() {
        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            deliver(appHandlers.get(channel), channel, message, callback, null);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            put(flutterHandlers, channel, handler);
        }
    };

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** The messenger of the Flutter side: what it sends reaches the app's handlers. */
    public BinaryMessenger getFlutterSideMessenger() {
        return flutterSide;
    }

    /** Sees each message the app sends on a channel that the Flutter side does not handle. */
    public void setFlutterSideFallback(FlutterSideFallback fallback) {
        this.fallback = fallback;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(flutterHandlers.get(channel), channel, message, callback, fallback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        put(appHandlers, channel, handler);
    }

    private static void put(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(BinaryMessageHandler handler, String channel, ByteBuffer message,
                                BinaryReply callback, FlutterSideFallback fallback) {
        BinaryReply reply = callback != null ? callback : r -> { };
        if (handler != null) {
            handler.onMessage(message, reply);
            return;
        }
        if (fallback != null) {
            fallback.onMessage(channel, message);
        }
        reply.reply(null);
    }

    public interface FlutterSideFallback {
        void onMessage(String channel, ByteBuffer message);
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}

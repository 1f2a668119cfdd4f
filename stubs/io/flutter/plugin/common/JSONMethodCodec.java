/*
 * Stand-in for the Flutter embedding's JSON method codec: encodes method calls and their reply
 * envelopes as UTF-8 JSON, and decodes JSON objects and arrays back into maps and lists. Byte
 * arrays, which the real standard codec carries as their own type, travel as {"$bytes": "<hex>"}.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Outgoing JSON text is built as a string and copied into a direct buffer rewound to position
 * zero. Incoming buffers are read through a duplicate, so the caller's position is left as it was.
 * Parsed JSON then goes through unwrap into HashMaps, ArrayLists, byte arrays or null.
 */
public final class JSONMethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();
    private static final String BYTES = "$bytes";

    private JSONMethodCodec() {
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode("{\"method\":" + JSONObject.quote(call.method) + ",\"args\":" + encodeValue(call.arguments) + "}");
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject map = (JSONObject) decode(message);
            return new MethodCall(map.getString("method"), unwrap(map.opt("args")));
        } catch (JSONException | ClassCastException e) {
            throw new IllegalArgumentException("Invalid method call: " + e.getMessage(), e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode("[" + encodeValue(result) + "]");
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode("[" + encodeValue(errorCode) + "," + encodeValue(errorMessage) + "," + encodeValue(errorDetails) + "]");
    }

    /** A success envelope gives its value; an error envelope throws FlutterException. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            JSONArray array = (JSONArray) decode(envelope);
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            // An array of any length other than one is taken here as an error envelope. Flutter's
            // codec throws IllegalArgumentException unless that length is exactly three.
            throw new FlutterException(array.optString(0), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("Invalid envelope", e);
        }
    }

    /** Decodes one JSON text (as the start's calls file gives arguments) into maps and lists. */
    public Object decodeValue(String json) {
        try {
            return unwrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON: " + json, e);
        }
    }

    /** Writes a value as JSON; a double keeps its fraction ("650.0"), as the real codec keeps its type. */
    public String encodeValue(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static ByteBuffer encode(String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.rewind();
        return buffer;
    }

    private static Object decode(ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.duplicate().get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null || value instanceof Boolean || value instanceof Integer || value instanceof Long) {
            out.append(value);
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            out.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : Double.toString(d));
        } else if (value instanceof Number) {
            out.append(value);
        } else if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02x", b));
            }
            out.append("{\"").append(BYTES).append("\":\"").append(hex).append("\"}");
        } else if (value instanceof Map) {
            String sep = "";
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep).append(JSONObject.quote(String.valueOf(e.getKey()))).append(':');
                write(e.getValue(), out);
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof Collection || value.getClass().isArray()) {
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : boxed(value);
            out.append('[');
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(items[i], out);
            }
            out.append(']');
        } else {
            out.append(JSONObject.quote(value.toString()).replace("\\/", "/"));
        }
    }

    private static Object[] boxed(Object array) {
        Object[] items = new Object[java.lang.reflect.Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = java.lang.reflect.Array.get(array, i);
        }
        return items;
    }

    private static Object unwrap(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.opt(BYTES) instanceof String) {
                String hex = object.optString(BYTES);
                byte[] bytes = new byte[hex.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                return bytes;
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.opt(i)));
            }
            return list;
        }
        return json;
    }
}

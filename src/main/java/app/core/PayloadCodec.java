/*
 * Wraps JSON payloads in a reversible key-based scramble. encodePayload Base64-encodes the JSON
 * text, XORs each character with the digit characters of hashString(key), Base64-encodes the
 * result again and puts it under "payload". decodePayload runs the same steps in reverse, so both
 * sides must use the same key. On failure, each method reports the exception and returns its input
 * unchanged.
 */
package app.core;

import android.util.Base64;

import com.pelteno.insider.Insider;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public abstract class PayloadCodec {
    // Derives a numeric key from the digits of the input string.
    public static String hashString(String s) {
        long t = 0;
        try {
            for (int i = 0; i < s.length(); i++) {
                // Each character must be a decimal digit; Integer.valueOf throws on anything else,
                // and the catch then returns s unchanged. Worked case for "12": v is 2 and then 3.
                // Step 0 gives t = 155546, and step 1 shifts left by 3 % 3 = 0, so the result is
                // "155546". An empty string yields "0".
                long v = Integer.valueOf(String.valueOf(s.charAt(i))) + 1;
                switch (i % 4) {
                    case 0:
                        t |= v * 77773;
                        break;
                    case 1:
                        t <<= v % 3;
                        break;
                    case 2:
                        t ^= v * 139831;
                        break;
                    case 3:
                        t >>= v % 3;
                        break;
                }
            }

            return String.valueOf(t);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return s;
        }
    }

    public static String decodePayload(String encryptedPayload, String key) {
        try {
            char[] hashedKey = PayloadCodec.hashString(key).toCharArray();
            byte[] decodedByte = Base64.decode(encryptedPayload, Base64.DEFAULT);
            String payload = new String(decodedByte, StandardCharsets.UTF_8);
            StringBuilder decryptedPayload = new StringBuilder();
            for (int i = 0; i < payload.length(); i++) {
                // The modulo cycles through the key digits. hashString never returns an empty
                // string for a non-null key, so the divisor is at least 1.
                char decryptedChars = (char) (payload.charAt(i) ^ hashedKey[i % hashedKey.length]);
                decryptedPayload.append(decryptedChars);
            }
            byte[] payloadChunk = Base64.decode(decryptedPayload.toString(), Base64.DEFAULT);
            return new String(payloadChunk, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return encryptedPayload;
        }
    }

    public static JSONObject encodePayload(String key, JSONObject payload) {
        try {
            String encodedURL = Base64.encodeToString(String.valueOf(payload).getBytes("UTF-8"), Base64.DEFAULT);
            char[] hashedKey = PayloadCodec.hashString(key).toCharArray();
            StringBuilder encryptedPayload = new StringBuilder();
            for (int i = 0; i < encodedURL.length(); i++) {
                char decryptedChars = (char) (encodedURL.charAt(i) ^ hashedKey[i % hashedKey.length]);
                encryptedPayload.append(decryptedChars);
            }
            // A second Base64 pass turns the XORed characters, which may fall outside the Base64
            // alphabet, back into plain Base64 text.
            String encodedPayload = Base64.encodeToString(String.valueOf(encryptedPayload).getBytes("UTF-8"), Base64.DEFAULT);
            JSONObject encodedRequest = new JSONObject();
            encodedRequest.put("payload", encodedPayload);
            return encodedRequest;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return payload;
        }
    }
}

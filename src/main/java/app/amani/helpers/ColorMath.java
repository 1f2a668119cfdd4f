/*
 * Converts channel values between sRGB encoding and linear light, and blends two packed ARGB
 * colors. The color channels are decoded with toLinear, combined, and then re-encoded with toSrgb.
 * toLong widens boxed integers.
 */
package app.amani.helpers;

public abstract class ColorMath {
    public static float toLinear(float srgb) {

        // Piecewise sRGB decoding: inputs up to 0.04045 are scaled linearly, and larger ones
        // follow the 2.4 power curve, so 0.5 gives about 0.214.
        return srgb <= 0.04045f
                ? srgb / 12.92f
                : (float) Math.pow((srgb + 0.055f) / 1.055f, 2.4f);
    }

    public static float toSrgb(float linear) {
        if (linear <= 0.0031308f) {
            return 12.92f * linear;// Inverse of linear formula
        }
        // Above the threshold the 1/2.4 power curve applies, so 0.214 maps back to about 0.5.
        return (float) ((1.055f * Math.pow(linear, 1 / 2.4f)) - 0.055f);
    }

    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colors are returned unchanged, which skips the conversion round trip and its
        // rounding.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is only scaled to 0..1 and never linearized; red, green and blue at bits 16, 8 and
        // 0 go through toLinear.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float linear = toLinear(((startColor >> 16) & 255) / 255.0f);
        float linear2 = toLinear(((startColor >> 8) & 255) / 255.0f);
        float linear3 = toLinear((startColor & 255) / 255.0f);
        float linear4 = toLinear(((endColor >> 16) & 255) / 255.0f);
        float linear5 = toLinear(((endColor >> 8) & 255) / 255.0f);
        float linear6 = toLinear((endColor & 255) / 255.0f);
        float alpha = (((endColor >> 24) & 255) / 255.0f - startAlpha) * fraction + startAlpha;
        float red = (linear4 - linear) * fraction + linear;
        float green = (linear5 - linear2) * fraction + linear2;
        float blue = (linear6 - linear3) * fraction + linear3;
        float srgb = toSrgb(red) * 255.0f;
        float srgb2 = toSrgb(green) * 255.0f;
        float srgb3 = toSrgb(blue) * 255.0f;
        // Each channel is rounded back to 0..255 and repacked as alpha<<24 | red<<16 | green<<8 |
        // blue.
        return Math.round(srgb3) | (Math.round(alpha * 255.0f) << 24) | (Math.round(srgb) << 16) | (Math.round(srgb2) << 8);
    }

    /**
     * An Integer is widened and a Long is returned as is; any other type, or null, yields null.
     */
    public static Long toLong(Object obj) {
        if (obj instanceof Integer) {
            return (long) ((Integer) obj).intValue();
        }
        if (obj instanceof Long) {
            return (Long) obj;
        }
        return null;
    }

}

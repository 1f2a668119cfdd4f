/*
 * Extracts encoder delay and padding from iTunSMPB metadata, found in a TXXX frame or in an
 * internal frame of the com.apple.iTunes domain. parseMetadata scans entries in order and stops at
 * the first that parses.
 */
package extractor;

import androidx.media3.common.Metadata;
import androidx.media3.common.Metadata.Entry;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoHolder {
    // iTunSMPB value: encoder delay and padding as hex fields
    public static final Pattern gaplessPattern = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    /**
     * -1 means not found; both fields stay -1 unless some entry yields a pair with a positive
     * value.
     */
    public int encoderDelay = -1;
    public int encoderPadding = -1;


    /**
     * Reads the second and third hex fields, e.g. " 00000000 00000840 000001C0" gives delay 2112
     * and padding 448. Values are kept only if one is positive; a field above 7FFFFFFF overflows
     * int, throws NumberFormatException and yields false.
     */
    public boolean parseGapless(String value) {
        Matcher matcher = gaplessPattern.matcher(value);
        if (!matcher.find()) {
            return false;
        }
        try {
            int delay = Integer.parseInt(matcher.group(1), 16);
            int padding = Integer.parseInt(matcher.group(2), 16);
            if (delay > 0 || padding > 0) {
                encoderDelay = delay;
                encoderPadding = padding;
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    public void parseMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame txxxFrame = (TextInformationFrame) entry;
                if ("iTunSMPB".equals(txxxFrame.description) && parseGapless(txxxFrame.value)) {
                    return;
                }
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                if ("com.apple.iTunes".equals(internalFrame.domain)
                        && "iTunSMPB".equals(internalFrame.description)
                        && parseGapless(internalFrame.text)) {
                    return;
                }
            }
        }
    }
}

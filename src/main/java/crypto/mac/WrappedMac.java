/*
 * The MAC that MacKeyManager hands out for a checked primitive set. computeMac tags with the
 * primary entry and puts its output prefix in front (a legacy key also MACs a trailing zero
 * byte). verifyMac first tries the entries whose prefix the tag starts with, then the raw
 * entries on the whole tag, and fails only when none of them verifies.
 */
package crypto.mac;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class WrappedMac implements Mac {
    /** Length of a non-raw output prefix: a version byte and a four-byte key id. */
    private static final int PREFIX_SIZE = 5;
    public final PrimitiveSet<Mac> primitives;

    public WrappedMac(PrimitiveSet<Mac> primitives) {
        this.primitives = primitives;
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        PrimitiveSet.Entry<Mac> primary = primitives.getPrimary();
        byte[] tag = primary.getPrimitive().computeMac(withLegacySuffix(primary, data));
        return concat(primary.getIdentifier(), tag);
    }

    @Override
    public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        if (mac.length <= PREFIX_SIZE) {
            throw new GeneralSecurityException("tag too short");
        }
        byte[] prefix = Arrays.copyOf(mac, PREFIX_SIZE);
        byte[] tagNoPrefix = Arrays.copyOfRange(mac, PREFIX_SIZE, mac.length);
        if (tryVerify(primitives.getPrimitive(prefix), tagNoPrefix, data)
                || tryVerify(primitives.getRawPrimitives(), mac, data)) {
            return;
        }
        throw new GeneralSecurityException("invalid MAC");
    }

    private static boolean tryVerify(List<PrimitiveSet.Entry<Mac>> entries, byte[] tag, byte[] data) {
        for (PrimitiveSet.Entry<Mac> entry : entries) {
            try {
                entry.getPrimitive().verifyMac(tag, withLegacySuffix(entry, data));
                return true;
            } catch (GeneralSecurityException e) {
                MacKeyManager.logger.info("MAC check with key " + entry.getKeyId() + " failed: " + e);
            }
        }
        return false;
    }

    private static byte[] withLegacySuffix(PrimitiveSet.Entry<Mac> entry, byte[] data) {
        return entry.getOutputPrefixType() == OutputPrefixType.LEGACY ? concat(data, MacKeyManager.zeroByte) : data;
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] out = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}

/*
 * Checks a set of primitive entries before wrapping them into a MAC primitive. wrap walks every
 * entry list stored as a value in the set's concurrent map. For each MacKey entry it compares the
 * entry's stored output prefix with the prefix the key reports, and it fails on the first
 * mismatch. Entries with other key types are not checked. Only when every MacKey entry matches
 * does it build a WrappedMac around the same set.
 */
package crypto.mac;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.mac.MacKey;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;

import com.google.crypto.tink.util.Bytes;

public final class MacKeyManager implements PrimitiveWrapper {
    @Override // PrimitiveWrapper
    public final Class getPrimitiveClass() {
        return Mac.class;
    }

    @Override // PrimitiveWrapper
    public final Object wrap(PrimitiveSet primitiveSet) throws GeneralSecurityException {
        // The map's values are lists of entries, and its keys are never read.
        Iterator it = primitiveSet.getAll().iterator();
        while (it.hasNext()) {
            for (PrimitiveSet.Entry entry : (List<PrimitiveSet.Entry>) it.next()) {
                Key key = entry.getKey();
                if (key instanceof MacKey) {
                    byte[] prefix = entry.getIdentifier();
                    // The entry's prefix is copied before it is wrapped. A null prefix is passed
                    // on as null rather than copied.
                    Bytes expected = Bytes.copyFrom(prefix == null ? null : Arrays.copyOf(prefix, prefix.length));
                    if (!expected.equals(((MacKey) key).getOutputPrefix())) {
                        throw new GeneralSecurityException("Mac Key with parameters " + ((MacKey) key).getParameters() + " has wrong output prefix (" + ((MacKey) key).getOutputPrefix() + ") instead of (" + expected + ")");
                    }
                }
            }
        }
        // This is reached only when no MacKey entry failed the check, and the wrapper receives the
        // original set rather than a copy.
        return new WrappedMac(primitiveSet);
    }

    @Override // PrimitiveWrapper
    public final Class getInputPrimitiveClass() {
        return Mac.class;
    }

    public static final Logger logger = Logger.getLogger(MacKeyManager.class.getName());
    public static final byte[] zeroByte = {0};
    public static final MacKeyManager INSTANCE = new MacKeyManager();
}

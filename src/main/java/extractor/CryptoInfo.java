/*
 * Value object for a sample's encryption settings: mode, key bytes and the encrypted and clear
 * block counts.
 */
package extractor;

import java.util.Arrays;

public final class CryptoInfo {
    public final int cryptoMode;
    public final byte[] key;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public CryptoInfo(int cryptoMode, byte[] key, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        // The array is stored as given, so later changes to it show through.
        this.key = key;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CryptoInfo.class != obj.getClass()) {
            return false;
        }
        CryptoInfo cryptoInfo = (CryptoInfo) obj;
        // Keys are compared by content, so separate but equal arrays make equal instances.
        return this.cryptoMode == cryptoInfo.cryptoMode && this.encryptedBlocks == cryptoInfo.encryptedBlocks && this.clearBlocks == cryptoInfo.clearBlocks && Arrays.equals(this.key, cryptoInfo.key);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps the hash consistent with the content-based equals.
        return ((((this.cryptoMode * 31) + Arrays.hashCode(this.key)) * 31 + this.encryptedBlocks) * 31) + this.clearBlocks;
    }
}

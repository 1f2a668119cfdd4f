/*
 * One-dimensional inverse wavelet filter: merges lowLen low-pass samples (from index 0 of lowSig)
 * and highLen high-pass samples (from highOff of highSig) into outSig from outOff with step
 * outStep. synthesizeLowPass puts a low-pass sample first, synthesizeHighPass a high-pass one (the
 * signal starts at an odd coordinate). getDataType gives the sample arrays' type: 3 int, 4 float.
 */
package wavelet;

public abstract class SynthesisFilter {
    public abstract int getDataType();

    public abstract void synthesizeLowPass(Object lowSig, int lowLen, Object highSig, int highOff, int highLen,
            Object outSig, int outOff, int outStep);

    public abstract void synthesizeHighPass(Object lowSig, int lowLen, Object highSig, int highOff, int highLen,
            Object outSig, int outOff, int outStep);
}

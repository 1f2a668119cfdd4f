/*
 * Parcel layout of the review-service protocol: an int marker written before a parcelable that
 * is present (null ones are written as a bare 0).
 */
package inappreview;

public abstract class ParcelCodec {
    public static final int marker = 1;
}

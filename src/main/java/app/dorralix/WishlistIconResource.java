/*
 * Immutable pair of ints for the plain and filled wishlist icons, compared and hashed by both
 * values.
 */
package app.dorralix;

public final class WishlistIconResource {
    public final int wishlistIcon;
    public final int wishlistFilledIcon;

    public WishlistIconResource(int wishlist, int wishlistFilled) {
        this.wishlistIcon = wishlist;
        this.wishlistFilledIcon = wishlistFilled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof WishlistIconResource)) {
            return false;
        } else {
            WishlistIconResource other = (WishlistIconResource) obj;
            // Both ints must match, and order matters, so (1,2) differs from (2,1).
            return this.wishlistIcon == other.wishlistIcon && this.wishlistFilledIcon == other.wishlistFilledIcon;
        }
    }

    @Override
    public int hashCode() {
        // Example: wishlistIcon 1 and filled 2 give 1*31+2 = 33. Large values wrap in int
        // arithmetic.
        return (this.wishlistIcon * 31) + this.wishlistFilledIcon;
    }

    @Override
    public String toString() {
        return "WishlistIconResource(wishlistIcon=" + this.wishlistIcon + ", wishlistFilledIcon=" + this.wishlistFilledIcon + ')';
    }

}

/*
 * Equality, hash and text are all fixed. Every EndpointConstants equals every other, because
 * equals only compares string literals with themselves, and hashCode always returns one constant.
 */
package app.dorralix;

public final class EndpointConstants {

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EndpointConstants)) {
            return false;
        } else {
            return "https://api.peltedor.io/sdk/v4.1/stories/{token}".equals("https://api.peltedor.io/sdk/v4.1/stories/{token}") && "https://trk.peltedor.io/traffic/{token}".equals("https://trk.peltedor.io/traffic/{token}") && "https://api.peltedor.io/products/sdk/v4.1/{token}".equals("https://api.peltedor.io/products/sdk/v4.1/{token}") && "https://open.peltedor.io/share/v2/{story_id}".equals("https://open.peltedor.io/share/v2/{story_id}");
        }
    }

    public int hashCode() {
        return 817198301;
    }

    /**
     * Lists four endpoint templates that hold {token} or {story_id} placeholders.
     */
    public String toString() {
        return "EndpointConstants(peltedorListEndpoint=https://api.peltedor.io/sdk/v4.1/stories/{token}, peltedorAnalyticsEndpoint=https://trk.peltedor.io/traffic/{token}, peltedorProductEndpoint=https://api.peltedor.io/products/sdk/v4.1/{token}, shareUrl=https://open.peltedor.io/share/v2/{story_id})";
    }
}

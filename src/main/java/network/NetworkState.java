/*
 * Immutable snapshot of four boolean network flags with value semantics: equals and hashCode both
 * use all four fields in the same order, so equal snapshots always hash alike, and toString prints
 * every flag by name.
 */
package network;

import app.compose.runtime.StringFormatter;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality one-sided.
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        return this.isNotRoaming == networkState.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // A 31-based polynomial over the flags taken as 0 or 1. With all flags true the running
        // value goes 1, 32, 993, then 30784; with all false it stays 0.
        int result = this.isConnected ? 1 : 0;
        result = (result * 31) + (this.isValidated ? 1 : 0);
        result = (result * 31) + (this.isMetered ? 1 : 0);
        return (result * 31) + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NetworkState(isConnected=");
        builder.append(this.isConnected);
        builder.append(", isValidated=");
        builder.append(this.isValidated);
        builder.append(", isMetered=");
        builder.append(this.isMetered);
        builder.append(", isNotRoaming=");
        // The last flag and the closing parenthesis go to StringFormatter.appendAndBuild, which
        // returns the finished text.
        return StringFormatter.appendAndBuild(builder, this.isNotRoaming, ')');
    }
}

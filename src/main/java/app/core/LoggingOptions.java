/*
 * Immutable value object of logging settings whose three fields are fixed by the no-argument
 * constructor. equals, hashCode and toString all use the same three fields, so equal instances
 * hash alike.
 */
package app.core;

import app.compose.runtime.StringFormatter;

public final class LoggingOptions {
    public final int firelogEventType;
    public final String libraryName;
    public final boolean enableFirelog;

    public LoggingOptions() {
        this.libraryName = "vision-common";
        this.enableFirelog = true;
        this.firelogEventType = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggingOptions) {
            LoggingOptions mLKitLoggingOptions = (LoggingOptions) obj;
            String otherName = mLKitLoggingOptions.libraryName;
            if (this.libraryName.equals(otherName) && this.enableFirelog == mLKitLoggingOptions.enableFirelog && this.firelogEventType == mLKitLoggingOptions.firelogEventType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 1000003 multiply-and-xor pattern, with 1231 for true and 1237 for false as
        // Boolean.hashCode does. Here the boolean term is always 1231, because enableFirelog is
        // only ever set to true.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendAndBuild(new StringBuilder("MLKitLoggingOptions{libraryName=").append(this.libraryName).append(", enableFirelog=").append(this.enableFirelog).append(", firelogEventType="), this.firelogEventType, "}");
    }
}

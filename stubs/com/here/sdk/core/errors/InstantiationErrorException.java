/*
 * Stand-in for the HERE SDK's InstantiationErrorException: why an engine could not be made.
 */
package com.here.sdk.core.errors;

public class InstantiationErrorException extends Exception {
    public final InstantiationError error;

    public InstantiationErrorException(InstantiationError error) {
        super(error.name());
        this.error = error;
    }

    public enum InstantiationError {
        ILLEGAL_ARGUMENTS,
        FAILED_TO_LOCK_CACHE_FOLDER
    }
}

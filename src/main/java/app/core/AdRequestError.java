package app.core;

import androidx.annotation.RecentlyNonNull;

/**
 * Ad request failure kinds, each carrying a readable message.
 */
public enum AdRequestError {
    /** Invalid ad request. */
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),

    /** Ad request successful but no ad returned due to lack of ad inventory. */
    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

    /** Ad request failed due to network error. */
    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),

    /** Ad request failed due to internal error. */
    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    public final String message;

    AdRequestError(final String message) {
        this.message = message;
    }

    @RecentlyNonNull
    @Override
    public String toString() {
        // Returns the readable message instead of the constant's name.
        return message;
    }
}

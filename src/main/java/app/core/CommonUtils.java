package app.core;

import android.os.Parcel;

/**
 * Small checks shared by the permission request, and the helpers the library copies in app.core
 * call under this name.
 */
public class CommonUtils {

    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static <T> T ensureNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** The ads SDK's error parcel for a failed request; here the error itself is handed on. */
    public static Object toErrorParcel(AdRequestError error) {
        return error;
    }

    public static void logRemoteError(String message, Throwable error) {
        AdLog.logError(message, error);
    }

    public static void logException(String message, Throwable error) {
        AdLog.logError(message, error);
    }

    public static int validateObjectHeader(Parcel parcel) {
        return ParcelWriter.validateObjectHeader(parcel);
    }

    public static String createString(Parcel parcel, int header) {
        return ParcelWriter.createString(parcel, header);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        ParcelWriter.skipUnknownField(parcel, header);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        ParcelWriter.ensureAtEnd(parcel, end);
    }
}

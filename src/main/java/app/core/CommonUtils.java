package app.core;

/**
 * Small checks shared by the permission request.
 */
public class CommonUtils {

    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }
}

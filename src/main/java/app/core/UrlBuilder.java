/*
 * Collects stateless static one-line helpers. Most append strings and numbers to a StringBuilder
 * and then return it, return its text, log it as a warning, set it on a TextView or parse it as a
 * Uri. Others build a one-entry Bundle, an AdRequest.Builder with network extras, DisplayMetrics
 * for a Display, or a BinderConverter read from a parcel. Helpers that take a builder append to
 * what it already holds rather than clearing it.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class UrlBuilder {
    /**
     * Writes the long in decimal between the two texts, so "id=", 42 and ";" give id=42;.
     */
    public static void appendWithLong(StringBuilder sb, String text1, long number, String text2) {
        sb.append(text1);
        sb.append(number);
        sb.append(text2);
    }

    /**
     * The TextView gets the builder's whole text, including anything it held before the call.
     */
    public static void appendAndSetText(StringBuilder sb, String text1, String text2, TextView textView) {
        sb.append(text1);
        sb.append(text2);
        textView.setText(sb.toString());
    }

    public static void appendAndLogWarning(StringBuilder sb, String text1, String text2, String tag) {
        sb.append(text1);
        sb.append(text2);
        // The warning carries the builder's full contents, not just the two texts appended here.
        Log.w(tag,sb.toString());
    }

    public static void appendFour(StringBuilder sb, String text1, String text2, String text3, String text4) {
        sb.append(text1);
        sb.append(text2);
        sb.append(text3);
        sb.append(text4);
    }

    public static void appendThreeAndLogWarning(StringBuilder sb, String text1, String text2, String text3, String tag) {
        sb.append(text1);
        sb.append(text2);
        sb.append(text3);
        Log.w(tag, sb.toString());
    }

    /**
     * Uri.parse receives everything in the builder, so text already in it becomes part of the Uri.
     */
    public static Uri appendAndParseUri(StringBuilder sb, String text1, String text2) {
        sb.append(text1);
        sb.append(text2);
        return Uri.parse(sb.toString());
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Logs the message with the throwable, then returns a new RemoteException with no message
     * rather than throwing it, so callers must throw it themselves.
     */
    public static RemoteException remoteExceptionWithLog(String message, Throwable throwable) {
        Helpers.logError(message,throwable);
        return new RemoteException();
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the newly created DisplayMetrics in place.
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static AdRequest.Builder createAdRequestBuilder(Class cls, Bundle bundle) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(cls, bundle);
        return builder;
    }

    public static BinderConverter readWrapperFromParcel(Parcel parcel) {
        BinderConverter wrapper = BinderConverter.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after its binder is read, so the caller must not use it again.
        parcel.recycle();
        return wrapper;
    }

    /**
     * Subtracts the origin, scales, then adds the offset; value 5, origin 2, scale 3 and offset 1
     * give (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Plain int addition, so a sum above Integer.MAX_VALUE wraps around to a negative number.
     */
    public static int sumInts(int a1, int a2, int a3, int a4) {
        return a1 + a2 + a3 + a4 ;
    }

    /**
     * capacity only presizes the builder and never truncates; 4, "x" and 12345 still give x12345.
     */
    public static String concatIntStringInt(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String concatIntStringIntStringInt(int capacity, String text1, int number1, String text2, int number2) {
        return new StringBuilder(capacity).append(text1).append(number1).append(text2).append(number2).toString();
    }

    public static String concatIntStringLong(int capacity, String text, long number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String concatIntStringLongString(int capacity, String text1, long number, String text2) {
        return new StringBuilder(capacity).append(text1).append(number).append(text2).toString();
    }

    /**
     * A null text becomes the word null in the result.
     */
    public static String concatStringInt(String text, int number) {
        return text + number;
    }

    /**
     * The fragment contributes its toString output.
     */
    public static String concatStringFragmentString(String text1, Fragment fragment, String text2) {
        return text1 + fragment + text2;
    }

    public static String concatTwoStrings(String text1, String text2) {
        return text1 + text2;
    }

    public static String concatThreeStrings(String text1, String text2, String text3) {
        return text1 + text2 + text3;
    }

    /**
     * Multiplies before the integer division, so 7, 3, 2 and 1 give 21/2 = 10, plus 1 = 11; the
     * product can overflow int before it is divided.
     */
    public static int scaleIntegers(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier / divisor) + offset;
    }

    /**
     * The builder keeps the appended text as well as returning it.
     */
    public static String appendTwoAndReturn(StringBuilder sb, String text1, String text2) {
        sb.append(text1);
        sb.append(text2);
        return sb.toString();
    }

    public static String appendThreeAndReturn(StringBuilder sb, String text1, String text2, String text3) {
        sb.append(text1);
        sb.append(text2);
        sb.append(text3);
        return sb.toString();
    }

    public static String appendFourAndReturn(StringBuilder sb, String text1, String text2, String text3, String text4) {
        sb.append(text1);
        sb.append(text2);
        sb.append(text3);
        sb.append(text4);
        return sb.toString();
    }

    /**
     * The parser's position description comes before the text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String text) {
        sb.append(parser.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    /**
     * Each newBuilder helper returns the builder itself, so more text can still be appended.
     */
    public static StringBuilder newBuilderIntStringIntStringInt(int capacity, String text1, int number1, String text2, int number2) {
        return new StringBuilder(capacity).append(text1).append(number1).append(text2).append(number2);
    }

    public static StringBuilder newBuilderIntStringLongString(int capacity, String text1, long number, String text2) {
        return new StringBuilder(capacity).append(text1).append(number).append(text2);
    }

    public static StringBuilder newBuilderFourStrings(int capacity, String text1, String text2, String text3, String text4) {
        return new StringBuilder(capacity).append(text1).append(text2).append(text3).append(text4);
    }

    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderStringIntString(String text1, int number, String text2) {
        return new StringBuilder().append(text1).append(number).append(text2);
    }

    public static StringBuilder newBuilderTwoStrings(String text1, String text2) {
        return new StringBuilder().append(text1).append(text2);
    }

    /**
     * String.valueOf turns null into the word null, so a null text counts as length 4; "abc" and
     * 10 give 13.
     */
    public static int stringLengthPlus(String text, int number) {
        return String.valueOf(text).length() + number;
    }

    public static StringBuilder newBuilderThreeStrings(String text1, String text2, String text3) {
        return new StringBuilder().append(text1).append(text2).append(text3);
    }

    public static void logFormatted(int capacity, String text, int number, String tag) {
        // capacity only sizes the builder, so the message is text followed by number.
        StringBuilder sb = new StringBuilder(capacity);
        Log.w(tag, sb.append(text).append(number).toString());
    }

}

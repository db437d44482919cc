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
     * The three parts are appended with no separators. For example, "a=", 5 and "&" give "a=5&".
     */
    public static void appendWithLong(StringBuilder sb, String value, long longValue, String key) {
        sb.append(value);
        sb.append(longValue);
        sb.append(key);
    }

    public static void appendAndSetText(StringBuilder sb, String a, String value, TextView txtView) {
        sb.append(a);
        sb.append(value);
        txtView.setText(sb.toString());
    }

    public static void appendAndLogWarning(StringBuilder sb, String a, String value, String key) {
        sb.append(a);
        sb.append(value);
        Log.w(key,sb.toString());
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Only three strings are appended. The fourth is used as the log tag.
     */
    public static void appendThreeAndLogWarning(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        Log.w(d, sb.toString());
    }

    public static Uri appendAndParseUri(StringBuilder sb, String a, String value) {
        sb.append(a);
        sb.append(value);
        return Uri.parse(sb.toString());
    }

    public static Bundle bundleOf(String a, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(a, value);
        return bundle;
    }

    public static RemoteException remoteExceptionWithLog(String a, Throwable throwable) {
        // The cause is only logged. The returned exception carries no message or cause.
        Helpers.logError(a,throwable);
        return new RemoteException();
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static AdRequest.Builder createBundleArgs(Class cls, Bundle bundle) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(cls, bundle);
        return builder;
    }

    public static BinderConverter readWrapperFromParcel(Parcel parcel) {
        BinderConverter wrapper = BinderConverter.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not touch it afterwards.
        parcel.recycle();
        return wrapper;
    }

    public static float scaleAndOffset(float x1, float y1, float x2, float y2) {
        // For example, (5 - 3) * 2 + 1 = 5.
        return (x1 - y1) * x2 + y2;
    }

    public static int sumInts(int a1, int a2, int a3, int a4) {
        return a1 + a2 + a3 + a4 ;
    }

    /**
     * The int passed to new StringBuilder is only a capacity hint and is never appended. For
     * example, (10, "x=", 5) gives "x=5". A negative value throws NegativeArraySizeException. The
     * same applies to every builder below that takes a leading int.
     */
    public static String concatIntStringInt(int value, String a, int item) {
        return new StringBuilder(value).append(a).append(item).toString();
    }

    public static String concatIntStringIntStringInt(int a1, String s1, int i1, String s2, int i2) {
        return new StringBuilder(a1).append(s1).append(i1).append(s2).append(i2).toString();
    }

    public static String concatIntStringLong(int value, String arg1, long arg2) {
        return new StringBuilder(value).append(arg1).append(arg2).toString();
    }

    public static String concatIntStringLongString(int value, String arg1, long arg2, String arg3) {
        return new StringBuilder(value).append(arg1).append(arg2).append(arg3).toString();
    }

    public static String concatStringInt(String arg1, int arg2) {
        return arg1 + arg2;
    }

    public static String concatStringFragmentString(String str, Fragment fragment, String str1) {
        // The fragment is inserted via its toString().
        return str + fragment + str1;
    }

    public static String concatTwoStrings(String a, String value) {
        return a + value;
    }

    public static String concatThreeStrings(String a, String value, String s2) {
        return a + value + s2;
    }

    public static int scaleIntegers(int b, int c, int d, int a) {
        // Integer division happens after the multiply, so (7 * 3 / 2) + 1 = 11. The product can
        // overflow int.
        return (b * c / d) + a;
    }

    public static String appendTwoAndReturn(StringBuilder sb, String arg1, String arg2) {
        sb.append(arg1);
        sb.append(arg2);
        return sb.toString();
    }

    public static String appendThreeAndReturn(StringBuilder sb, String arg1, String arg2, String arg3) {
        sb.append(arg1);
        sb.append(arg2);
        sb.append(arg3);
        return sb.toString();
    }

    public static String appendFourAndReturn(StringBuilder sb, String arg1, String arg2, String arg3, String arg4) {
        sb.append(arg1);
        sb.append(arg2);
        sb.append(arg3);
        sb.append(arg4);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String value) {
        sb.append(parser.getPositionDescription());
        sb.append(value);
        return sb.toString();
    }

    public static StringBuilder newBuilderIntStringIntStringInt(int value, String a1, int v1, String a2, int v2) {
        return new StringBuilder(value).append(a1).append(v1).append(a2).append(v2);
    }

    public static StringBuilder newBuilderIntStringLongString(int value, String a1, long value2, String key2) {
        return new StringBuilder(value).append(a1).append(value2).append(key2);
    }

    public static StringBuilder newBuilderFourStrings(int value, String a1, String a2, String a3, String a4) {
        return new StringBuilder(value).append(a1).append(a2).append(a3).append(a4);
    }

    public static StringBuilder newBuilderFromString(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderStringIntString(String a, int value, String a2) {
        return new StringBuilder().append(a).append(value).append(a2);
    }

    public static StringBuilder newBuilderTwoStrings(String a, String a2) {
        return new StringBuilder().append(a).append(a2);
    }

    public static int stringLengthPlus(String a, int value) {
        // String.valueOf(null) is "null", so a null string counts as length 4.
        return String.valueOf(a).length() + value;
    }

    public static StringBuilder newBuilderThreeStrings(String a, String a2, String a3) {
        return new StringBuilder().append(a).append(a2).append(a3);
    }

    public static void logFormatted(int value, String a1, int value2, String key2) {
        // value is only the capacity, so the message is a1 followed by value2.
        StringBuilder sb = new StringBuilder(value);
        Log.w(key2, sb.append(a1).append(value2).toString());
    }

}

// Stand-in for the ads SDK's package request parcel.
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import java.util.List;

/**
 * Discards its constructor arguments; the SDK's parcel keeps them as fields.
 */
public class PackageRequestParcel {
    public PackageRequestParcel(Bundle extras, ClientInfoParcel clientInfo, ApplicationInfo applicationInfo, String packageName, List<String> packages, PackageInfo packageInfo, String field7, String field9, ExtraInfoParcel extraInfo, String field11) {
    }
}

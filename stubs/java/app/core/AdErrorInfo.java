// Stand-in for the ads SDK's ad error parcel.
package app.core;

import android.os.Parcelable;

public abstract class AdErrorInfo implements Parcelable {
}

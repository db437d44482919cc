// Stand-in for the ads SDK's reward parcel.
package app.core;

import android.os.Parcelable;

public abstract class RewardParcel implements Parcelable {
}

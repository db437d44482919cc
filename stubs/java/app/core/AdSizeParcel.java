// Stand-in for the ads SDK's ad size parcel.
package app.core;

public class AdSizeParcel {
}

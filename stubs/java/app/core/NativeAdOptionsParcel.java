// Stand-in for the ads SDK's native ad options parcel.
package app.core;

public class NativeAdOptionsParcel {
}

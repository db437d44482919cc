// Stand-in for the ads SDK's ad request parcel.
package app.core;

public class AdRequestParcel {
}

/*
 * Holds the options for one map marker and writes them to a Parcel as a framed object whose fields
 * carry ids 2 to 15 in declaration order. The fourteen-argument constructor takes the same values
 * in that same order and rebuilds the icon from its binder. The defaults set by the field
 * initializers apply only when the no-argument constructor is used.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerConfig extends AbstractSafeParcelable {
	public static final Parcelable.Creator<MarkerConfig> CREATOR = new MarkerConfigCreator();
	public LatLng position;
	public String title;
	public String snippet;
	public IconDescriptor icon;
	public float anchorU = 0.5F;
	public float anchorV = 1.0F;
	public boolean draggable;
	public boolean visible = true;
	public boolean flat = false;
	public float rotation = 0.0F;
	public float infoWindowAnchorU = 0.5F;
	public float infoWindowAnchorV = 0.0F;
	public float alpha = 1.0F;
	public float zIndex;

	/**
	 * Rejects null with IllegalArgumentException and returns this so calls can be chained; the
	 * constructors do not check position.
	 */
	public final MarkerConfig setPosition(LatLng position) {
		if (position == null) {
			throw new IllegalArgumentException("latlng cannot be null - a position is required.");
		} else {
			this.position = position;
			return this;
		}
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		// Every field write must sit between this call and finishObjectHeader, which receives the
		// position returned here.
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeParcelable(parcel, 2, position, flags, false);
		ParcelWriter.writeString(parcel, 3, title, false);
		ParcelWriter.writeString(parcel, 4, snippet, false);
		IBinder iconBinder;
		// A missing icon is written as a null binder; otherwise the wrapper's binder is written,
		// and the constructor turns it back into an IconDescriptor.
		if (icon == null) {
			iconBinder = null;
		} else {
			iconBinder = icon.wrapper.asBinder();
		}

		ParcelWriter.writeIBinder(parcel, 5, iconBinder, false);
		// Field header: field id in the low half, 4-byte size (262144 = 4 << 16) in the high half.
		float value = this.anchorU;
		// For anchorU the header is 6 | 262144 = 262150, followed by the float's four bytes.
		parcel.writeInt(6 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		value = this.anchorV;
		parcel.writeInt(7 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		// Booleans are written as four-byte ints, 1 for true and 0 for false, so they use the same
		// size-4 header as the floats.
		int flag = this.draggable ? 1 : 0;
		parcel.writeInt(8 | (0 << 16) | (262144 << 0));
		parcel.writeInt(flag);
		flag = this.visible ? 1 : 0;
		parcel.writeInt(9 | (0 << 16) | (262144 << 0));
		parcel.writeInt(flag);
		flag = this.flat ? 1 : 0;
		parcel.writeInt(10 | (0 << 16) | (262144 << 0));
		parcel.writeInt(flag);
		value = this.rotation;
		parcel.writeInt(11 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		value = this.infoWindowAnchorU;
		parcel.writeInt(12 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		value = this.infoWindowAnchorV;
		parcel.writeInt(13 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		value = this.alpha;
		parcel.writeInt(14 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		value = this.zIndex;
		parcel.writeInt(15 | (0 << 16) | (262144 << 0));
		parcel.writeFloat(value);
		ParcelWriter.finishObjectHeader(parcel, header);
	}

	/**
	 * A null binder leaves icon null; every other argument is stored as given, without checks.
	 */
	public MarkerConfig(LatLng position, String title, String snippet, IBinder iconBinder, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
		this.position = position;
		this.title = title;
		this.snippet = snippet;
		if (iconBinder == null) {
			this.icon = null;
		} else {
			this.icon = new IconDescriptor(ObjectWrapper.Stub.asInterface(iconBinder));
		}

		this.anchorU = anchorU;
		this.anchorV = anchorV;
		this.draggable = draggable;
		this.visible = visible;
		this.flat = flat;
		this.rotation = rotation;
		this.infoWindowAnchorU = infoWindowAnchorU;
		this.infoWindowAnchorV = infoWindowAnchorV;
		this.alpha = alpha;
		this.zIndex = zIndex;
	}

	public MarkerConfig() {
	}
}

/*
 * Parcelable place record with a title, address, coordinates, category, three links and several
 * long timestamps. The copy constructor shares the same coordinate and link objects instead of
 * duplicating them. writeToParcel emits a tagged format inside an object header. Helper calls
 * write the object fields with ids 2 to 12, and the primitive fields are written by hand in
 * between.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceRecord extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<PlaceRecord> CREATOR = new PlaceRecordCreator();
	public String title;
	public String address;
	public CoordinatesParcel coordinates;
	public long timestamp;
	public boolean active;
	public String category;
	public LinkParcel secondaryLink;
	public final LinkParcel primaryLink;
	public long updatedAt;
	public final LinkParcel tertiaryLink;
	public final long createdAt;

	public PlaceRecord(PlaceRecord item)
	{
		this.title = item.title;
		this.address = item.address;
		this.coordinates = item.coordinates;
		this.timestamp = item.timestamp;
		this.active = item.active;
		this.category = item.category;
		this.primaryLink = item.primaryLink;
		this.updatedAt = item.updatedAt;
		this.secondaryLink = item.secondaryLink;
		this.createdAt = item.createdAt;
		this.tertiaryLink = item.tertiaryLink;
	}

	public PlaceRecord(String title, String address, CoordinatesParcel coordinates, long timestamp, boolean active, String category, LinkParcel primaryLink, long updatedAt, LinkParcel secondaryLink, long createdAt, LinkParcel tertiaryLink)
	{
		this.title = title;
		this.address = address;
		this.coordinates = coordinates;
		this.timestamp = timestamp;
		this.active = active;
		this.category = category;
		this.primaryLink = primaryLink;
		this.updatedAt = updatedAt;
		this.secondaryLink = secondaryLink;
		this.createdAt = createdAt;
		this.tertiaryLink = tertiaryLink;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		int headerStart = ParcelWriter.beginObjectHeader(out, 20293);
		ParcelWriter.writeString(out, 2, this.title, false);
		ParcelWriter.writeString(out, 3, this.address, false);
		ParcelWriter.writeParcelable(out, 4, this.coordinates, flags, false);
		// Each primitive field is written as a header int followed by its value. Its place in this
		// sequence fixes the field order, so reordering these lines changes the layout.
		long longValue = this.timestamp;
		out.writeInt(524293);
		out.writeLong(longValue);
		boolean activeValue = this.active;
		out.writeInt(262150);
		// The boolean takes up a full int, 1 for true and 0 for false.
		out.writeInt(activeValue ? 1 : 0);
		ParcelWriter.writeString(out, 7, this.category, false);
		ParcelWriter.writeParcelable(out, 8, this.primaryLink, flags, false);
		longValue = this.updatedAt;
		out.writeInt(524297);
		out.writeLong(longValue);
		ParcelWriter.writeParcelable(out, 10, this.secondaryLink, flags, false);
		longValue = this.createdAt;
		out.writeInt(524299);
		out.writeLong(longValue);
		ParcelWriter.writeParcelable(out, 12, this.tertiaryLink, flags, false);
		// Pairs with beginObjectHeader and takes the position it returned.
		ParcelWriter.finishObjectHeader(out, headerStart);
	}
}

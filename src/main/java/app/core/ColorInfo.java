/*
 * Value type for video colour settings that can travel through a Parcel and act as a hash key. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them. A 0/1 int marks
 * whether the optional HDR byte array follows. equals and hashCode both cover all four fields and
 * compare the array by content, so equal objects always hash alike.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ColorInfo implements Parcelable
{
	public static final Parcelable.Creator<ColorInfo> CREATOR = new ParcelableCreator();
	public final int colorSpace;
	public final int colorRange;
	public final int colorTransfer;
	public final byte[] hdrStaticInfo;
	/**
	 * Filled lazily on the first call. A hash that truly comes out as 0 is recomputed on every
	 * call, which still gives the same answer.
	 */
	public int hashCodeCache;

	public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo)
	{
		this.colorSpace = colorSpace;
		this.colorRange = colorRange;
		this.colorTransfer = colorTransfer;
		this.hdrStaticInfo = hdrStaticInfo;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.colorSpace);
		dest.writeInt(this.colorRange);
		dest.writeInt(this.colorTransfer);
		boolean hasStaticInfo = this.hdrStaticInfo != null;
		// The 1 or 0 tells the reader whether an array follows at all. This order must match the
		// Parcel constructor read for read.
		dest.writeInt(hasStaticInfo ? 1 : 0);
		byte[] res = this.hdrStaticInfo;
		if (res != null)
		{
			dest.writeByteArray(res);
		}

	}

	public ColorInfo(Parcel in)
	{
		this.colorSpace = in.readInt();
		this.colorRange = in.readInt();
		this.colorTransfer = in.readInt();
		boolean hasStaticInfo = in.readInt() != 0;
		// A flag of 0 yields null, so a null array round-trips as null.
		this.hdrStaticInfo = hasStaticInfo ? in.createByteArray() : null;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if (obj != null && ColorInfo.class == obj.getClass())
		{
			ColorInfo other = (ColorInfo) obj;
			return this.colorSpace == other.colorSpace && this.colorRange == other.colorRange && this.colorTransfer == other.colorTransfer && Arrays.equals(this.hdrStaticInfo, other.hdrStaticInfo);
		}
		else
		{
			return false;
		}
	}

	/**
	 * The hash is cached in hashCodeCache, and 0 means not yet computed. Example: space 1, range 2,
	 * transfer 3, null array gives 528, 16370, 507473, then 15731663.
	 */
	public int hashCode()
	{
		if (this.hashCodeCache == 0)
		{
			int result = 527 + this.colorSpace;
			result = result * 31 + this.colorRange;
			result = result * 31 + this.colorTransfer;
			result = result * 31 + Arrays.hashCode(this.hdrStaticInfo);
			this.hashCodeCache = result;
		}

		return this.hashCodeCache;
	}

	public String toString()
	{
		int space = this.colorSpace;
		int range = this.colorRange;
		int transfer = this.colorTransfer;
		// toString reports only whether HDR info exists, never its bytes.
		boolean hasStaticInfo = this.hdrStaticInfo != null;

		StringBuilder b = UrlBuilder.newBuilderIntStringIntStringInt(55, "ColorInfo(", space, ", ", range);
		return b.append(", ").append(transfer).append(", ").append(hasStaticInfo).append(")").toString();

	}
}

/*
 * Parcelable creator that reads a header-framed object holding two binders, keyed by field ids 1
 * and 2, and builds a ViewMapParcelable from them.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderPairCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel in)
	{
		int end = ParcelWriter.validateObjectHeader(in);
		IBinder secondBinder = null;
		IBinder firstBinder = null;
		while (true)
		{
			if (in.dataPosition() >= end)
				break;
			int header = in.readInt();
			// The cast to char keeps the low 16 bits of the header as the field id. Unknown ids
			// are skipped, and a field that never appears leaves its binder null.
			char fieldId = (char) header;
			if (fieldId == '\001')
				firstBinder = ParcelWriter.readIBinder(in, header);
			else if (fieldId == '\002')
				secondBinder = ParcelWriter.readIBinder(in, header);
			else
				ParcelWriter.skipUnknownField(in, header);
		}
		ParcelWriter.ensureAtEnd(in, end);
		return new ViewMapParcelable(firstBinder, secondBinder);
	}

	public final Object[] newArray(int size)
	{
		return new ViewMapParcelable[size];
	}
}

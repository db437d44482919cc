package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields until the header's end position. The low 16 bits of each field header select the
 * slot: 1 goes to the first binder, 2 to the second, and others are skipped.
 */
public final class BinderPairCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel in)
	{
		int j = ParcelWriter.validateObjectHeader(in);
		IBinder binder1 = null;
		IBinder binder = null;
		while (true)
		{
			if (in.dataPosition() >= j)
				break;
			int pos = in.readInt();
			char f = (char) pos;
			if (f == '\001')
				binder = ParcelWriter.readIBinder(in, pos);
			else if (f == '\002')
				binder1 = ParcelWriter.readIBinder(in, pos);
			else
				ParcelWriter.skipUnknownField(in, pos);
		}
		// Checks that reading stopped exactly at the object's end.
		ParcelWriter.ensureAtEnd(in, j);
		return new ViewMapParcelable(binder, binder1);
	}

	public final Object[] newArray(int size)
	{
		return new ViewMapParcelable[size];
	}
}

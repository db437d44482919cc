// Stand-in for the Maps SDK's MarkerOptions creator: reads what MarkerConfig.writeToParcel wrote.
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerConfigCreator implements Parcelable.Creator<MarkerConfig> {
    @Override
    public MarkerConfig createFromParcel(Parcel parcel) {
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        // anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU/V, alpha, zIndex
        float[] floats = {0.5F, 1.0F, 0, 1, 0, 0.0F, 0.5F, 0.0F, 1.0F, 0.0F};
        // Reads the header's size without checking its id, which Play services' reader verifies.
        int objectSize = fieldSize(parcel, parcel.readInt());
        int end = parcel.dataPosition() + objectSize;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = fieldSize(parcel, header);
            int start = parcel.dataPosition();
            int id = header & 0xFFFF;
            if (id == 2) {
                position = LatLng.CREATOR.createFromParcel(parcel);
            } else if (id == 3) {
                title = parcel.readString();
            } else if (id == 4) {
                snippet = parcel.readString();
            } else if (id == 5) {
                icon = parcel.readStrongBinder();
            } else if (id >= 6 && id <= 15) {
                floats[id - 6] = (id >= 8 && id <= 10) ? parcel.readInt() : parcel.readFloat();
            }
            parcel.setDataPosition(start + size);
        }
        // Jumps to the end with no check, while Play services' reader throws if reading stopped
        // elsewhere.
        parcel.setDataPosition(end);
        return new MarkerConfig(position, title, snippet, icon, floats[0], floats[1], floats[2] != 0, floats[3] != 0,
                floats[4] != 0, floats[5], floats[6], floats[7], floats[8], floats[9]);
    }

    private static int fieldSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public MarkerConfig[] newArray(int size) {
        return new MarkerConfig[size];
    }
}

/*
 * Parcelable creator that rebuilds a ParcelableStringPair. It reads fields until the end position
 * given by the object header: field 1 becomes the first string, field 2 the second, and any other
 * field is skipped. A missing field stays null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    int dataEnd = CommonUtils.validateObjectHeader(source);
    String first = null;
    String second = null;
    while(source.dataPosition() < dataEnd) {
      int header = source.readInt();
      // The cast keeps the low 16 bits of the header as the field id, so a header of 0x00080002
      // selects field 2.
      switch((char)header) {
        case 1:
          first = CommonUtils.createString(source, header);
          break;
        case 2:
          second = CommonUtils.createString(source, header);
          break;
        default:
          CommonUtils.skipUnknownField(source, header);
      }
    }
    CommonUtils.ensureAtEnd(source, dataEnd);
    return new ParcelableStringPair(first, second);
  }

  @Override
  public Object[] newArray(int size) {
    return new ParcelableStringPair[size];
  }
}

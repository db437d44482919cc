package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    int dataEnd = CommonUtils.validateObjectHeader(source);
    String language = null;
    String value = null;
    while(source.dataPosition() < dataEnd) {
      int fieldName = source.readInt();
      // The char cast keeps the low 16 bits as the field id. Ids 1 and 2 fill the two strings;
      // other fields are skipped.
      switch((char)fieldName) {
        case 1:
          language = CommonUtils.createString(source, fieldName);
          break;
        case 2:
          value = CommonUtils.createString(source, fieldName);
          break;
        default:
          CommonUtils.skipUnknownField(source, fieldName);
      }
    }
    CommonUtils.ensureAtEnd(source, dataEnd);
    // Fields missing from the parcel stay null.
    return new ParcelableStringPair(language, value);
  }

  @Override
  public Object[] newArray(int size) {
    return new ParcelableStringPair[size];
  }
}

package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ll
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Fields are read until the position reaches end. Field 1 is the string and field 2 is the
    // int. Any other id is skipped.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String stringValue = null;
    int intValue = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 1)
      {
        if (fieldId != 2) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          intValue = SafeParcelReader.readInt(parcel, header);
        }
      }
      else {
        stringValue = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // A missing field keeps its default, null or 0.
    return new jl(stringValue, intValue);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new jl[size];
  }
}

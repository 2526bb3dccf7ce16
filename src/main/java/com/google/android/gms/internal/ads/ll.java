package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ll
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Fields are read until the position reaches end. Field 1 is the string and field 2 is the
    // int. Any other id goes to r.
    int end = com.google.android.gms.common.internal.l.b_2.b(parcel);
    String stringValue = null;
    int intValue = 0;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.l.b_2.a(parcel);
      int fieldId = com.google.android.gms.common.internal.l.b_2.a(header);
      if (fieldId != 1)
      {
        if (fieldId != 2) {
          com.google.android.gms.common.internal.l.b_2.r(parcel, header);
        } else {
          intValue = com.google.android.gms.common.internal.l.b_2.n(parcel, header);
        }
      }
      else {
        stringValue = com.google.android.gms.common.internal.l.b_2.d(parcel, header);
      }
    }
    com.google.android.gms.common.internal.l.b_2.g(parcel, end);
    // A missing field keeps its default, null or 0.
    return new jl(stringValue, intValue);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new jl[size];
  }
}

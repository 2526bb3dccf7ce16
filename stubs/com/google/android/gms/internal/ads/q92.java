// Stand-in for the ad SDK's video controller interface q92 (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface q92 extends IInterface {
}

// Stand-in for the ad SDK's native ad image interface l0 (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface l0 extends IInterface {
}

// Stand-in for the ad SDK's safe-parcelable value jl (com.google.android.gms.internal.ads): the
// string and the int that ll reads.
package com.google.android.gms.internal.ads;

public final class jl {
    public final String a;
    public final int b;

    public jl(String a, int b) {
        this.a = a;
        this.b = b;
    }
}

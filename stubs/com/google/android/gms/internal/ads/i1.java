// Stand-in for the ad SDK's native custom template ad interface i1
// (com.google.android.gms.internal.ads): the fifteen calls l1 dispatches.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.List;

public interface i1 extends IInterface {
    String j(String assetName);

    l0 n(String assetName);

    List<String> getAvailableAssetNames();

    String getCustomTemplateId();

    void performClick(String assetName);

    void recordImpression();

    q92 getVideoController();

    void destroy();

    c.b.a.a.b.a_2 J0();

    boolean v(c.b.a.a.b.a_2 view);

    c.b.a.a.b.a_2 z();

    boolean v0();

    boolean j0();

    void o(c.b.a.a.b.a_2 view);

    void Q0();
}

// Stand-in for the ad SDK's native custom template ad interface i1
// (com.google.android.gms.internal.ads): the fifteen calls l1 dispatches.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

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

    IObjectWrapper J0();

    boolean v(IObjectWrapper view);

    IObjectWrapper z();

    boolean v0();

    boolean j0();

    void o(IObjectWrapper view);

    void Q0();
}

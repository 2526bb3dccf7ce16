// Stand-in for the ad SDK's proxy k1 (com.google.android.gms.internal.ads): implements i1 for a
// binder of another process by transacting each call under l1's descriptor and codes.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public class k1 implements i1 {
    private static final String DESCRIPTOR =
            "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd";
    private final IBinder remote;

    public k1(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Writes the token and the argument, transacts, and returns the reply past its header. */
    private Parcel call(int code, String text, IInterface value) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (text != null) {
                data.writeString(text);
            }
            if (code == 10 || code == 14) {
                is1.a(data, value);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException exception) {
            reply.recycle();
            throw new RuntimeException(exception);
        } finally {
            data.recycle();
        }
    }

    private static IInterface local(IBinder binder) {
        try {
            // Only a binder in the same process yields a value; a remote one gives null here,
            // where the SDK would wrap it in a proxy.
            return binder == null ? null : binder.queryLocalInterface(binder.getInterfaceDescriptor());
        } catch (RemoteException exception) {
            return null;
        }
    }

    private boolean readBoolean(Parcel reply) {
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }

    private IInterface readInterface(Parcel reply) {
        IInterface value = local(reply.readStrongBinder());
        reply.recycle();
        return value;
    }

    @Override
    public String j(String assetName) {
        Parcel reply = call(1, assetName, null);
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public l0 n(String assetName) {
        IInterface value = readInterface(call(2, assetName, null));
        return value instanceof l0 ? (l0) value : null;
    }

    @Override
    public List<String> getAvailableAssetNames() {
        Parcel reply = call(3, null, null);
        List<String> value = reply.createStringArrayList();
        reply.recycle();
        return value;
    }

    @Override
    public String getCustomTemplateId() {
        Parcel reply = call(4, null, null);
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public void performClick(String assetName) {
        call(5, assetName, null).recycle();
    }

    @Override
    public void recordImpression() {
        call(6, null, null).recycle();
    }

    @Override
    public q92 getVideoController() {
        IInterface value = readInterface(call(7, null, null));
        return value instanceof q92 ? (q92) value : null;
    }

    @Override
    public void destroy() {
        call(8, null, null).recycle();
    }

    @Override
    public IObjectWrapper J0() {
        return IObjectWrapper.Stub.asInterface(call(9, null, null).readStrongBinder());
    }

    @Override
    public boolean v(IObjectWrapper view) {
        return readBoolean(call(10, null, view));
    }

    @Override
    public IObjectWrapper z() {
        return IObjectWrapper.Stub.asInterface(call(11, null, null).readStrongBinder());
    }

    @Override
    public boolean v0() {
        return readBoolean(call(12, null, null));
    }

    @Override
    public boolean j0() {
        return readBoolean(call(13, null, null));
    }

    @Override
    public void o(IObjectWrapper view) {
        call(14, null, view).recycle();
    }

    @Override
    public void Q0() {
        call(15, null, null).recycle();
    }
}

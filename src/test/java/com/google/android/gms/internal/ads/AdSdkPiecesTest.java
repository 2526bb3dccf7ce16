/*
 * Checks under Robolectric how the binder stub l1 answers transactions, what l1.a returns for
 * local, foreign and null binders, and how the creator ll reads a jl from a safe-parcel.
 * TemplateAd records the calls that reach it, and transact builds each request with the interface
 * token first. Each test then reads the reply in the order the stub wrote it: exception header
 * first, then the value. The parcel test writes fields by id in any order, including one the
 * reader does not know, to show that lookup goes by id and not by position.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdSdkPiecesTest {
    /**
     * Written at the head of every request, as the binder convention requires before any argument.
     */
    private static final String DESCRIPTOR =
            "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd";

    /** The implementation the ad SDK would hand in: records what l1 dispatches to it. */
    static class TemplateAd extends l1 {
        /**
         * clicked, shown and recorded capture what the dispatched calls did, so the assertions can
         * read them back after each transact.
         */
        String clicked;
        IObjectWrapper shown;
        boolean recorded;

        @Override public String j(String assetName) { return "text of " + assetName; }
        @Override public l0 n(String assetName) { return null; }
        @Override public List<String> getAvailableAssetNames() { return Arrays.asList("a", "b"); }
        @Override public String getCustomTemplateId() { return "template"; }
        @Override public void performClick(String assetName) { clicked = assetName; }
        @Override public void recordImpression() { recorded = true; }
        @Override public q92 getVideoController() { return null; }
        @Override public void destroy() { }
        @Override public IObjectWrapper J0() { return shown; }
        /**
         * Stores the view so that J0 returns it later; the test sets a wrapper here and reads it
         * back through code 9.
         */
        @Override public boolean v(IObjectWrapper view) { shown = view; return view != null; }
        @Override public IObjectWrapper z() { return null; }
        @Override public boolean v0() { return true; }
        @Override public boolean j0() { return false; }
        @Override public void o(IObjectWrapper view) { }
        @Override public void Q0() { }
    }

    /**
     * expected is the boolean that transact must return: true for a code the stub handles, false
     * for an unknown one such as 99.
     */
    private static Parcel transact(l1 ad, int code, String argument, boolean expected) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (argument != null) {
            data.writeString(argument);
        }
        // Writing leaves the position at the end, so both parcels are rewound or the reads would
        // start past the data.
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        assertEquals(expected, ad.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        return reply;
    }

    @Test
    public void l1DispatchesEachCallWithTheNoExceptionHeaderFirst() throws Exception {
        TemplateAd ad = new TemplateAd();

        Parcel reply = transact(ad, 1, "headline", true);
        // The reply header must be consumed first; reading the string straight away would read the
        // header instead.
        reply.readException();
        assertEquals("text of headline", reply.readString());

        reply = transact(ad, 12, null, true);
        reply.readException();
        assertEquals(1, reply.readInt());

        reply = transact(ad, 5, "button", true);
        reply.readException();
        assertEquals("button", ad.clicked);
        // A void call writes only the header, so nothing is left after it.
        assertEquals(0, reply.dataAvail());

        IObjectWrapper wrapper = ObjectWrapper.wrap("view");
        // Sets the stored view directly so that code 9 has a binder to return.
        ad.v(wrapper);
        reply = transact(ad, 9, null, true);
        reply.readException();
        assertSame(wrapper.asBinder(), reply.readStrongBinder());

        // An unknown code is reported by a false return and not by an exception.
        transact(ad, 99, null, false);
    }

    @Test
    public void aGivesBackTheSameProcessObjectAndWrapsAnyOtherBinder() throws Exception {
        TemplateAd ad = new TemplateAd();
        // null gives null, a local l1 gives itself back, and a plain Binder with no local
        // interface is wrapped in a k1.
        assertNull(l1.a(null));
        assertSame(ad, l1.a(ad));

        i1 proxy = l1.a(new Binder());
        assertTrue(proxy instanceof k1);
    }

    @Test
    public void llReadsTheStringAndTheIntSkippingUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // The returned start position is what finishObjectHeader uses to fill in the object's
        // length.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "value", false);
        // Field 7 is not one the reader knows, so it must be skipped for field 2 to be read
        // correctly after it.
        SafeParcelWriter.writeLong(parcel, 7, 123L);
        SafeParcelWriter.writeInt(parcel, 2, 42);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        jl read = (jl) new ll().createFromParcel(parcel);
        assertEquals("value", read.a);
        assertEquals(42, read.b);

        parcel = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 1 is absent here, so the string stays null while the int is still read.
        SafeParcelWriter.writeInt(parcel, 2, 5);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        read = (jl) new ll().createFromParcel(parcel);
        assertNull(read.a);
        assertEquals(5, read.b);
    }
}

/*
 * Serves binder transactions for the INativeCustomTemplateAd interface. The constructor hands the
 * descriptor string to gs1, the static a turns an IBinder into an i1, and the protected a maps
 * transaction codes 1 to 15 onto the abstract methods this class inherits. Arguments are read from
 * data in call order. Results are written to reply only after writeNoException, so the reply
 * always starts with the no-exception marker.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class l1
  extends gs1
  implements i1
{
  public l1()
  {
    // The same descriptor string must be used in queryLocalInterface below, or in-process lookups
    // will not match.
    super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
  }
  
  public static i1 a(IBinder binder)
  {
    // A null binder yields null, so callers must check the result.
    if (binder == null) {
      return null;
    }
    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    // A binder in the same process returns its own object, so no wrapping is needed.
    if ((iface instanceof i1)) {
      return (i1)iface;
    }
    // For any other binder, it is wrapped in a new k1.
    return new k1(binder);
  }
  
  // Dispatches an incoming binder transaction code to the matching interface method.
  @Override
  protected final boolean a(int code, Parcel data, Parcel reply, int flags)
  {
    if (code != 1)
    {
      if (code != 2)
      {
        if (code != 3)
        {
          if (code != 4)
          {
            if (code != 5)
            {
              if (code != 6)
              {
                if (code != 7)
                {
                  if (code != 8)
                  {
                    // This is declared here but used only by code 11.
                    IObjectWrapper wrapper;
                    if (code != 9)
                    {
                      if (code != 10)
                      {
                        if (code != 11)
                        {
                          if (code != 12)
                          {
                            if (code != 13)
                            {
                              if (code != 14)
                              {
                                if (code != 15) {
                                  // An unknown code returns false, so the transaction is reported
                                  // as not handled.
                                  return false;
                                }
                                // Code 15 takes no arguments and returns nothing.
                                Q0();
                                reply.writeNoException();
                                return true;
                              }
                              // The incoming strong binder is unwrapped through
                              // IObjectWrapper.Stub.asInterface before the call. Codes 10 and 14
                              // take their argument this way.
                              o(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                              reply.writeNoException();
                              return true;
                            }
                            // Codes 13 and 12 each return one boolean, written by is1.a.
                            boolean result = j0();
                            reply.writeNoException();
                            is1.a(reply, result);
                            return true;
                          }
                          boolean result = v0();
                          reply.writeNoException();
                          is1.a(reply, result);
                          return true;
                        }
                        wrapper = z();
                        reply.writeNoException();
                        is1.a(reply, wrapper);
                        return true;
                      }
                      // Code 10 passes the unwrapped object and returns a boolean result.
                      boolean result = v(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                      reply.writeNoException();
                      is1.a(reply, result);
                      return true;
                    }
                    // Codes 9 and 11 return an IObjectWrapper, each written by is1.a.
                    IObjectWrapper objectWrapper = J0();
                    reply.writeNoException();
                    is1.a(reply, objectWrapper);
                    return true;
                  }
                  // Code 8 carries no reply payload beyond the no-exception marker.
                  destroy();
                  reply.writeNoException();
                  return true;
                }
                q92 videoController = getVideoController();
                reply.writeNoException();
                is1.a(reply, videoController);
                return true;
              }
              recordImpression();
              reply.writeNoException();
              return true;
            }
            // Code 5 reads one string argument before calling performClick.
            performClick(data.readString());
            reply.writeNoException();
            return true;
          }
          String templateId = getCustomTemplateId();
          reply.writeNoException();
          reply.writeString(templateId);
          return true;
        }
        // Code 3 replies with a string list rather than a single value.
        List<String> assetNames = getAvailableAssetNames();
        reply.writeNoException();
        reply.writeStringList(assetNames);
        return true;
      }
      // Code 2 reads a string and replies with an l0 through is1.a.
      l0 image = n(data.readString());
      reply.writeNoException();
      is1.a(reply, image);
      return true;
    }
    // Code 1 reads a string argument and replies with a string.
    String text = j(data.readString());
    reply.writeNoException();
    reply.writeString(text);
    return true;
  }
}

// Stand-in for the ad SDK's object wrapper interface (obfuscated c.b.a.a.b.a_2) and its stub a_3.
package c.b.a.a.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {

    abstract class a_3 {
        /** The same-process a_2 behind the binder, or null. */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            try {
                IInterface local = binder.queryLocalInterface(binder.getInterfaceDescriptor());
                return local instanceof a_2 ? (a_2) local : null;
            } catch (RemoteException exception) {
                return null;
            }
        }
    }
}

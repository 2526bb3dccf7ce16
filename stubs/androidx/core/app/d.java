// Stand-in for androidx.core's obfuscated notification compat class d and its builder b_2, used
// below Android 8: each call is handed on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class d {
    private d() {
    }

    public static final class b_2 {
        private final Notification.Builder builder;

        public b_2(Context context) {
            builder = new Notification.Builder(context);
        }

        public b_2 b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public b_2 a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public b_2 a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public b_2 a(long when) {
            builder.setWhen(when);
            return this;
        }

        public Notification c() {
            return builder.build();
        }
    }
}

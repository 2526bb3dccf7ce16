// Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads), which no registry here serves:
// only the members the app calls.
package com.google.android.gms.ads;

import java.util.Date;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Both setters drop their value, while the SDK's builder keeps it.
         */
        public Builder setGender(int gender) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

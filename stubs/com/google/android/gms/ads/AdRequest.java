// Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads), which no registry here serves:
// only the members the app calls.
package com.google.android.gms.ads;

import java.util.Date;

public final class AdRequest {
    private final int gender;
    private final Date birthday;

    private AdRequest(Builder builder) {
        gender = builder.gender;
        birthday = builder.birthday;
    }

    public static final class Builder {
        private int gender;
        private Date birthday;

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

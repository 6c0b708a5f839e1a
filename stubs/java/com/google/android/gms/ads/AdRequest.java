// Stand-in for Google Mobile Ads' AdRequest under its real name; one type with g.h.b.b.a.f_2.
package com.google.android.gms.ads;

import android.os.Bundle;

import g.h.b.b.a.f_2;

public class AdRequest extends f_2 {

    AdRequest(Builder builder) {
        super(builder);
    }

    /** Builder of a request, under its real member names. */
    public static class Builder extends f_2.a {
        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            a(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

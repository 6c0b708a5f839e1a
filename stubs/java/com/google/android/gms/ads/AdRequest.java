// Stand-in for Google Mobile Ads' AdRequest with its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import g.h.b.b.h.a.k1;

/** An ad request: field a holds the request data built from the builder (the network extras). */
public class AdRequest {
    public final k1 a;

    public AdRequest(Builder builder) {
        this.a = new k1(builder.extras);
    }

    public static class Builder {
        final Map<String, Bundle> extras = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass.getName(), new Bundle(networkExtras));
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

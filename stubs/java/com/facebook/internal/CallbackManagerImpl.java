// Stand-in for the Facebook SDK's CallbackManagerImpl: field a = callbacks of this manager by request code,
// static field b = callbacks registered for every manager; nested a = Callback, nested b = RequestCodeOffset.
package com.facebook.internal;

import android.content.Intent;
import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    /** The request code offset the SDK's request codes start from. */
    public static final int REQUEST_CODE_BASE = 0xface;

    public static final Map<Integer, a> b = new HashMap<>();

    public final Map<Integer, a> a = new HashMap<>();

    public CallbackManagerImpl() {
    }

    /** One registered result handler (a = onActivityResult for its request code). */
    public interface a {
        boolean a(int resultCode, Intent data);
    }

    /** The request codes the SDK's flows use (c = toRequestCode). */
    public enum b {
        Login(0);

        private final int offset;

        b(int offset) {
            this.offset = offset;
        }

        public int c() {
            // Fixed base here; the SDK adds the offset to its configurable callback request-code
            // offset.
            return REQUEST_CODE_BASE + offset;
        }
    }
}

// Stand-in for the Facebook SDK's CallbackManager; CallbackManagerImpl is the implementation.
package com.facebook;

/**
 * Empty here; the SDK's interface declares onActivityResult.
 */
public interface CallbackManager {
}

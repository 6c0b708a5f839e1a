// Stand-in for the Facebook SDK's FacebookCallback; the app implements it without overriding anything,
// so every method has a default body.
package com.facebook;

public interface FacebookCallback<T> {
    /**
     * The SDK declares these abstract.
     */
    default void onSuccess(T result) {
    }

    default void onCancel() {
    }

    default void onError(FacebookException error) {
    }
}

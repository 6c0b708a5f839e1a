// Stand-in for the Facebook SDK's FacebookCallback; the app implements it without overriding anything,
// so every method has a default body.
package g.e;

public interface k_2<T> {
    default void onSuccess(T result) {
    }

    default void onCancel() {
    }

    default void onError(m_2 error) {
    }
}

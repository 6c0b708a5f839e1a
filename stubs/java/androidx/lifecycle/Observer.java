// Stand-in for AndroidX's Observer (androidx.lifecycle).
package androidx.lifecycle;

public interface Observer<T> {

    void onChanged(T value);
}

// Stand-in for AndroidX's ViewModel, under its real name (l.q.w, the minified name, extends it).
package androidx.lifecycle;

/** State kept for a screen across its views; onCleared runs when its store is cleared. */
public abstract class ViewModel {

    protected void onCleared() {
    }
}

// Stand-in for AndroidX's ViewModel.
package androidx.lifecycle;

/**
 * State kept for a screen across its views; onCleared runs when its store is cleared. It is public
 * here because the app's own store code calls it on the model it replaces.
 */
public abstract class ViewModel {

    public void onCleared() {
    }
}

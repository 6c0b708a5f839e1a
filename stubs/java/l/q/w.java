// Stand-in for AndroidX's ViewModel under its minified name; extends androidx.lifecycle.ViewModel.
package l.q;

import androidx.lifecycle.ViewModel;

/** A view model; a() is onCleared under its minified name (onCleared calls it). */
public class w extends ViewModel {

    public w() {
    }

    @Override
    protected void onCleared() {
        a();
    }

    public void a() {
    }
}

// Stand-in for AndroidX's ViewModelProvider.OnRequeryFactory, under the minified name the app uses.
package l.q;

import androidx.lifecycle.ViewModel;

/** A factory told when a stored model is handed out again. */
public class a0 {

    public void onRequery(ViewModel viewModel) {
    }
}

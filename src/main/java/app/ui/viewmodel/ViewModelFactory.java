/*
 * Builds view models that need the MainActivity. create ignores the requested class and always
 * returns a new SearchViewModel for the stored activity, cast to the requested type.
 */
package app.ui.viewmodel;

import com.drametor.dorravex.MainActivity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Specialized ViewModelFactory for creating SearchViewModel.
 */
public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final MainActivity activity;

    public ViewModelFactory(MainActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new SearchViewModel(activity);
    }
}

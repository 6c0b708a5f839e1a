/*
 * Shows a help page in a WebView that is found through the hosting activity, loading a fixed URL
 * with JavaScript turned on. The options menu is cleared while this fragment is shown.
 */
package com.drametor.dorravex.ui.extras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.drametor.dorravex.R;

import g.h.e.d0.f0.h;

/**
 *  Learning Fragment
 */
public class LearningFragment extends Fragment {

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);

        if (getActivity() != null) {
            h.W(getContext(), "Learning Fragment");

            // learningWebview is found through getActivity(). It must exist in that hierarchy when this
            // runs.
            WebView helpWebView = getActivity().findViewById(R.id.learningWebview);
            WebSettings settings = helpWebView.getSettings();
            // JavaScript is off by default in a WebView, so it is turned on before the page loads.
            settings.setJavaScriptEnabled(true);

            helpWebView.setScrollbarFadingEnabled(true);
            // The page is loaded again each time onActivityCreated runs, and no WebView state is
            // saved or restored.
            helpWebView.loadUrl("https://help.example/learning");
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        // Lets onPrepareOptionsMenu run and clear the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_learning, container, false);
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu) {
        menu.clear();
    }
}

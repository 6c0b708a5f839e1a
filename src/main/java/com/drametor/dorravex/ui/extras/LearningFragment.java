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
    public void L( Bundle savedInstanceState) {
        super.L( savedInstanceState);

        if (l() != null) {
            h.W(r(), "Learning Fragment");

            // learningWebview is found through l(). It must exist in that hierarchy when this
            // runs.
            WebView helpWebView = l().findViewById(R.id.learningWebview);
            WebSettings settings = helpWebView.getSettings();
            // JavaScript is enabled before the page is loaded, so the page's scripts run.
            settings.setJavaScriptEnabled(true);

            helpWebView.setScrollbarFadingEnabled(true);
            helpWebView.loadUrl("https://help.example/learning");
        }
    }

    @Override
    public void R( Bundle savedInstanceState) {
        super.R( savedInstanceState);

        B0(true);
    }

    @Override
    public View V( LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_learning, container, false);
    }

    @Override
    public void i0( Menu menu) {
        menu.clear();
    }
}

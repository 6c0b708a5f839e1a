/*
 * Shows the news screen as tabs over a ViewPager whose pages come from NewsTabsAdapter. It asks
 * for an options menu in onCreate only so that onPrepareOptionsMenu can empty it while this screen
 * is shown.
 */
package com.drametor.dorravex.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.R;

import dorravex.news.NewsProvider;
import app.stock.tabs.NewsTabsAdapter;

import java.util.Map;

/**
 * Implements main tab fragment for displaying news
 */
public class NewsFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * This runs each time the menu is prepared, and it clears the whole menu passed in, so entries
     * added by the activity or by other fragments are also removed while this fragment is active.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // No option menu entries on this screen
        menu.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater li, @NonNull ViewGroup container, Bundle savedInstanceState) {
        View rootView = li.inflate(R.layout.fragment_news, container, false);
        // Without an activity the layout is returned with no adapter, so the pager and tabs stay
        // empty.
        if (getActivity() == null) {
            Log.e("News Fragment", "onCreateView Unable to find Activity");
            return rootView;
        }

        Map<NewsProvider.Source, NewsProvider> providers = NewsProvider.PROVIDERS;
        NewsProvider.Source[] sources = NewsProvider.Source.values();

        NewsTabsAdapter fragmentAdapter = new NewsTabsAdapter(getChildFragmentManager(), 8);
        ViewPager viewPager = rootView.findViewById(R.id.view_pager_news);
        // Keeps up to three pages on each side of the current one alive instead of the default
        // single page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fragmentAdapter);

        TabLayout tabs = rootView.findViewById(R.id.tabs_news);
        tabs.setupWithViewPager(viewPager);

        // Record the screen name
        g.h.e.d0.f0.h.W(getContext(),"News Fragment");

        return rootView;
    }



}

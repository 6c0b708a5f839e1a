/*
 * Click handler for a year button in YearTabs. When the remote config flag enable_interstitial_ads
 * is on, it counts clicks in private shared preferences and on every third click starts an
 * interstitial load, non-personalized when ConsentHelper says so, whose AdLoadListener shows the
 * ad. It then marks the clicked button as the one selected year in the static YearTabs.yearButtons
 * map, recolours the buttons and sets the pager's adapter again so the pager rebuilds its pages.
 */
package app.calendar.year;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.drametor.dorravex.R;

import app.trading.ConsentHelper;
import app.util.format.StringFormatter;

import java.util.Map;

public class YearButtonListener implements View.OnClickListener {
    public final YearTabs owner;

    public YearButtonListener(YearTabs ipoPriced) {
        this.owner = ipoPriced;
    }

    @Override
    public void onClick(View v) {
        // Check if we need to display an ad
        YearTabs yearTabs = owner;
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_interstitial_ads")) {
            Fragment fragment = yearTabs.fragment;
            if (fragment != null && fragment.getActivity() != null) {
                Activity activity = yearTabs.fragment.getActivity();
                SharedPreferences prefs = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
                // The counter persists between sessions: a stored 2 becomes 3 here, which starts a
                // load and writes back 0, while a stored 0 becomes 1 and is written back with no
                // ad.
                int ads_loaded = prefs.getInt("YEAR_CALENDAR_ADS_COUNT", 0);
                ads_loaded++;
                if (ads_loaded >= 3) {
                    AdRequest baseAdRequest;
                    // The npa=1 entry in the AdMob network extras requests non-personalized ads.
                    if (ConsentHelper.nonPersonalizedAds) {
                        Bundle extras = StringFormatter.bundleOf("npa", "1");
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        baseAdRequest = new AdRequest(builder);
                    }
                    else {
                        baseAdRequest = new AdRequest(new AdRequest.Builder());
                    }
                    InterstitialAd.load(yearTabs.fragment.getActivity(),
                            yearTabs.fragment.getActivity().getString(R.string.admob_year_calendar_ad_id),
                            baseAdRequest,
                            new AdLoadListener(yearTabs));
                    // The count resets as soon as a load is started, not when it succeeds, so a
                    // failed load also restarts the count of three.
                    ads_loaded = 0;
                }
                try {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("YEAR_CALENDAR_ADS_COUNT", ads_loaded);
                    editor.apply();
                }
                catch (Exception ignored) {}
            }
        }
        // Proceed to switch calendars
        Button button = (Button) v;
        YearTabs ipoPriced = owner;
        if(ipoPriced.fragment != null) {
            // Every entry is cleared first, so afterwards exactly one entry, the clicked button,
            // is true, which is what getSelectedYear reads.
            for(Map.Entry<Button, Boolean> year : YearTabs.yearButtons.entrySet()) {
                year.getKey().setTextColor(ipoPriced.fragment.getResources().getColor(R.color.calendar_unselected_year));
                year.setValue(false);
            }
            button.setTextColor(ipoPriced.fragment.getResources().getColor(R.color.colorAccent));
            YearTabs.yearButtons.put(button,true);
            if(ipoPriced.viewPager != null) {
                if(ipoPriced.adapter!=null) {
                    // Setting the same adapter again makes the ViewPager drop and recreate its
                    // pages.
                    ipoPriced.viewPager.setAdapter(ipoPriced.adapter);
                }
            }
        }
    }
}

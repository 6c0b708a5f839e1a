package app.ui.listener;

import android.view.View;

import com.drametor.dorravex.WebBrowserActivity;

import g.h.b.b.a.o_2;

public class CloseAdClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public CloseAdClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        g.h.b.b.a.e0.a ad = activity.rewardedCloseAd;
        // The ad listener clears this field once the ad ends, so later clicks do nothing.
        if (ad != null) {
            ad.b(activity, new o_2() {});
        }
    }
}

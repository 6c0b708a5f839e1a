package app.ui.listener;

import com.drametor.dorravex.WebBrowserActivity;

import g.h.b.b.a.k_2;

public class AdCloseListener extends k_2 {
    public final WebBrowserActivity activity;

    public AdCloseListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Clearing the ad makes later taps on the close button do nothing.
        activity.rewardedCloseAd = null;
        activity.finish();
    }

    /**
     * Errors leave the ad in place and do not finish the activity.
     */
    @Override
    public void b(g.h.b.b.a.a adError) {

    }

    @Override
    public void c() {
        activity.rewardedCloseAd = null;
        activity.finish();
    }
}

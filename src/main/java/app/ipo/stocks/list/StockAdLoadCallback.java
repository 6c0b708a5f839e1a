package app.ipo.stocks.list;

import com.drametor.dorravex.stocks.StockInfoActivity;

import g.h.b.b.a.l_2;

public class StockAdLoadCallback extends g.h.b.b.a.z.b {
    public final StockInfoActivity activity;

    public StockAdLoadCallback(StockInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        g.h.b.b.a.z.a interstitialAd = (g.h.b.b.a.z.a) ad;

        // The loaded ad is kept on the activity before d is called on it.
        activity.interstitialAd = interstitialAd;

        interstitialAd.d(activity);
    }

    @Override
    public void a(l_2 loadAdError) {
        // A failed load clears the field, so it never keeps an ad from an earlier load.
        activity.interstitialAd = null;
    }

}

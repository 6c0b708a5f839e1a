package app.category;

import com.drametor.dorravex.category.CategoryInfoActivity;

public class CategoryAdListener extends g.h.b.b.a.z.b {
    public final CategoryInfoActivity activity;

    public CategoryAdListener(CategoryInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(Object o) {
        g.h.b.b.a.z.a ad = (g.h.b.b.a.z.a) o;
        // The loaded ad is stored on the activity before d is called on it; a load failure clears
        // the field instead.
        activity.interstitialAd = ad;
        activity.interstitialAd.d(activity);
    }

    @Override
    public void a(g.h.b.b.a.l_2 loadAdError) {
        activity.interstitialAd = null;
    }
}

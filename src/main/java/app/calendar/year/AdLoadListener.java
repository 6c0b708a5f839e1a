package app.calendar.year;

import g.h.b.b.a.l_2;

public class AdLoadListener extends g.h.b.b.a.z.b {

    public final YearTabs holder;

    public AdLoadListener(YearTabs h) {
        holder = h;
    }

    @Override
    public void a(l_2 interstitialError) {
        // A failed load leaves no stored ad.
        holder.interstitialAd = null;
    }

    @Override
    public void b(Object o) {
        g.h.b.b.a.z.a interstitialAd = (g.h.b.b.a.z.a) o;
        // The loaded ad is stored, then handed the fragment's activity right away.
        holder.interstitialAd = interstitialAd;
        holder.interstitialAd.d(holder.fragment.getActivity());
    }
}

package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.drametor.dorravex.R;
import com.drametor.dorravex.WebBrowserActivity;

import g.h.e.k0.j_2;

public class CloseAdButtonListener extends g.h.b.b.a.c {
    public final WebBrowserActivity activity;

    public CloseAdButtonListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f() {
        // Show the close button only when the flag is switched on
        if (j_2.e().c("enable_close_ad_button")) {
            ImageView closeButton = (ImageView) activity.findViewById(R.id.imageview_close_ad);
            // The close view may be missing from the current layout; then nothing is shown.
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                // A new click listener is set each time this callback runs, replacing the previous
                // one.
                closeButton.setOnClickListener(new CloseAdClickListener(activity));
            }
        }
    }
}

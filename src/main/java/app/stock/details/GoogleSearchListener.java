/*
 * Opens a web search for the owning controller's stock name when its view is tapped.
 */
package app.stock.details;

import android.view.View;

import app.trading.QuoteUrlBuilder;

public class GoogleSearchListener implements View.OnClickListener {
    public final MoreTabsController owner;

    public GoogleSearchListener(MoreTabsController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String link = QuoteUrlBuilder.slugify(owner.stock.name);
        if (link != null) {
            // Hyphens in the slug become plus signs, so a slug like "acme-corp" is sent as the
            // query terms acme+corp.
            link = link.replaceAll("-", "+");
        }
        String urlLink = "http://www.google.com/search?q=" + link;
        MoreTabsController.openUrl(owner, urlLink);
    }

}

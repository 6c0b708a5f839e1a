package app.stock.details;

import android.view.View;

import app.ipo.stocks.list.StockInfo;

/**
 * Click handler that opens the Nasdaq page for the controller's current stock.
 */
public class NasdaqLinkListener implements View.OnClickListener {
    public final MoreTabsController owner;
    public NasdaqLinkListener(MoreTabsController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The stock is read at click time, so a stock assigned to the controller later is used.
        final StockInfo stock = owner.stock;
        String urlLink;
        // Without a symbol the IPO overview page is keyed by deal id instead of the ticker
        // page.
        if(StockInfo.isMissing(stock.symbol)){
            urlLink = new StringBuilder( "https://www.nasdaq.com/market-activity/ipos/overview?dealId=").append( stock.dealId).toString();
        }else {
            urlLink = new StringBuilder("https://www.nasdaq.com/market-activity/stocks/")
                    .append(stock.symbol).toString();
        }
        MoreTabsController.openUrl(owner, urlLink);
    }

}

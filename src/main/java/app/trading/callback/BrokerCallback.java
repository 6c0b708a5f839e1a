/*
 * FetchTask calls it on the UI thread when it has an activity; url is null whenever found is
 * false.
 */
package app.trading.callback;

import app.research.ResearchLink;

/**
 * Hears the result of looking up a stock's page on one research site: whether the page was found
 * and its address.
 */
public interface BrokerCallback {

    void saveBrokerLink(ResearchLink link, boolean found, String url);
}

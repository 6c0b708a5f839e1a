/*
 * Downloads an RSS feed, parses it into a DOM and keeps it in the document field. fetchItems reads
 * up to 30 item elements of the first channel, turns each into an RssItem through parseItem and
 * getElementText, and drops those rejected by the remote-config word and provider lists.
 * fetchFeedPubDate reads the channel's pubDate from the same cached document. Whichever fetch runs
 * first loads the document, and later calls reuse it.
 */
package app.news;

import app.trading.HttpRequest;
import app.trading.HttpUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RssFeedParser {

    /**
     * Stays null until a fetch succeeds. After that, both fetch methods reuse it and ignore their
     * url argument. A failed fetch leaves it null, so the next call downloads again.
     */
    public Document document = null;

    /**
     * getElementsByTagName searches every descendant in document order, so the first match need
     * not be a direct child. The result is never null: a missing tag gives an empty string.
     */
    public final String getElementText(Element element, String tagName) {
        final NodeList elements = element.getElementsByTagName(tagName);
        final boolean haveMediaContent = tagName.equals("media:content");
        final Node node = elements.item(0);
        String result = "";
        if (haveMediaContent) {
            // parse
            // <media:content url="http://news.google.com/media/LRQLsCq3n176c2KnZ_z3Te8_jKdGH2Dy7P8inuEDQdU.gif?c=p" medium="image">
            //<media:thumbnail url="http://news.google.com/media/NdnYVyJIniLTLVo1IEvK78-3finqcTM54broY-5vrmPSkn9s0yAoC4B-YoTr67LuP8Ku2ODrTS8ji1hRvaU9_g.gif?c=p&amp;w=80&amp;h=80" height="80" width="80"/>
            //</media:content>
            if (node != null && node.hasChildNodes()) {
                for (Node urlNode = node.getFirstChild(); urlNode != null; urlNode = urlNode.getNextSibling()) {
                    if (urlNode.getNodeName().contains("media:thumbnail")) {
                        // Each thumbnail child overwrites the result, so the last one wins.
                        result = urlNode.getAttributes().getNamedItem("url").getTextContent();
                    }
                }
            }
            if (!result.isEmpty()) {
                result = trimLeadingWhitespace(result);
            }
        } else {
            // e.g. <title><![CDATA[...]]></title>; whitespace-only text around the content is layout
            if (node != null && node.hasChildNodes()) {
                for (Node cdata = node.getFirstChild(); cdata != null; cdata = cdata.getNextSibling()) {
                    // The last non-blank text or CDATA child wins. For example, a
                    // newline-and-spaces text node followed by a CDATA "Foo" gives "Foo".
                    // Blank-only content leaves an empty string.
                    if ((cdata.getNodeType() == Node.TEXT_NODE || cdata.getNodeType() == Node. CDATA_SECTION_NODE) && !cdata.getNodeValue().trim().isEmpty()) {
                        result = cdata.getNodeValue();
                    }
                }
            }
            // Only leading whitespace is removed; trailing whitespace stays.
            result = trimLeadingWhitespace(result);
        }

        return result;
    }

    public Document fetchDocument(final String url) {
        try {
            final HttpRequest request = new HttpRequest();
            request.method = "GET"; // always GET
            request.url = url;

            // Both query parameters are added if the url contains both markers.
            if (url.contains("www.nasdaq.com")) {
                request.params.put("category", "IPOs");
            }
            if (url.contains("herokuapp")) {
                request.params.put("provider", "gnews");
            }

            final String xmlString = HttpUtils.sendRequest(request);
            // A null or empty response returns null without any parsing.
            if (xmlString == null) return null;
            if (xmlString.isEmpty()) return null;
            final InputSource is = new InputSource(new StringReader(xmlString));
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // keep external entities out of downloaded feeds where the parser allows it
            try {
                // These calls share one try, so a feature the parser rejects also skips any
                // setFeature calls after it.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            return factory.newDocumentBuilder().parse(is);
        } catch (UnsupportedEncodingException e) {
            // Each failure is printed and turned into null, which callers treat as having no
            // document.
            e.printStackTrace();
            return null;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final RssItem parseItem(Element inputItem) {
        final String title = getElementText(inputItem, "title");
        final String link = getElementText(inputItem, "link");
        final String description = getElementText(inputItem, "description");
        final String pubDateString = getElementText(inputItem, "pubDate");
        final String guid = getElementText(inputItem, "guid");
        final String mediaLink = getElementText(inputItem, "media:content");
        // Prefers the media:thumbnail url. If there is none, it falls back to the text of a
        // thumbnail element.
        final String thumbnailLink = (mediaLink == null || mediaLink.length() < 1) ? getElementText(inputItem, "thumbnail") : mediaLink;
        return new RssItem(title, link, description, pubDateString, guid, thumbnailLink);
    }

    /**
     * Rejects items with a null or empty title or link. Banned entries match as case-insensitive
     * substrings, so the list "crypto,ad" rejects the title "Bad news", because "ad" occurs inside
     * "bad". Entries are not trimmed: "a, b" splits into "a" and " b", and the second matches only
     * with its leading space.
     */
    public final boolean passesBannedFilter(RssItem item) {
        if (item.title == null) {
            return false;
        }
        if (item.title.isEmpty()) {
            return false;
        }
        if (item.link == null) {
            return false;
        }
        if (item.link.isEmpty()) {
            return false;
        }
        try {
            String descText = null;
            final String titleText = item.title.toLowerCase();
            if (item.description != null) {
                descText = item.description.toLowerCase();
            }
            final String linkText =item.link.toLowerCase();

            // reject items whose title or description contains a banned word
            String bannedWords = FirebaseRemoteConfig.getInstance().getString("news_banned_words_list");
            if (!bannedWords.isEmpty()) {
                // An entry that split leaves empty, as between two adjacent commas, is skipped
                // below.
                final List<String> sources = new ArrayList<>(Arrays.asList(bannedWords.split(",")));
                if (!sources.isEmpty()) {
                    for (int i = 0; i < sources.size(); i++) {
                        String source = sources.get(i);
                        if (source == null) {
                            continue;
                        }
                        if (source.isEmpty()) {
                            continue;
                        }
                        source = source.toLowerCase();
                        if (titleText.contains(source)) {
                            return false;
                        }
                        if (descText != null) {
                            if (descText.contains(source)) {
                                return false;
                            }
                        }
                    }
                }
            }

            // reject items whose link points to a banned provider
            String bannedSources = FirebaseRemoteConfig.getInstance().getString("news_banned_providers");
            if (!bannedSources.isEmpty()) {
                // Provider entries are checked only against the lowercased link.
                final List<String> sources = new ArrayList<>(Arrays.asList(bannedSources.split(",")));
                if (!sources.isEmpty()) {
                    for (int i = 0; i < sources.size(); i++) {
                        String source = sources.get(i);
                        if (source == null) {
                            continue;
                        }
                        if (source.isEmpty()) {
                            continue;
                        }
                        source = source.toLowerCase();
                        if (linkText.contains(source)) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // fail silently
        }
        // Reached both when every check passes and when any exception is caught above, so a
        // failure while reading the lists keeps the item.
        return true;
    }

    public List<RssItem> fetchItems(String url) {
        final List<RssItem> items = new ArrayList<>();
        if (document == null) {
            document = fetchDocument(url);
        }
        if (document != null) {
            try {
                // If there is no channel element, the next line throws; the catch below then
                // returns whatever items were collected, here an empty list.
                final Node channel = document.getElementsByTagName("channel").item(0);
                final NodeList itemList = ((Element) channel).getElementsByTagName("item");
                // The cap counts the items examined, not the ones accepted. With 40 items and 5 of
                // the first 30 rejected, 25 are returned.
                for (int i = 0; i < itemList.getLength() && i < 30; i++) { // at most 30 items
                    final RssItem item = parseItem((Element) itemList.item(i));
                    if (!passesBannedFilter(item)) {
                        continue;
                    }
                    items.add(item);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return items;
    }

    public String fetchFeedPubDate(String url) {
        if (document == null) {
            document = fetchDocument(url);
        }
        if (document != null) {
            try {
                final Node channel = document.getElementsByTagName("channel").item(0);
                // Because the search covers all descendants, a channel with no own pubDate yields
                // the first item's pubDate.
                final String guid = getElementText((Element) channel, "pubDate");
                return guid;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Uses Character.isWhitespace, so "\n  Title " becomes "Title ". A non-breaking space is not
     * whitespace by that test and is kept.
     */
    public final String trimLeadingWhitespace(String val) {
        int i = 0;
        int len = val.length();
        char[] ca = val.toCharArray();
        while (i < len && Character.isWhitespace(ca[i])) {
            i++;
        }
        return val.substring(i, len);
    }

}

/*
 * Reads text from DOM elements. getTagText takes the first descendant with the tag and either
 * reads its text or, given a filter, goes one level down to a child whose name contains the
 * filter. getNodeText takes the last text or CDATA child, and both trim only leading whitespace.
 */
package app.news;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNodeReader {

    public Document document = null;

    public final String getTagText(Element element, String tag, String nodeFilter) {
        final NodeList elements = element.getElementsByTagName(tag);
        final Node node = elements.item(0);
        String result = "";

        // The filter is a substring match, so "thumb" also matches "media:thumbnail".
        if (nodeFilter != null) {
            // take the text of the last child whose name contains the filter
            if (node != null && node.hasChildNodes()) {
                for (Node cdata = node.getFirstChild(); cdata != null; cdata = cdata.getNextSibling()) {
                    if (cdata.getNodeName().contains(nodeFilter)) {
                        result = getNodeText(cdata);
                    }
                }
            }
            if (!result.isEmpty()) {
                result = trimLeadingWhitespace(result);
            }
        } else {
            // Without a filter, the tag's own text is used; a missing tag gives an empty string.
            result = getNodeText(node);
        }

        return result;
    }

    public final String getNodeText(Node node) {
        String result = "";
        // e.g. <title><![CDATA[...]]></title>
        if (node != null && node.hasChildNodes()) {
            for (Node cdata = node.getFirstChild(); cdata != null; cdata = cdata.getNextSibling()) {
                if (cdata.getNodeType() == Node.TEXT_NODE || cdata.getNodeType() == Node. CDATA_SECTION_NODE) {
                    // Blank text nodes are not skipped. A CDATA "Foo" followed by a newline text
                    // node yields the newline, which trims to an empty string.
                    result = cdata.getNodeValue();
                }
            }
        }
        result = trimLeadingWhitespace(result);
        return result;
    }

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

package app.news;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class XmlNodeReaderTest {

    private static Element item(String xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return doc.getDocumentElement();
    }

    @Test
    public void readsCdataTitleTrimmedAtTheFrontOnlyAndMissingTagAsEmpty() throws Exception {
        Element item = item("<item><title><![CDATA[  Acme IPO prices ]]></title></item>");
        XmlNodeReader reader = new XmlNodeReader();
        assertEquals("Acme IPO prices ", reader.getTagText(item, "title", null));
        assertEquals("", reader.getTagText(item, "link", null));
    }
}

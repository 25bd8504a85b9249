package com.dravara.sdk.opengw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.dom4j.Document;
import org.junit.Test;

/**
 * Tests of DomUtils
 */
public class DomUtilsTest {
    /**
     * Two body elements and a nested a, so matches span several nodes and depths.
     */
    private static final String XML = "<msg><head><id>7</id></head>"
            + "<body><a><b>1</b><c>2</c></a><d>3</d></body><body><e>4</e></body></msg>";

    /**
     * leaf texts under every matched node come in document order, each followed by |; no match gives null
     */
    @Test
    public void leafStringInDocumentOrder() throws Exception {
        // Depth first: b and c inside a, then d, then the second body's e; the last leaf keeps its
        // "|" too.
        assertEquals("1|2|3|4|", DomUtils.getLeafString(XML, "body"));
        // No match gives null, not an empty string.
        assertNull(DomUtils.getLeafString(XML, "tail"));
    }

    /**
     * a text set by XPath is read back and printed
     */
    @Test
    public void setThenGetElementText() throws Exception {
        Document doc = DomUtils.getDocument(XML);
        DomUtils.setSingleElementText(doc, "/msg/head/id", "8");
        assertEquals("8", DomUtils.getSingleElementText(doc, "/msg/head/id"));
        assertTrue(new DomUtils().getXmlString(doc).contains("<id>8</id>"));
    }

    /**
     * an external entity's file is not brought into the document
     */
    @Test
    public void externalEntityNotLoaded() throws Exception {
        File secret = File.createTempFile("secret", ".txt");
        secret.deleteOnExit();
        FileOutputStream out = new FileOutputStream(secret);
        out.write("top-secret".getBytes("UTF-8"));
        out.close();
        // The DOCTYPE points entity x at the temp file; resolving it would put the file's text
        // into the document.
        String xml = "<!DOCTYPE msg [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]><msg>&x;</msg>";
        // Parsing must still succeed, with the file's text absent from the output.
        assertFalse(new DomUtils().getXmlString(DomUtils.getDocument(xml)).contains("top-secret"));
    }
}

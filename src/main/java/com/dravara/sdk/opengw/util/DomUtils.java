/*
 * Parses XML text with dom4j and reads or writes element text by XPath. It also flattens chosen
 * subtrees into a pipe-joined string of leaf values: getLeafString parses the text, selects nodes
 * under the root, and walks each one depth-first through getLeafs and getLeafList before joining
 * the collected values. The text accessors assume the path matches an element.
 */
package com.dravara.sdk.opengw.util;

import com.dravara.sdk.opengw.vo.Leaf;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * dom utils
 */
public class DomUtils {

    /**
     * get Document
     */
    public static Document getDocument(String xml) throws Exception {
        // external entities and DTDs are not loaded
        SAXReader reader = new SAXReader();
        // External general and parameter entities and external DTDs are switched off, so parsing
        // reads only the given string.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return reader.read(new StringReader(xml));
    }

    /**
     * set Single Element Text
     */
    public static void setSingleElementText(Document doc, String path, String text) {
        // No match gives null and a NullPointerException; a match that is not an element, such as
        // an attribute, fails the cast.
        Element element = (Element) doc.selectSingleNode(path);
        element.setText(text);
    }

    /**
     * get Single Element Text
     */
    public static String getSingleElementText(Document doc, String path) {
        // Fails in the same cases as setSingleElementText.
        Element element = (Element) doc.selectSingleNode(path);
        return element.getText();
    }

    /**
     * get Leaf Ordered String
     */
    public static String getLeafString(String xml, String specifyNodePath) throws Exception {
        Document srcdoc = getDocument(xml);
        Element element = srcdoc.getRootElement();

        // The path is evaluated from the root element, and every selected node must be an Element
        // or the cast below fails.
        List elements = element.selectNodes(specifyNodePath);

        List<Leaf> leafs = new ArrayList<Leaf>();

        for (int i = 0; i < elements.size(); i++) {
            // Leaves are appended in selection order, so overlapping selections repeat values.
            leafs.addAll(getLeafs((Element) elements.get(i)));
        }

        return getLeafString(leafs);
    }

    /**
     * get LeafList
     */
    private static void getLeafList(Element element, List<Leaf> leafs) {
        List elements = element.elements();

        // An element without child elements counts as a leaf even if it has attributes; its path
        // and text are recorded.
        if (elements.isEmpty()) {
            String xpath = element.getPath();
            String value = element.getText();

            leafs.add(new Leaf(xpath, value));
        } else {
            // Recursing child by child keeps the leaves in document order.
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                Element childElem = (Element) it.next();
                getLeafList(childElem, leafs);
            }
        }

    }

    /**
     * get Leaf List
     */
    private static List<Leaf> getLeafs(Element element) {
        List<Leaf> leafs = new ArrayList<Leaf>();
        getLeafList(element, leafs);
        return leafs;
    }

    /**
     * get Leaf String
     */
    private static String getLeafString(List<Leaf> leafs) {
        if (null != leafs && !leafs.isEmpty()) {
            StringBuffer leafBuff = new StringBuffer();

            for (Leaf leaf : leafs) {
                // Every value is followed by "|", including the last: for
                // <r><a><b>1</b><c/></a></r> and path "a", leaves b and c give "1||".
                leafBuff.append(leaf.getValue()).append("|");
            }

            return leafBuff.toString();
        }

        // Returns null rather than an empty string when nothing was collected.
        return null;
    }

    public String getXmlString(Document doc) {
        return doc.asXML();
    }


}

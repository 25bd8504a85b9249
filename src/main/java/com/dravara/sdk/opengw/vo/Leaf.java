package com.dravara.sdk.opengw.vo;

/**
 * A leaf element: its path and its text
 */
public class Leaf {
    /**
     * Path the text was read from; set only by the constructor.
     */
    private String xpath;

    private String value;

    /**
     * Leaf of the given path and text
     */
    public Leaf(String xpath, String value) {
        this.xpath = xpath;
        this.value = value;
    }

    /**
     * the leaf's text
     */
    public String getValue() {
        return value;
    }
}

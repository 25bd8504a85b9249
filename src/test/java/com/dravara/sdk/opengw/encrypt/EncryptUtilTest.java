/*
 * Checks that sortParm turns a map into a JSON object string with its keys in sorted order and
 * without the sign entry.
 */
package com.dravara.sdk.opengw.encrypt;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Tests of EncryptUtil.sortParm
 */
public class EncryptUtilTest {

    /**
     * keys come sorted and sign is left out
     */
    @Test
    public void sortParmSortsAndDropsSign() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("timestamp", "20261212");
        params.put("sign", "xyz");
        params.put("amount", 10);
        params.put("merchantId", "m1");
        // The integer 10 comes out unquoted while string values are quoted, so each value's type
        // shows in the canonical text.
        assertEquals("{\"amount\":10,\"merchantId\":\"m1\",\"timestamp\":\"20261212\"}", EncryptUtil.sortParm(params));
    }
}

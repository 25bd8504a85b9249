/*
 * Turns a parameter map into JSON with keys in ascending natural order and without "sign", giving
 * a repeatable string to sign.
 */
package com.dravara.sdk.opengw.encrypt;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.TreeMap;

/**
 * EncryptUtil
 */
public class EncryptUtil {

	/**
	 * sort param
	 */
	public static String sortParm(Map<String, Object> inputMap){
		// Copying leaves the caller's map unchanged; a null key throws here.
		TreeMap<String, Object> map = new TreeMap<String, Object>(inputMap);

        // A "sign" key mapped to null stays.
        if(map.get("sign") != null){
            map.remove("sign");
        }

		return JSON.toJSONString(map);
	}
}

import com.dravara.sdk.opengw.encrypt.DESedeUtil;
import com.dravara.sdk.opengw.encrypt.EncryptUtil;
import com.dravara.sdk.opengw.util.DomUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs a request's parameters and an XML message's body, then checks both signs
 */
public class SignExample {
    /**
     * 24 characters, one byte each, the key length 3DES takes; signing and checking must use the
     * same key.
     */
    private static final String KEY = "0123456789abcdefghijklmn";

    /**
     * prints each canonical string, its sign and the check's result
     */
    public static void main(String[] args) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merchantId", "M1001");
        params.put("orderId", "20261212001");
        params.put("amount", "9.90");
        // HashMap order is not fixed, so the sign covers sortParm's key-sorted string, not the map
        // itself.
        show(EncryptUtil.sortParm(params));

        String xml = "<message><head><merchantId>M1001</merchantId></head>"
                + "<body><orderId>20261212001</orderId><amount>9.90</amount></body></message>";
        // Only the body's leaf texts are signed, each followed by "|"; the head is left out.
        show(DomUtils.getLeafString(xml, "body"));
    }

    /**
     * signs one canonical string and checks the sign
     */
    private static void show(String canonical) {
        String sign = DESedeUtil.privateKeySign(KEY, canonical);
        System.out.println("canonical: " + canonical);
        System.out.println("sign:      " + sign);
        System.out.println("verified:  " + DESedeUtil.privateKeyVerify(KEY, sign, canonical));
    }
}

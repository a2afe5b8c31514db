/*
 * Holds the six values that a WeChat pay request needs. Gson fills them from the page's JSON by
 * field name, so the JSON keys must match exactly, for example package_value and not package.
 */
package com.mx.zalreno.vivo.bean;

/**
 * A WeChat pay order, as the page hands it over.
 */
public class WeiXinPay {
    private String noncestr;
    private String package_value;
    private String sign;
    private String partnerid;
    private String prepayid;
    private String timestamp;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getSign() {
        return sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

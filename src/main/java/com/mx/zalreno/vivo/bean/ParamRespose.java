/*
 * The common Gson shape of the server's answers: a status code, an info text and an untyped data
 * payload.
 */
package com.mx.zalreno.vivo.bean;

public class ParamRespose {
    private int code;
    private String info;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public Object getData() {
        return data;
    }
}

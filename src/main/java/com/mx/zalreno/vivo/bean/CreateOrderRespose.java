/*
 * Gson target for an order-creation answer, of which only the status code is read.
 */
package com.mx.zalreno.vivo.bean;

public class CreateOrderRespose {
    private int code;

    public int getCode() {
        return code;
    }
}

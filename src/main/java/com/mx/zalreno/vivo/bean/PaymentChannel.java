/*
 * The Gson shape of the payment-channel answer: a status code and the list of channel entries.
 */
package com.mx.zalreno.vivo.bean;

import java.util.ArrayList;

public class PaymentChannel {
    private int code;
    private ArrayList<PayMentInfo> data;

    public int getCode() {
        return code;
    }

    public ArrayList<PayMentInfo> getData() {
        return data;
    }
}

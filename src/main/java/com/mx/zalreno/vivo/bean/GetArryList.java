package com.mx.zalreno.vivo.bean;

import java.util.ArrayList;

/**
 * The ad weights of the game config: one map a type, from the ad type to its weight.
 */
public class GetArryList {
    private ArrayList<Object> data;

    public ArrayList<Object> getData() {
        return data;
    }
}

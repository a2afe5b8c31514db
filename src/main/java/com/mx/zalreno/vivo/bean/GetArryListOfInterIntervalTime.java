package com.mx.zalreno.vivo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The interstitial rule of the game config: [hours since the first open, shows between two].
 */
public class GetArryListOfInterIntervalTime {
    @SerializedName("interIntervalTime")
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}

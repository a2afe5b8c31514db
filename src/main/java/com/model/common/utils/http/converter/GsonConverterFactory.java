package com.model.common.utils.http.converter;

import retrofit2.Converter;

/**
 * The app's JSON converter: Retrofit's Gson converter with a default Gson.
 */
public final class GsonConverterFactory {
    public static Converter.Factory create() {
        return retrofit2.converter.gson.GsonConverterFactory.create();
    }
}

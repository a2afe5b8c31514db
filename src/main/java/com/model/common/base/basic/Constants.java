/*
 * Holds the fixed base URL that BaseApplication gives to Retrofit.
 */
package com.model.common.base.basic;

public class Constants {
    public static class Urls{
        public static final String BASE_URL = "https://wanandroid.com/";
    }
}

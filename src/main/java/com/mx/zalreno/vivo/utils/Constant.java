package com.mx.zalreno.vivo.utils;

public class Constant {
    // The ids that WeChat and vivo issue to this game: placeholders until the issued ones go here.
    public static final String WECHAT_APPID = "wx0000000000000000";
    public static final String GAME_APPID = "1001";
    public static final String VIVO_GAME_APPID = "100000000";
    public static final String MINIGAME_ORIGIN_ID = "gh_000000000000";

    /**
     * Where the game's config file, GAME_APPID + ".json", is served; it ends in "/".
     */
    public static String GAME_CONFIG_URL = "";

    /**
     * The game server's address, ending in "/". While it is "", getPayment takes the one that the
     * page sends.
     */
    public static String BASE_URL = "";
}

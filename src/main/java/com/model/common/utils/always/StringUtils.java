package com.model.common.utils.always;

public class StringUtils {
    /**
     * Wraps body HTML in a page that fits the screen width, images included.
     */
    public static String getHtmlData(String bodyHTML) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + avoidNull(bodyHTML) + "</body></html>";
    }

    public static String avoidNull(String text) {
        return text == null ? "" : text;
    }
}

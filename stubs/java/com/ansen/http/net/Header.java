// Stand-in for the com.ansen.http.net HTTP helper: a request header.
package com.ansen.http.net;

public class Header extends NameValuePair {
    public Header(String name, String value) {
        super(name, value);
    }
}

package com.mx.zalreno.vivo.wxapi;

/**
 * WeChat starts this with the answer to a payment; it is handed on like the other answers.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}

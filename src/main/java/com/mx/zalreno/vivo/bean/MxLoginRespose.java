package com.mx.zalreno.vivo.bean;

/**
 * The server's answer to a sign-in with a WeChat code.
 */
public class MxLoginRespose extends ParamRespose {
}

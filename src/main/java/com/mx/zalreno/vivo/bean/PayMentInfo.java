/*
 * One payment channel entry as Gson fills it: its code, name and type.
 */
package com.mx.zalreno.vivo.bean;

public class PayMentInfo {
    private String code;
    private String name;
    private String type;
}

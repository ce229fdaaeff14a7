/*
 * Keeps Message as a raw JsonElement so getMessage can return text for a second parse.
 */
package com.evvezo.e.model;

import com.google.gson.JsonElement;

/**
 * 服务器通用返回：{"Code":1,"Message":...}。Message可能是字符串（其中再放JSON），
 * 也可能直接是对象或数组，getMessage()都以字符串返回，供再次解析。
 */
public class GeneralBean {

    private int Code;
    private JsonElement Message;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        if (Message == null || Message.isJsonNull()) {
            return null;
        }
        // A string primitive is unwrapped, so JSON inside it comes back without outer quotes; a
        // number 5 returns "5".
        return Message.isJsonPrimitive() ? Message.getAsString() : Message.toString();
    }
}

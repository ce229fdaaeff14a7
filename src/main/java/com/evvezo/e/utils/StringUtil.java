/*
 * Cleans server text before JSON parsing and prepares text for HTML display.
 */
package com.evvezo.e.utils;

import com.google.gson.JsonParser;

/**
 * 字符串处理工具
 */
public class StringUtil {

    /**
     * 去掉服务器返回内容首尾会影响JSON解析的部分：BOM、空白、XML的string包装，
     * 以及整体被当作JSON字符串返回时的引号与转义。普通JSON原样返回。
     */
    public static String filterJson(String raw) {
        if (raw == null) {
            return null;
        }
        String s = raw.replace("\uFEFF", "").trim();
        // A reply that is itself a JSON string literal is unwrapped, so the quoted literal
        // "{\"a\":1}" becomes {"a":1}. Text that starts and ends with quotes but is not a valid
        // literal makes JsonParser throw.
        if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            s = JsonParser.parseString(s).getAsString().trim();
        }
        int start = indexOfFirst(s, '{', '[');
        int end = Math.max(s.lastIndexOf('}'), s.lastIndexOf(']'));
        // Keeps the text from the first { or [ to the last } or ], which drops wrappers such as
        // <string ...>. With no brackets, or with the closer before the opener, the trimmed text
        // is returned.
        if (start >= 0 && end > start) {
            return s.substring(start, end + 1);
        }
        return s;
    }

    /**
     * Returns the earliest index of either character, or -1 if neither occurs.
     */
    private static int indexOfFirst(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        if (i < 0) {
            return j;
        }
        if (j < 0) {
            return i;
        }
        return Math.min(i, j);
    }

    /**
     * 整理要交给Html.fromHtml的文字：去掉图片标签，换行改为&lt;br&gt;。null返回""。
     */
    public static String filterHtml(String s) {
        if (s == null) {
            return "";
        }
        // (?i) makes the img match case-insensitive. CRLF is replaced before LF so that a Windows
        // line break yields one <br> with no stray \r.
        return s.replaceAll("(?i)<img[^>]*>", "")
                .replace("\r\n", "<br>")
                .replace("\n", "<br>");
    }
}

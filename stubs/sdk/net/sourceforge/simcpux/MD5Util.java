package net.sourceforge.simcpux;

import java.security.MessageDigest;

/**
 * Stand-in for the WeChat sample's MD5Util: upper-case hex MD5, used for request signs.
 */
public final class MD5Util {

    private MD5Util() {
    }

    public static String Md5UpperCase(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

package com.quicksdk.apiadapter.yibinhjy;

import net.sourceforge.simcpux.MD5;

public class Util {

    /** The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits. */
    public static String md5(String text) {
        return MD5.hex(text);
    }
}

/*
 * Sorts keys with String.compareTo, code unit by code unit, so "Z" comes before "a".
 */
package com.torsatro.qcfx.sdk.intercept;

import java.util.Comparator;

/**
 * Orders the signed parameters by key.
 */
public class ParamComparator implements Comparator<String> {
    public ParamComparator(SignInterceptor interceptor) {
    }

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}

package com.torsatro.qcfx.sdk.data.entity;

/**
 * The real-name answer: whether the person is an adult.
 */
public class CertificationEntity {
    private boolean is_age;

    public boolean isIs_age() {
        return is_age;
    }
}

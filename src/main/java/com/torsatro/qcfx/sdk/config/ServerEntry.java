package com.torsatro.qcfx.sdk.config;

import java.io.Serializable;

/**
 * Plain serializable holder with public fields, all null or false until set.
 */
public class ServerEntry implements Serializable {
    public boolean enabled;
    public String key;
    public String label;
    public String value;
    public String name;
}

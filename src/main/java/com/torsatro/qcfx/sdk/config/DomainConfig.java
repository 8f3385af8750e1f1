/*
 * Keeps the SDK host URLs in a single lazily created instance. Each URL is a fixed prefix plus a
 * suffix. Because suffix is "" when the field initializers run, the URLs start out as the bare
 * prefixes; setSuffix rebuilds them.
 */
package com.torsatro.qcfx.sdk.config;

public class DomainConfig {
    /**
     * The field is volatile so the double-checked creation in getInstance publishes a fully built
     * object.
     */
    public static volatile DomainConfig instance;

    public static DomainConfig getInstance() {
        if (instance == null) {
            synchronized (DomainConfig.class) {
                if (instance == null) {
                    instance = new DomainConfig();
                }
            }
        }
        return instance;
    }

    public String sdkGameBase = "https://sdk-game";
    public String suffix = "";

    public String issueUrl = "https://issue-game" + suffix;
    public String sdkGameUrl = "https://sdk-game" + suffix;
    public String sdkUserUrl = "https://sdk-user" + suffix;
    public String h5Url = "https://h5sdk" + suffix;
    public String h5SdkUrl = "https://h5sdk" + suffix;

    public void setSuffix(String suffix) {
        // The suffix is appended to five of the URL prefixes; sdkGameBase stays as it is.
        this.suffix = suffix;
        issueUrl = "https://issue-game" + this.suffix;
        sdkGameUrl = "https://sdk-game" + this.suffix;
        sdkUserUrl = "https://sdk-user" + this.suffix;
        h5SdkUrl = "https://h5sdk" + this.suffix;
        h5Url = "https://h5sdk" + this.suffix;
    }
}

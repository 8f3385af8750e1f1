package com.quicksdk.utility;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the host framework's AppConfig (not the real framework): the channel's settings, read
 * from the settings file quicksdk_config.properties that the app ships on its class path.
 */
public class AppConfig {
    private static AppConfig instance;
    private final Properties values = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("quicksdk_config.properties")) {
            if (in != null) {
                values.load(in);
            }
        } catch (Exception e) {
            throw new IllegalStateException("quicksdk_config.properties", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return values.getProperty(key);
    }

    public int getChannelType() {
        return Integer.parseInt(values.getProperty("channel_type", "0"));
    }

    public String getProductCode() {
        return values.getProperty("product_code");
    }
}

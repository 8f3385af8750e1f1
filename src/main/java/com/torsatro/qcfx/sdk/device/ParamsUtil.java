/*
 * Builds a JSON string of device and SDK details: SDK version, platform names, a device id, game
 * id and phone model. Device data are read only once SdkCore reports it is initialized; before
 * that the id and model parts stay "_". The id is an uppercase SHA-1 hex digest of the Android ID,
 * Build.SERIAL and a UUID derived from Build field lengths, joined by "|", with a random UUID as
 * fallback. Version and game id come from the core's game config when it is present.
 */
package com.torsatro.qcfx.sdk.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonObject;
import com.torsatro.qcfx.sdk.app.QCFXApplication;
import com.torsatro.qcfx.sdk.core.SdkCore;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息获取
 */
public class ParamsUtil {

    /**
     * Public and volatile; getInstance fills it lazily with double-checked locking.
     */
    public static volatile ParamsUtil instance;

    /**
     * 返回设备信息 JSON：sdk_version、rom_platform、sdk_platform、device_id、game_id、phone_model
     */
    public String getExtInfo() {

        String manufacturer = "_";
        String model = "_";
        String deviceId = "_";
        // Before initialization manufacturer, model and deviceId keep "_", so phone_model becomes
        // "___".
        if (SdkCore.getInstance().initialized) {
            // Whitespace is stripped from the model, so "A B C" becomes "ABC"; a null MODEL gives
            // an empty string.
            Log.d("ParamsUtil", "getExtInfo: 获取设备信息");
            //设备制造商
            manufacturer = Build.MANUFACTURER;
            //设备型号
            model = android.os.Build.MODEL != null ? android.os.Build.MODEL.trim().replaceAll("\\s*", "") : "";
            Context context = QCFXApplication.appContext;
            StringBuilder devIdSb = new StringBuilder();
            // Each source starts empty and is filled in its own try, so one failing lookup does
            // not stop the others.
            String androidId = "";
            String usbSerial = "";
            String uuid = "";
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                usbSerial = android.os.Build.SERIAL;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The seed is a fixed digit prefix followed by the last decimal digit of each
                // listed Build field's length; its hashCode and that of SERIAL become the UUID's
                // two halves.
                String seed = "3883756" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10) + (Build.HARDWARE.length() % 10) + (Build.ID.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.SERIAL.length() % 10);
                uuid = new UUID(seed.hashCode(), Build.SERIAL.hashCode()).toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // With dashes removed a UUID string is 32 hex characters; if building it failed, uuid
            // stays empty.
            uuid = uuid.replace("-", "");

            // Parts are joined as androidId|serial|uuid; an empty part is skipped along with its
            // separator, so a missing serial gives "androidId|uuid".
            if (androidId != null && androidId.length() > 0) {
                devIdSb.append(androidId).append("|");
            }
            if (usbSerial != null && usbSerial.length() > 0) {
                devIdSb.append(usbSerial).append("|");
            }
            if (uuid != null && uuid.length() > 0) {
                devIdSb.append(uuid);
            }
            //生成sha1串
            if (devIdSb.length() > 0) {
                try {
                    String deviceIdIn = devIdSb.toString();
                    byte[] devIdHash;
                    try {
                        // If SHA1 is unavailable the digest becomes empty bytes, the hex string
                        // ends up empty, and the check below falls back to a random id.
                        MessageDigest md = MessageDigest.getInstance("SHA1");
                        md.reset();
                        md.update(deviceIdIn.getBytes("UTF-8"));
                        devIdHash = md.digest();
                    } catch (Exception e) {
                        devIdHash = "".getBytes();
                    }
                    StringBuilder hexIn = new StringBuilder();
                    for (int i = 0; i < devIdHash.length; i++) {
                        // Masking with 0xFF turns a negative byte into 0..255, and a one-digit
                        // result gets a leading zero, so byte 10 appends "0a" and a 20-byte digest
                        // yields 40 characters.
                        String hexBit = Integer.toHexString(devIdHash[i] & 0xFF);
                        if (hexBit.length() == 1) {
                            hexIn.append("0");
                        }
                        hexIn.append(hexBit);
                    }
                    // Uppercased, so "0a" becomes "0A".
                    deviceId = hexIn.toString().toUpperCase(Locale.CHINA);
                    if (deviceId == null || deviceId.length() <= 0) {
                        deviceId = UUID.randomUUID().toString().replace("-", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
            }else {
                // Reached only when all three sources were empty; this id differs on each call.
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        JsonObject extInfo = new JsonObject();
        String version="";
        String gameId="";
        // Without a game config, sdk_version and game_id are sent as empty strings.
        if (SdkCore.getInstance().gameConfig != null) {
             version = SdkCore.getInstance().gameConfig.sdkVersion;
              gameId = SdkCore.getInstance().gameConfig.gameId;
        }
        //SDK版本号
        extInfo.addProperty("sdk_version", version);
        //系统平台
        extInfo.addProperty("rom_platform", "android");
        //平台标识
        extInfo.addProperty("sdk_platform", SdkCore.getInstance().sdkName);
        // deviceId is still "_" here when the core was not initialized.
        extInfo.addProperty("device_id", deviceId);
        //游戏ID
        extInfo.addProperty("game_id", gameId);
        //设备型号
        extInfo.addProperty("phone_model", manufacturer + "_" + model);
        Log.d("ParamsUtil", "getExtInfo: "+ extInfo.toString());
        return extInfo.toString();
    }

    public static class InstanceHolder {
        public static ParamsUtil instance = new ParamsUtil();
    }

    /**
     * Double-checked creation locking on ParamsUtil.class; the volatile field makes the published
     * instance visible to other threads.
     */
    public static ParamsUtil getInstance() {
        if (ParamsUtil.instance == null) {
            synchronized (ParamsUtil.class) {
                if (ParamsUtil.instance == null) {
                    ParamsUtil.instance = new ParamsUtil();
                }
            }
        }
        return ParamsUtil.instance;
    }

}

/*
 * Builds and sends two form posts to the configured server. One binds a channel id together with
 * the device IP and reports back through a ChannelListener; the other asks whether login and
 * payment are open for this game. Both let Token.getNoHeader fill a query map for the server URL
 * and an action name, then join that map into the request URL.
 */
package com.ixnetia.hjyGameSs;

import android.content.Context;

import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.IpGetUtil;
import com.ixnetia.hjyGameSs.utils.Token;

import java.util.HashMap;
import java.util.Map;

public class ChannelGameApi {
    public static void bindChannel(Context context, String channelId, ChannelListener channelListener) {
        // The listener is checked before any request work, because its callback is the only way
        // the bind result comes back.
        if (channelListener == null) {
            throw new IllegalArgumentException("'listener' cannot be null");
        }
        HashMap<String, String> hashMap = new HashMap<>();
        Token.getNoHeader(ConfigUtils.getServerUrl(), "bindChannel", hashMap);
        String urlJoint = HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), hashMap);
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("ip", IpGetUtil.getIPAddress(context));
        HttpRequestUtil.okPostFormRequest(urlJoint, "bindChannel", map, new ChannelBindCallback(channelListener));
    }

    public static void checkGame(String aid) {
        Map<String, String> map = new HashMap<>();
        Token.getNoHeader(ConfigUtils.getServerUrl(), "mixGame", map);
        map.put("op", "checkGame");
        String urlJoint = HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), map);
        Map<String, String> hashMap = new HashMap<>();
        // An aid of "0" is left out of the body, so only the game id is sent; a null aid throws
        // here, since equals is called on it.
        if (!aid.equals("0")) {
            hashMap.put("aid", aid);
        }
        hashMap.put("gid", ConfigUtils.getGameId());
        HttpRequestUtil.okPostFormRequest(urlJoint, "mixGame", hashMap, new GameCheckCallback());
    }

    public interface ChannelListener {
        void onChannelResult(String aid);
    }

}

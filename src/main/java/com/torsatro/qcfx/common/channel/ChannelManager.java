package com.torsatro.qcfx.common.channel;

import android.content.Context;

import com.torsatro.qcfx.common.utils.FileUtil;
import com.torsatro.qcfx.common.utils.LogUtils;

import org.json.JSONObject;

/**
 * Loads the Channel whose class the "channel" key of assets/qcfx_config.json names. No key, or a
 * class that can't be made, leaves no channel.
 */
public class ChannelManager {
    private static ChannelManager instance;
    private Channel channel;

    public static ChannelManager init(Context context) {
        instance = new ChannelManager();
        return instance;
    }

    public static ChannelManager getInstance() {
        return instance;
    }

    public void loadChannel(Context context) {
        String name = "";
        try {
            name = new JSONObject(FileUtil.readAssetsFile(context, "qcfx_config.json")).optString("channel");
            if (!name.isEmpty()) {
                channel = (Channel) Class.forName(name).getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            LogUtils.e("渠道加载失败：" + name + " " + e);
        }
    }

    public Channel getChannel() {
        return channel;
    }
}

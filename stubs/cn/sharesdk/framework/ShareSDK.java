// A plain stand-in for the share and sign-in SDK (its services cannot be had): no key, no network.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/**
 * One Platform object per platform name.
 */
public class ShareSDK {
    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : WechatMoments.NAME.equals(name) ? new WechatMoments()
                    : SinaWeibo.NAME.equals(name) ? new SinaWeibo() : QQ.NAME.equals(name) ? new QQ()
                    : QZone.NAME.equals(name) ? new QZone() : null;
            sPlatforms.put(name, platform);
        }
        return platform;
    }
}

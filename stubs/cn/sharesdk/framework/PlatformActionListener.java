// A plain stand-in for the share and sign-in SDK (its services cannot be had): told how a platform action ended.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told on the main thread how an authorize or share ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

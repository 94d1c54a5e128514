/*
 * Callback that reports whether a share succeeded, failed or was cancelled.
 */
package com.selberix.sharesdk;

public interface ShareResultListener {

    enum ShareResult {success, failed, cancelled}

    void afterShare(ShareResult result);
}

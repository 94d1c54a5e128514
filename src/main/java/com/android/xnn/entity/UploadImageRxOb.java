/*
 * Carries one image upload result, pairing a request id with the remote url and the local path.
 */
package com.android.xnn.entity;

public class UploadImageRxOb {
    /**
     * Leaves both strings null and requestId at 0.
     */
    public UploadImageRxOb() {
    }

    public UploadImageRxOb(int requestId, String url, String localPath) {
        this.localPath = localPath;
        this.url = url;
        this.requestId = requestId;

    }

    public String localPath;
    public String url;
    public int requestId;
}

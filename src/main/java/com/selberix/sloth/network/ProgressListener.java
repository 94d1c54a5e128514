/*
 * Callback that reports progress against a total, plus whether the work is done.
 */
package com.selberix.sloth.network;

public interface ProgressListener {

	void onProgress(long progress, long total, boolean done);

}

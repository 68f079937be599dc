/*
 * Callback that FlipAnimation calls on every frame with the interpolated time, which runs from 0
 * to 1.
 */
package com.ralnevio.silutongcheng.utils;

public interface AnimationProgressListener {
    void onProgress(float progress);
}

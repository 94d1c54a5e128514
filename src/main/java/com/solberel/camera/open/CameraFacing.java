package com.solberel.camera.open;

/**
 * Which physical camera to open; only back and front are distinguished.
 */
public enum CameraFacing {
    /**
     * The back-facing camera.
     */
    BACK,
    /**
     * The front-facing camera.
     */
    FRONT
}

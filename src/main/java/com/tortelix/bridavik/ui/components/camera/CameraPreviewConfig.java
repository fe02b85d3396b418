package com.tortelix.bridavik.ui.components.camera;

/**
 * Holds fixed camera frame sizes. Both pairs keep a 4:3 ratio, for example 640/480 and 1280/960.
 */
public final class CameraPreviewConfig {
    public static final int $stable = 0;
    public static final CameraPreviewConfig INSTANCE = new CameraPreviewConfig();

    /** Frame size requested for image analysis. */
    public static final int ANALYSIS_TARGET_WIDTH = 640;
    public static final int ANALYSIS_TARGET_HEIGHT = 480;

    /** Frame size requested in OES mode. */
    public static final int OES_TARGET_WIDTH = 1280;
    public static final int OES_TARGET_HEIGHT = 960;

    /** Whether the preview uses OES texture mode. */
    public static final boolean USE_OES_MODE = true;

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private CameraPreviewConfig() {
    }
}

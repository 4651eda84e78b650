// Stand-in for Google Play services' vision CameraSource, which no registry serves. The camera is
// a device: this one reads each frame from the image file that the setting iulms.camera.frame
// names (read anew for every frame) and hands it to the detector on its own thread until stop().
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private final Detector<?> detector;
    private final float fps;
    private volatile Thread thread;

    private CameraSource(Detector<?> detector, float fps) {
        this.detector = detector;
        this.fps = fps;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (System.getProperty("iulms.camera.frame") == null) {
            throw new IOException("No camera: the setting iulms.camera.frame names no image file");
        }
        thread = new Thread("CameraSource") {
            @Override
            public void run() {
                while (thread == this) {
                    try {
                        BufferedImage frame = ImageIO.read(new File(System.getProperty("iulms.camera.frame", "")));
                        if (frame != null && thread == this) {
                            int width = frame.getWidth(), height = frame.getHeight();
                            detector.receiveFrame(width, height, frame.getRGB(0, 0, width, height, null, 0, width));
                        }
                        sleep((long) (1000 / fps));
                    } catch (IOException | InterruptedException e) {
                        return;
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        thread = null;
    }

    public static class Builder {
        private final Detector<?> detector;
        private float fps = 30;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /** A file has one side; any facing reads it. */
        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        /** A file needs no focus. */
        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        /** Frames keep the file's own size, the closest to any request. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, fps);
        }
    }
}

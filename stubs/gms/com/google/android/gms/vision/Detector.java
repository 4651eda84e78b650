// Stand-in for Google Play services' vision Detector, which no registry serves: a detector finds
// items in each camera frame and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Finds the items in one frame of ARGB pixels, row by row. */
    protected abstract SparseArray<T> detect(int width, int height, int[] pixels);

    /** Called by CameraSource for every frame; the processor hears of each one, found or not. */
    void receiveFrame(int width, int height, int[] pixels) {
        SparseArray<T> items = detect(width, height, pixels);
        if (processor != null) {
            processor.receiveDetections(new Detections<T>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}

// Stand-in for Google Play services' vision Barcode, which no registry serves: one code found in a
// frame.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;

    public String rawValue;
    public String displayValue;
}

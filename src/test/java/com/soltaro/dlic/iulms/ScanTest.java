/*
 * Drives the QR scan screen with PNG frames drawn by ZXing. Each frame's file path goes into the
 * iulms.camera.frame system property before the scan is opened from the FAB. The test then calls
 * the surface callbacks itself. It checks that a lecture code marks presence and raises the
 * attendance count. It also checks that a refused code, a blank frame, or a frame that arrives
 * after the surface is gone marks nothing.
 */
package com.soltaro.dlic.iulms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScanTest extends AppTest {

    @After
    public void cameraOff() {
        // Cleared after each test so that a frame left over from one test is never seen by the
        // next.
        System.clearProperty("iulms.camera.frame");
    }

    /** Writes a PNG that shows this text as a QR code, or a blank one for null. */
    static File frame(String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A BitMatrix with no bits set gives an all-white frame that holds no code. The encoder
        // output is fixed at 240×240 to match the image.
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set bits become black pixels and clear bits become white ones, giving the
                // dark-on-light code that a scanner expects.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Points the camera at the frame, opens the scan from the FAB and creates its surface. */
    static ScanviewFragment scan(MainActivity main, String text) throws Exception {
        System.setProperty("iulms.camera.frame", frame(text).getPath());
        open(main.findViewById(R.id.fab), () -> shown(main) instanceof ScanviewFragment);
        SurfaceView cameraView = main.findViewById(R.id.cameraView);
        SurfaceHolder holder = cameraView.getHolder();
        // The fake surface holder never creates a surface by itself, so each registered callback
        // is called here; that is the point where the fragment starts reading frames.
        for (SurfaceHolder.Callback callback : shadowOf(cameraView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return (ScanviewFragment) shown(main);
    }

    static boolean resultShown() {
        // Only a support AlertDialog that is still showing counts, so a loading dialog of another
        // class, or a result that has already closed, does not end the wait.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void scannedLectureCodeMarksPresence() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        scan(main, "CSC210-L03");
        // A successful mark both shows the dialog and moves the app back to HomeFragment; waiting
        // for both avoids reading the message before it is set.
        waitFor(() -> resultShown() && shown(main) instanceof HomeFragment);
        assertEquals("Attendance sucessfully marked", dialogMessage());

        open(main.findViewById(R.id.attendancebtn), () -> shown(main) instanceof AttendanceFragment);
        open(main.findViewById(R.id.viewbtn), () -> shown(main) instanceof AttendanceViewFragment);
        ListView list = main.findViewById(R.id.list_cards);
        // The same course reads Present 2, Absents 1 before any scan, so the one scanned code
        // turns 2 present into 3 and 1 absent into 0 out of 3 sessions.
        assertEquals("Data Structures | Present : 3 | Absents : 0 | Total Sessions : 3 | ",
                texts(list.getAdapter().getView(0, null, list)));
    }

    @Test
    public void refusedOrMissingCodesMarkNothing() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        for (String code : new String[]{"SEN301-L01", "CSC210-L01"}) { // another course's, already marked
            // Resetting the dialog record first keeps the previous code's result dialog from
            // satisfying resultShown for this code.
            ShadowDialog.reset();
            scan(main, code);
            waitFor(() -> resultShown() && shown(main) instanceof AttendanceFragment);
            assertEquals("Attendance not marked kindly contact to your teacher", dialogMessage());
        }

        ShadowDialog.reset();
        ScanviewFragment scanning = scan(main, null);
        // A blank frame must leave the screen on the scan fragment with no dialog, even after 1.5
        // s of frames.
        waitMs(1500);
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none == null || !none.isShowing());
        assertSame(scanning, shown(main));

        main.onBackPressed(); // left without a code: the host takes the camera's surface away
        waitFor(() -> shown(main) instanceof HomeFragment);
        // Calls surfaceDestroyed by hand as the host would. A readable code is then offered, and
        // no dialog may appear because the scan has already stopped.
        for (SurfaceHolder.Callback callback : shadowOf(scanning.cameraView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(scanning.surfaceHolder);
        }
        System.setProperty("iulms.camera.frame", frame("CSC210-L03").getPath());
        waitMs(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }
}

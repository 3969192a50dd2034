/*
 * Drives both camera screens under Robolectric with cameras from StandInCameras, checking preview,
 * camera switching, torch, reset, permission requests and the capture that ends by starting
 * Deuxieme. Most tests build a screen through a helper that installs the cameras, may force the
 * reported API level to 19 for the old-API screen, and reports a surface through layOut, since the
 * cameras open only once a surface exists. Work posted to the main thread runs only when idle()
 * drains the looper. Capture work on the app's own threads is awaited in real time by
 * waitForDeuxieme, which idles between sleeps. Started activities are read from the application's
 * queue, which startedDeuxieme consumes as it searches.
 */
package fenveTra.dualCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInCameras;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Runs the tasks queued on the main looper that are due now; clicks and callbacks that post to
     * the main thread have no visible effect until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(SurfaceView view) {
        ShadowSurfaceView surface = Shadow.extract(view);
        // Tells every callback on the view's fake holder that a 100 by 100 surface now exists, as
        // a layout pass would, then idles so the work this starts runs before the caller asserts.
        surface.getFakeSurfaceHolder().emitSurfaceChanged(0, 100, 100);
        idle();
    }

    /** The view's surface goes, as when the window is hidden: its holder tells each callback. */
    private static void loseSurface(SurfaceView view) {
        // surfaceDestroyed is called directly on each registered callback and nothing is removed
        // from the holder, so a later layOut of the same view reaches the same callbacks again.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }

    private static Intent startedDeuxieme() {
        // Pops started intents from the application's queue until one names Deuxieme; intents for
        // other screens are consumed and lost on the way, and an empty queue gives null.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(Deuxieme.class.getName())) {
                return started;
            }
        }
        return null;
    }

    /** Waits in real time, as the app's threads sleep, until the app starts Deuxieme. */
    private static Intent waitForDeuxieme() throws InterruptedException {
        // Polls every 50 ms for up to 15 s of wall time, idling the main looper each round so
        // anything the background threads posted can start Deuxieme; on timeout it returns null,
        // which callers assert against.
        long end = System.currentTimeMillis() + 15000;
        Intent deuxieme = null;
        while (deuxieme == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
            deuxieme = startedDeuxieme();
        }
        return deuxieme;
    }

    private static void assertPicture(File file, int cameraId) {
        assertTrue(file + " exists", file.isFile());
        // The centre pixel is compared with the colour StandInCameras gives this camera id,
        // channel by channel with a tolerance of 8, so small shifts from JPEG encoding do not fail
        // it.
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        int expected = StandInCameras.colourOf(cameraId);
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertEquals(Color.red(expected), Color.red(pixel), 8);
        assertEquals(Color.green(expected), Color.green(pixel), 8);
        assertEquals(Color.blue(expected), Color.blue(pixel), 8);
    }

    private static ActivityController<Acceuil_new_api_2> camera2Screen() {
        // Two cameras, and both permissions granted before the build so no permission request
        // interrupts setup; camera 1 is expected open once xml_SurfaceView_2 has been laid out.
        StandInCameras.install(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Acceuil_new_api_2> controller = Robolectric.buildActivity(Acceuil_new_api_2.class).setup();
        idle();
        layOut(controller.get().xml_SurfaceView_2);
        return controller;
    }

    /** The camera2 devices that the phone has opened and that are not closed. */
    private static Set<Object> openDevices() {
        Set<Object> open = new HashSet<>();
        // Reads, through reflection, the device set that ShadowCameraManager records and each
        // device shadow's closed field; the set is static, so callers subtract a snapshot taken
        // before their own screen opens.
        for (Object device : ReflectionHelpers.<Set<?>>getStaticField(ShadowCameraManager.class, "createdCameras")) {
            if (!ReflectionHelpers.<Boolean>getField(Shadow.extract(device), "closed")) {
                open.add(device);
            }
        }
        return open;
    }

    private static Acceuil_ancien_api oldCameraScreen(int cameras) {
        // The screen is told it runs on API 19, below the camera2 level; the number of cameras is
        // the caller's, two or three in these tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        StandInCameras.install(cameras);
        Acceuil_ancien_api screen = Robolectric.buildActivity(Acceuil_ancien_api.class).setup().get();
        layOut(screen.surfaceView);
        return screen;
    }

    @Test
    public void camera2ScreenPreviewsReversesAndResets() {
        // Devices already open before this screen, removed at the end so only this screen's
        // devices are counted.
        Set<Object> earlier = openDevices();
        Acceuil_new_api_2 screen = camera2Screen().get();
        assertEquals("1", screen.mCameraDevice.getId());
        assertNotNull(screen.mCaptureSession);

        CameraCaptureSession session = screen.mCaptureSession;
        screen.button_flashlight.performClick();
        idle();
        // The torch change keeps the same capture session object rather than building a new one.
        assertSame(session, screen.mCaptureSession);

        screen.button_reverse_camera.performClick();
        // Pressed before the other camera has opened, take picture does nothing.
        screen.button_take_picture.performClick();
        idle();
        // After the switch the views trade sizes: xml_SurfaceView_1 takes the display width less
        // 120 pixels and xml_SurfaceView_2 becomes 120 high; on a display 320 pixels wide, view 1
        // would be 200 wide.
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        assertEquals("0", screen.mCameraDevice.getId());
        assertEquals(width - 120, screen.xml_SurfaceView_1.getLayoutParams().width);
        assertEquals(120, screen.xml_SurfaceView_2.getLayoutParams().height);
        assertNotNull(screen.mCaptureSession);

        screen.button_reverse_camera.performClick();
        idle();
        // A second switch goes back to camera 1 and shrinks xml_SurfaceView_1 to 120 wide again.
        assertEquals("1", screen.mCameraDevice.getId());
        assertEquals(120, screen.xml_SurfaceView_1.getLayoutParams().width);

        screen.button_reset.performClick();
        idle();
        assertEquals("0", screen.mCameraDevice.getId());
        assertNotNull(screen.mCaptureSession);
        // Exactly one device of this test is still open, the current one, so each switch and the
        // reset closed the device before it.
        Set<Object> open = openDevices();
        open.removeAll(earlier);
        assertEquals(Set.of(screen.mCameraDevice), open);

        // With its surface gone, the camera has no session to take a picture with.
        loseSurface(screen.xml_SurfaceView_1);
        // Nothing is asserted after this click: the step checks only that the click and the queued
        // work throw nothing.
        screen.button_take_picture.performClick();
        idle();
    }

    @Test
    public void camera2FirstLaunchAsksForCameraAndStorageAtOnceThenOpensTheCamera() throws InterruptedException {
        StandInCameras.install(2);
        Acceuil_new_api_2 screen = Robolectric.buildActivity(Acceuil_new_api_2.class).setup().get();
        idle();
        // No permissions are granted in this test, so setup asks for them; Robolectric records the
        // request as an activity started for result, with both names in one extra and in this
        // order.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // The surface is there while the dialog waits: its retry finds no permission yet.
        layOut(screen.xml_SurfaceView_2);
        // Real time lets the screen's delayed retry run, and idling delivers whatever it posted;
        // the camera must still be closed.
        Thread.sleep(400);
        idle();
        assertNull(screen.mCameraDevice);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is made in the shadow first, then reported with the screen's own request code;
        // results of 0 are PERMISSION_GRANTED for both.
        screen.onRequestPermissionsResult(Acceuil_new_api_2.MY_PERMISSIONS_REQUEST_CAMERA,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0, 0});
        idle();
        assertEquals("1", screen.mCameraDevice.getId());
    }

    @Test
    public void camera2TakesOnePictureWithEachCameraThenOpensDeuxieme() throws Exception {
        ActivityController<Acceuil_new_api_2> controller = camera2Screen();
        Acceuil_new_api_2 screen = controller.get();
        // Back from Deuxieme, the screen takes a new pair.
        for (int pair = 0; pair < 2; pair++) {
            // One click per round: the screen shoots with both cameras itself and then starts
            // Deuxieme.
            screen.button_take_picture.performClick();
            // The JPEG is upright as the sensor's orientation says: front camera 1, 270; back camera 0, 90.
            assertEquals(pair == 0 ? 270 : 90, (int) screen.captureBuilder_cam_dev.get(CaptureRequest.JPEG_ORIENTATION));

            Intent deuxieme = waitForDeuxieme();
            assertNotNull(deuxieme);
            // These extras hold URI strings, so the file path comes from Uri.getPath(); uri_0 must
            // hold camera 0's colour and uri_1 camera 1's.
            File first = new File(Uri.parse(deuxieme.getStringExtra("str_extra_uri_0")).getPath());
            File second = new File(Uri.parse(deuxieme.getStringExtra("str_extra_uri_1")).getPath());
            File folder = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_location));
            assertEquals(folder, first.getParentFile());
            // Names are FBC_ followed by an eight-digit and a six-digit group, then p1 or p2.
            assertTrue(first.getName(), first.getName().matches("FBC_\\d{8}_\\d{6}_p1\\.JPEG"));
            assertTrue(second.getName(), second.getName().matches("FBC_\\d{8}_\\d{6}_p2\\.JPEG"));
            assertPicture(second, 1);
            assertPicture(first, 0);
            // Paused, stopped and restarted like a screen the user comes back to, so the second
            // round checks that capture works again afterwards.
            controller.pause().stop().restart().resume();
            idle();
        }
    }

    @Test
    public void camera2PictureThatCannotBeWrittenIsNotSentOn() throws Exception {
        Acceuil_new_api_2 screen = camera2Screen().get();
        // A file where the pictures' folder should be: nothing can be written in it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_location)).createNewFile());
        screen.button_take_picture.performClick();
        idle();
        // The counter stays 0: a picture that failed to save is not counted as taken.
        assertEquals(0, screen.int_images_taken);
    }

    @Test
    public void oldCameraScreenPreviewsReversesLightsAndResets() {
        Acceuil_ancien_api screen = oldCameraScreen(2);
        // Camera 0 is the one opened first, and its preview is running once the surface exists.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(screen.camera).isPreviewing());
        // The helper's getGlobalVisibleRect check fails for any button laid out wholly outside the
        // window.
        PicturePathTest.assertInTheWindow(screen.button_reverse_camera, screen.button_take_picture, screen.button_flashlight, screen.button_reset);

        screen.button_reverse_camera.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(screen.camera).isPreviewing());

        screen.button_reset.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Reset brings back camera 0 with the torch off; each flashlight click then flips between
        // FLASH_MODE_TORCH and FLASH_MODE_OFF.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.camera.getParameters().getFlashMode());
        screen.button_flashlight.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, screen.camera.getParameters().getFlashMode());
        screen.button_flashlight.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.camera.getParameters().getFlashMode());
    }

    private static void oldCameraTakesOnePictureWithEach(int cameras) throws Exception {
        Acceuil_ancien_api screen = oldCameraScreen(cameras);
        // Counted before the click, so the check below compares against this baseline rather than
        // an empty list.
        int scanned = ShadowMediaScannerConnection.getSavedPaths().size();
        screen.button_take_picture.performClick();
        // The button hides at once inside the click handler, before any picture is written, so it
        // cannot be pressed again while a capture is pending.
        assertEquals(View.GONE, screen.button_take_picture.getVisibility());
        // The gallery hears of a picture only once its file is written.
        assertEquals(scanned, ShadowMediaScannerConnection.getSavedPaths().size());

        Intent deuxieme = waitForDeuxieme();
        assertNotNull(deuxieme);
        File folder = new File(Environment.getExternalStorageDirectory(), "FenveTra-DualCamera");
        for (int id = 0; id < cameras; id++) {
            // Unlike the camera2 screen, this one sends plain file paths, with each name in
            // str_fname_<id>; with 2 cameras ids 0 and 1 are checked, with 3 also id 2.
            String name = deuxieme.getStringExtra("str_fname_" + id);
            assertTrue(name, name.matches("DC_\\d{8}_\\d{6}_" + id + "\\.jpg"));
            assertEquals(new File(folder, name).getPath(), deuxieme.getStringExtra("str_extra_uri_" + id));
            assertPicture(new File(folder, name), id);
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(folder, name).getPath()));
        }
        // No capture was asked for while one was pending, and the polling threads end quietly.
        assertTrue(ShadowLog.getLogsForTag(" fct sauvegarde - catch error").isEmpty());
        // The sleep gives the background threads time to finish, and the idle runs what they
        // posted, all inside this test.
        Thread.sleep(800);
        idle();
    }

    @Test
    public void oldCameraTakesOnePictureWithEachCameraThenOpensDeuxieme() throws Exception {
        oldCameraTakesOnePictureWithEach(2);
    }

    @Test
    public void oldCameraTakesOnePictureWithEachOfThreeCameras() throws Exception {
        oldCameraTakesOnePictureWithEach(3);
    }

    @Test
    public void oldCameraScreenOnASmallScreenWithABusyOrLostCamera() {
        // A small hdpi screen of 320 by 533 dp; both secondary surfaces must still get some
        // height.
        RuntimeEnvironment.setQualifiers("w320dp-h533dp-hdpi");
        Acceuil_ancien_api screen = oldCameraScreen(2);
        assertTrue(screen.surfaceView_2.getHeight() > 0);
        assertTrue(screen.surfaceView_3.getHeight() > 0);

        // Another app holds camera 1: it can't be opened, and the buttons go on working.
        Camera other = Camera.open(1);
        screen.button_reverse_camera.performClick();
        assertNull(screen.camera);
        screen.button_flashlight.performClick();
        screen.button_take_picture.performClick();
        // With no camera, take picture leaves the button visible instead of hiding it for a
        // capture.
        assertEquals(View.VISIBLE, screen.button_take_picture.getVisibility());
        other.release();
        // Once the other holder has released camera 1, reset can open camera 0 again.
        screen.button_reset.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(screen.camera).isPreviewing());

        // The camera goes with its surface and comes back with it.
        Camera shown = screen.camera;
        loseSurface(screen.surfaceView);
        // Losing the surface releases the camera it showed; a new layOut opens and previews
        // another Camera object.
        assertTrue(shadowOf(shown).isReleased());
        layOut(screen.surfaceView);
        assertTrue(shadowOf(screen.camera).isPreviewing());
    }

    @Test
    public void takingAPictureWithNoCameraOpenDoesNothing() {
        // No permission grant and no layout, so the camera2 screen has no device when the button
        // is pressed.
        Acceuil_new_api_2 camera2 = Robolectric.buildActivity(Acceuil_new_api_2.class).setup().get();
        camera2.button_take_picture.performClick();
        idle();
        assertNull(camera2.mCameraDevice);

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        // Nor is the old screen laid out, so it has no camera: the button stays visible and no
        // Deuxieme is started.
        Acceuil_ancien_api old = Robolectric.buildActivity(Acceuil_ancien_api.class).setup().get();
        old.button_take_picture.performClick();
        idle();
        assertEquals(View.VISIBLE, old.button_take_picture.getVisibility());
        assertNull(startedDeuxieme());
    }
}

/*
 * Follows pictures from choosing them to saving their combination: Pick_2_pictures takes two
 * gallery images, Deuxieme copies them and offers the modes, and Troisieme builds, shows, saves
 * and swaps the combined bitmap and goes back. Each step's intent is taken from the application's
 * started-activity queue by started() and fed to the next screen through open(), so a test follows
 * the same handoff the app makes. The gallery is two in-memory PNGs that the content resolver
 * shadow serves for fixed content URIs. Other helpers compare colours with a tolerance, check that
 * views are on screen, and check that the screens' own retry threads end.
 */
package fenveTra.dualCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The path from two pictures to the combined one. The first picture is red with its bottom
 * quarter green, 160 by 120; the second blue, 100 by 100, the size of the calque masks.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePathTest {

    /**
     * Content URIs that the content resolver shadow answers once gallery() has run; nothing is
     * stored under them.
     */
    private static final Uri FIRST = Uri.parse("content://media/external/images/media/1");
    private static final Uri SECOND = Uri.parse("content://media/external/images/media/2");

    /**
     * Paints the whole bitmap, then the rows from height * 3 / 4 down: for 120 rows, rows 90 to
     * 119 take bottomQuarter. PNG keeps the colours exact, so any change comes from the app's own
     * handling.
     */
    private static byte[] png(int colour, int bottomQuarter, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        for (int y = height * 3 / 4; y < height; y++) {
            for (int x = 0; x < width; x++) {
                picture.setPixel(x, y, bottomQuarter);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The two pictures as the gallery serves them. */
    private static void gallery() {
        byte[] first = png(Color.RED, Color.GREEN, 160, 120);
        byte[] second = png(Color.BLUE, Color.BLUE, 100, 100);
        // Each open gets a new stream over the same bytes, so a picture can be read more than
        // once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(FIRST, () -> new ByteArrayInputStream(first));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(SECOND, () -> new ByteArrayInputStream(second));
    }

    private static Intent started(Class<? extends Activity> screen) {
        // Idles first so a startActivity the screen posted has run; intents for other screens are
        // consumed and dropped while searching, and null means none was queued.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " started", intent);
        // setup runs create, start and resume with the given intent, as the app's own start of the
        // screen would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void pick(Pick_2_pictures pick, Button button, int result, Uri picture) {
        button.performClick();
        // The picker must be started with request code 86 and a GET_CONTENT for images wrapped in
        // EXTRA_INTENT, the way a chooser carries its target; the result then returns with the URI
        // as data on RESULT_OK and with no data otherwise.
        ShadowActivity.IntentForResult picker = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(86, picker.requestCode);
        Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        shadowOf(pick).receiveResult(picker.intent, result, result == Activity.RESULT_OK ? new Intent().setData(picture) : null);
    }

    private static Deuxieme deuxiemeFromTheGallery() {
        gallery();
        Pick_2_pictures pick = Robolectric.buildActivity(Pick_2_pictures.class).setup().get();
        pick(pick, pick.button_add_photo_1, Activity.RESULT_OK, FIRST);
        pick(pick, pick.button_add_photo_2, Activity.RESULT_OK, SECOND);
        // With both pictures picked, start is shown, and its click queues Deuxieme's intent.
        pick.button_commencer.performClick();
        return open(Deuxieme.class, started(Deuxieme.class));
    }

    private static Troisieme troisieme(Deuxieme deuxieme, String mode) {
        // The mode is sent through fct_envoyer_mode directly rather than by pressing a button.
        deuxieme.fct_envoyer_mode(mode);
        return open(Troisieme.class, started(Troisieme.class));
    }

    private static File appFolder(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** Laid out, each view shows at least in part inside the window. */
    static void assertInTheWindow(View... views) {
        // Idling lets layout run; getGlobalVisibleRect gives false for a view lying wholly outside
        // the window.
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : views) {
            assertTrue(view.toString(), view.getGlobalVisibleRect(new Rect()));
        }
    }

    /** The threads that the screen's code started, alive now, but for those given. */
    private static Set<Thread> threadsOf(Class<? extends Activity> screen, Set<Thread> but) {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only Thread subclasses declared inside the screen's class match, by the Screen$ name
            // prefix; a plain Thread running a Runnable would not be found.
            if (thread.getClass().getName().startsWith(screen.getName() + "$") && !but.contains(thread)) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /** Each of these threads ends within a second. */
    private static void assertEnded(Set<Thread> threads) throws InterruptedException {
        for (Thread thread : threads) {
            // Waits at most a second for each thread in turn before asserting it is dead.
            thread.join(1000);
            assertFalse(thread.toString(), thread.isAlive());
        }
    }

    /**
     * Offline, each load of the interstitial fails: the screen reloads at most three times in all,
     * keeps one retry thread at a time, and stops it when it is destroyed or done.
     */
    private static void assertInterstitialFailuresStop(ActivityController<? extends Activity> controller) throws InterruptedException {
        Activity screen = controller.get();
        // The listener is reached through the private mInterstitialAd field, and calling it
        // directly plays the part of loads that failed.
        AdListener listener = ((InterstitialAd) ReflectionHelpers.getField(screen, "mInterstitialAd")).getAdListener();
        // Threads alive before the failures are excluded, so retrying holds only the ones the two
        // failures started.
        Set<Thread> before = threadsOf(screen.getClass(), Set.of());
        listener.onAdFailedToLoad(2);
        listener.onAdFailedToLoad(2);
        Set<Thread> retrying = threadsOf(screen.getClass(), before);
        assertEquals(2, (int) ReflectionHelpers.getField(screen, "int_interstitial"));
        // Destroying the screen must end those retry threads within a second each.
        controller.destroy();
        assertEnded(retrying);

        // Three more failures after destroy bring the total to five, yet int_interstitial stops at
        // 3 and no new thread survives.
        for (int i = 0; i < 3; i++) {
            listener.onAdFailedToLoad(2);
        }
        assertEquals(3, (int) ReflectionHelpers.getField(screen, "int_interstitial"));
        assertEnded(threadsOf(screen.getClass(), before));
    }

    private static void assertColourAt(int expected, Bitmap picture, int x, int y) {
        // Each channel may differ by 8, for pictures that went through lossy encoding.
        int pixel = picture.getPixel(x, y);
        assertEquals(Color.red(expected), Color.red(pixel), 8);
        assertEquals(Color.green(expected), Color.green(pixel), 8);
        assertEquals(Color.blue(expected), Color.blue(pixel), 8);
    }

    /** The result, checked to be the one that imageView_result shows. */
    private static Bitmap shown(Troisieme troisieme) {
        assertEquals(View.VISIBLE, troisieme.imageView_result.getVisibility());
        // assertSame proves the view shows bitmap_resultat itself, not another bitmap.
        Bitmap result = ((BitmapDrawable) troisieme.imageView_result.getDrawable()).getBitmap();
        assertSame(troisieme.bitmap_resultat, result);
        return result;
    }

    @Test
    public void pickTwoPicturesThenStart() {
        Pick_2_pictures pick = Robolectric.buildActivity(Pick_2_pictures.class).setup().get();
        // Start stays hidden until both pictures are set.
        assertEquals(View.GONE, pick.button_commencer.getVisibility());

        // A cancelled pick sends no data: the label stays empty and uri_img_1 null.
        pick(pick, pick.button_add_photo_1, Activity.RESULT_CANCELED, null);
        assertEquals("", pick.text_0_pick_2_pictures.getText().toString());
        assertNull(pick.uri_img_1);

        pick(pick, pick.button_add_photo_1, Activity.RESULT_OK, FIRST);
        assertEquals(FIRST.toString(), pick.text_0_pick_2_pictures.getText().toString());
        assertEquals(View.GONE, pick.button_commencer.getVisibility());
        // Cancelling the second pick keeps start hidden even though the first picture is set.
        pick(pick, pick.button_add_photo_2, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, pick.button_commencer.getVisibility());

        pick(pick, pick.button_add_photo_2, Activity.RESULT_OK, SECOND);
        assertEquals(SECOND.toString(), pick.text_1_pick_2_pictures.getText().toString());
        assertEquals(View.VISIBLE, pick.button_commencer.getVisibility());

        pick.button_commencer.performClick();
        Intent deuxieme = started(Deuxieme.class);
        // Deuxieme gets the content URIs as strings and the marker "2", which later sends the back
        // key to Pick_2_pictures.
        assertEquals(FIRST.toString(), deuxieme.getStringExtra("str_extra_uri_0"));
        assertEquals(SECOND.toString(), deuxieme.getStringExtra("str_extra_uri_1"));
        assertEquals("2", deuxieme.getStringExtra("str_extra_from_camera_ou_pick"));
    }

    @Test
    public void deuxiemeKeepsCopiesAndOffersTheModes() {
        Deuxieme deuxieme = deuxiemeFromTheGallery();
        // Deuxieme keeps its own copies, picture_1.jpg and picture_2.jpg, in a folder under
        // external storage.
        File first = new File(appFolder("Acme-DualCamera"), "picture_1.jpg");
        File second = new File(appFolder("Acme-DualCamera"), "picture_2.jpg");
        Bitmap firstCopy = BitmapFactory.decodeFile(first.getPath());
        assertEquals(160, firstCopy.getWidth());
        // (80, 60) lies above the green rows, which start at row 90 of 120.
        assertColourAt(Color.RED, firstCopy, 80, 60);
        assertColourAt(Color.BLUE, BitmapFactory.decodeFile(second.getPath()), 50, 50);
        assertEquals(FIRST.toString(), deuxieme.text_0.getText().toString());

        // Each mode button shows its own group of variant buttons and hides the other group.
        deuxieme.button_mode_1.performClick();
        assertEquals(View.VISIBLE, deuxieme.RelativeLayout_child_2_1.getVisibility());
        assertEquals(View.GONE, deuxieme.RelativeLayout_child_2_2.getVisibility());
        assertInTheWindow(deuxieme.button_mode_1, deuxieme.button_mode_2, deuxieme.button_mode_1_1, deuxieme.button_mode_1_4);
        deuxieme.button_mode_2.performClick();
        assertEquals(View.GONE, deuxieme.RelativeLayout_child_2_1.getVisibility());
        assertEquals(View.VISIBLE, deuxieme.RelativeLayout_child_2_2.getVisibility());
        assertInTheWindow(deuxieme.button_mode_2_1, deuxieme.button_mode_2_3);

        Button[] buttons = {deuxieme.button_mode_1_1, deuxieme.button_mode_1_2, deuxieme.button_mode_1_3, deuxieme.button_mode_1_4,
                deuxieme.button_mode_2_1, deuxieme.button_mode_2_2, deuxieme.button_mode_2_3};
        // Every variant button starts Troisieme with its mode suffixed _1, the copies' file paths
        // rather than the content URIs, and the same marker.
        String[] modes = {"mode_1_1_1", "mode_1_2_1", "mode_1_3_1", "mode_1_4_1", "mode_2_1_1", "mode_2_2_1", "mode_2_3_1"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent troisieme = started(Troisieme.class);
            assertEquals(modes[i], troisieme.getStringExtra("str_mode"));
            assertEquals(first.getPath(), troisieme.getStringExtra("str_extra_uri_0"));
            assertEquals(second.getPath(), troisieme.getStringExtra("str_extra_uri_1"));
            assertEquals("2", troisieme.getStringExtra("str_extra_from_camera_ou_pick"));
        }
    }

    @Test
    public void deuxiemeFromTheCameraReadsFilesAndKeepsTheirNames() throws IOException {
        // The camera's file holds PNG bytes under a .jpg name; BitmapFactory reads it by its
        // content.
        File taken = new File(appFolder("FenveTra-DualCamera"), "DC_20260101_120000_0.jpg");
        taken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write(png(Color.GREEN, Color.GREEN, 30, 20));
        }
        // No marker extra means the pictures came from the camera; the same file serves for every
        // picture, and only the second name is new.
        Intent fromCamera = new Intent()
                .putExtra("str_extra_uri_0", taken.getPath()).putExtra("str_fname_0", taken.getName())
                .putExtra("str_extra_uri_1", taken.getPath()).putExtra("str_fname_1", "DC_20260101_120000_1.jpg")
                .putExtra("str_extra_uri_2", taken.getPath());
        Deuxieme deuxieme = open(Deuxieme.class, fromCamera);

        // The copy of picture 1 is named after str_fname_1, and uri_taken_1 points at that copy.
        File copy = new File(appFolder("Acme-DualCamera"), "DC_20260101_120000_1.jpg");
        assertEquals(copy.getPath(), deuxieme.uri_taken_1.toString());
        assertColourAt(Color.GREEN, BitmapFactory.decodeFile(copy.getPath()), 15, 10);

        // A third camera's picture goes on with the others, and back again.
        Troisieme troisieme = troisieme(deuxieme, "mode_1_1_1");
        // The third path reaches Troisieme unchanged, and Deuxieme again after back.
        assertEquals(taken.getPath(), troisieme.getIntent().getStringExtra("str_extra_uri_2"));
        troisieme.onBackPressed();
        assertEquals(taken.getPath(), started(Deuxieme.class).getStringExtra("str_extra_uri_2"));
    }

    @Test
    public void deuxiemeBackKeyReturnsWhereThePicturesCameFrom() {
        Deuxieme fromPick = deuxiemeFromTheGallery();
        // From picking, back returns to Pick_2_pictures with restart_camera "yes" and finishes
        // Deuxieme.
        assertTrue(fromPick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("yes", started(Pick_2_pictures.class).getStringExtra("restart_camera"));
        assertTrue(fromPick.isFinishing());

        Intent fromCameraIntent = new Intent(fromPick.getIntent());
        // Without the marker, the back path leads to Debut instead.
        fromCameraIntent.removeExtra("str_extra_from_camera_ou_pick");
        Deuxieme fromCamera = open(Deuxieme.class, fromCameraIntent);
        fromCamera.onBackPressed();
        assertEquals("yes", started(Debut.class).getStringExtra("restart_camera"));
    }

    @Test
    public void mode1PastesOnePictureIntoTheRedZoneOfEachMask() {
        Deuxieme deuxieme = deuxiemeFromTheGallery();
        // Red zone corner and side of calque_1 to calque_4 (100 by 100, the blue picture's size).
        int[][] zones = {{10, 10, 40}, {50, 10, 40}, {10, 50, 40}, {25, 25, 50}};
        // For calque_1, corner (10, 10) and side 40: red at (12, 12) and (45, 25), blue at the
        // zone's last column (49, 12), left of the zone at (7, 12) and below the pasted picture at
        // (12, 55).
        for (int n = 1; n <= 4; n++) {
            Bitmap result = shown(troisieme(deuxieme, "mode_1_" + n + "_1"));
            int x = zones[n - 1][0];
            int y = zones[n - 1][1];
            assertEquals(100, result.getWidth());
            assertColourAt(Color.RED, result, x + 2, y + 2);
            assertColourAt(Color.RED, result, x + 35, y + 15);
            // Shrunk to fit, the inset stops short of the zone's last column.
            assertColourAt(Color.BLUE, result, x + zones[n - 1][2] - 1, y + 2);
            assertColourAt(Color.BLUE, result, x - 3, y + 2);
            assertColourAt(Color.BLUE, result, x + 2, y + 45);
        }

        // _2: the blue picture goes into the zone of calque_1 stretched over the red one (160 by 120).
        Bitmap swapped = shown(troisieme(deuxieme, "mode_1_1_2"));
        // The result takes the red picture's 160 by 120 size; scaled by 1.6 across and 1.2 down,
        // the zone spans x 16 to 80 and y 12 to 60, so (18, 14) and (60, 55) fall inside and (10,
        // 10) and (100, 70) outside.
        assertEquals(160, swapped.getWidth());
        assertColourAt(Color.BLUE, swapped, 18, 14);
        assertColourAt(Color.BLUE, swapped, 60, 55);
        assertColourAt(Color.RED, swapped, 10, 10);
        assertColourAt(Color.RED, swapped, 100, 70);
    }

    @Test
    public void mode2StacksBothPicturesOnASquare() {
        Deuxieme deuxieme = deuxiemeFromTheGallery();
        // Side: 100 + 120 rows. Variant 1: blue (second) on top, centred, over the red one.
        Bitmap centred = shown(troisieme(deuxieme, "mode_2_1_1"));
        assertEquals(220, centred.getWidth());
        assertEquals(220, centred.getHeight());
        // Centred in 220, the 100-wide blue picture spans x 60 to 159 in the top 100 rows, so
        // (110, 50) is blue and (30, 50) red; (110, 160) is row 60 of the red picture, above its
        // green quarter.
        assertColourAt(Color.BLUE, centred, 110, 50);
        assertColourAt(Color.RED, centred, 30, 50);
        assertColourAt(Color.RED, centred, 110, 160);

        // Variant 3: both stretched to the width; the lower picture starts at its own top row.
        Bitmap wide = shown(troisieme(deuxieme, "mode_2_3_1"));
        // Row 50 falls in the stretched blue picture; rows 110 and 160 fall in the red one below
        // it.
        assertColourAt(Color.BLUE, wide, 30, 50);
        assertColourAt(Color.RED, wide, 30, 110);
        assertColourAt(Color.RED, wide, 110, 160);

        Bitmap swapped = shown(troisieme(deuxieme, "mode_2_3_2"));
        // _2 puts red on top: row 60 is red and row 200 blue.
        assertColourAt(Color.RED, swapped, 30, 60);
        assertColourAt(Color.BLUE, swapped, 110, 200);
    }

    @Test
    public void saveWritesTheResultAndAsksTheMediaScanner() {
        Troisieme troisieme = troisieme(deuxiemeFromTheGallery(), "mode_2_1_1");
        assertInTheWindow(troisieme.button_inverser, troisieme.button_sauvegarder);
        // Saving writes the result into the app's output folder, tells the media scanner its path
        // and shows a toast; it also keeps profile.jpg in the private imageDir.
        troisieme.button_sauvegarder.performClick();

        File[] saved = appFolder("Lumeo-DualCamera").listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is expected, named ending in _r.jpg, and it decodes to the 220-wide
        // result with blue at the top centre.
        assertTrue(saved[0].getName(), saved[0].getName().matches("DC_\\d{8}_\\d{6}_r\\.jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(220, written.getWidth());
        assertColourAt(Color.BLUE, written, 110, 50);
        assertEquals(troisieme.getString(R.string.toast_sauvegarde_reussie), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(troisieme.getDir("imageDir", Context.MODE_PRIVATE), "profile.jpg").isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void reverseSwapsThePicturesThroughDeuxieme() throws InterruptedException {
        Deuxieme deuxieme = deuxiemeFromTheGallery();
        String[][] swaps = {{"mode_1_1_1", "mode_1_1_2"}, {"mode_2_3_2", "mode_2_3_1"}};
        for (String[] swap : swaps) {
            Troisieme troisieme = troisieme(deuxieme, swap[0]);
            // Reverse starts Deuxieme with the current mode in the reverse extra, not Troisieme
            // directly.
            troisieme.button_inverser.performClick();
            Intent back = started(Deuxieme.class);
            assertEquals(swap[0], back.getStringExtra("reverse"));
            // Snapshot taken before building, so the one new Deuxieme thread can be told apart
            // from older ones.
            Set<Thread> before = threadsOf(Deuxieme.class, Set.of());
            ActivityController<Deuxieme> reversing = Robolectric.buildActivity(Deuxieme.class, back).setup();
            // Kept for the next round, so the second swap starts from this reversing screen.
            deuxieme = reversing.get();
            // A reversing Deuxieme hides its text and mode buttons, then forwards by itself from a
            // thread.
            assertEquals(View.GONE, deuxieme.text_text.getVisibility());

            Intent forwarded = null;
            long end = System.currentTimeMillis() + 6000;
            // Polls for up to 6 s in 100 ms steps; started() idles each time, so whatever the
            // thread posts can run.
            while (forwarded == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                forwarded = started(Troisieme.class);
            }
            assertNotNull(forwarded);
            // The forwarded mode is the other variant, _1 and _2 swapped, with the same two paths
            // in the same extras and the same marker.
            assertEquals(swap[1], forwarded.getStringExtra("str_mode"));
            assertEquals("2", forwarded.getStringExtra("str_extra_from_camera_ou_pick"));
            assertEquals(troisieme.getIntent().getStringExtra("str_extra_uri_0"), forwarded.getStringExtra("str_extra_uri_0"));
            assertEquals(troisieme.getIntent().getStringExtra("str_extra_uri_1"), forwarded.getStringExtra("str_extra_uri_1"));
            assertEquals(View.GONE, deuxieme.button_mode_1.getVisibility());

            // Gone with its screen, the reverse thread forwards nothing more.
            Set<Thread> reverse = threadsOf(Deuxieme.class, before);
            assertEquals(1, reverse.size());
            // Destroying the screen must end the thread within a second.
            reversing.destroy();
            assertEnded(reverse);
        }
    }

    @Test
    public void interstitialFailuresReloadAtMostThreeTimesAndStopWithTheScreen() throws InterruptedException {
        Deuxieme deuxieme = deuxiemeFromTheGallery();
        // A second Deuxieme built from the same intent, so the check runs on its own listener;
        // Troisieme is checked the same way once a mode is sent.
        assertInterstitialFailuresStop(Robolectric.buildActivity(Deuxieme.class, deuxieme.getIntent()).setup());
        deuxieme.fct_envoyer_mode("mode_2_1_1");
        assertInterstitialFailuresStop(Robolectric.buildActivity(Troisieme.class, started(Troisieme.class)).setup());
    }

    @Test
    public void troisiemeBackReturnsToDeuxiemeWithThePictures() {
        Troisieme troisieme = troisieme(deuxiemeFromTheGallery(), "mode_1_1_1");
        String first = troisieme.getIntent().getStringExtra("str_extra_uri_0");
        String second = troisieme.getIntent().getStringExtra("str_extra_uri_1");

        // onBackPressed returns the marker and the first path but no file names.
        troisieme.onBackPressed();
        Intent back = started(Deuxieme.class);
        assertEquals("2", back.getStringExtra("str_extra_from_camera_ou_pick"));
        assertEquals(first, back.getStringExtra("str_extra_uri_0"));
        assertFalse(back.hasExtra("str_fname_0"));

        troisieme = open(Troisieme.class, troisieme.getIntent());
        // The back key, unlike onBackPressed, also sends the copies' names picture_1.jpg and
        // picture_2.jpg.
        assertTrue(troisieme.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        back = started(Deuxieme.class);
        assertEquals("picture_1.jpg", back.getStringExtra("str_fname_0"));
        assertEquals("picture_2.jpg", back.getStringExtra("str_fname_1"));

        // A Deuxieme opened from that intent shows the same two paths it was sent.
        Deuxieme deuxieme = open(Deuxieme.class, back);
        assertEquals(first, deuxieme.text_0.getText().toString());
        assertEquals(second, deuxieme.text_1.getText().toString());
    }
}

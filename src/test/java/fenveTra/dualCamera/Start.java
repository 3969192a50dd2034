package fenveTra.dualCamera;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.StandInCameras;

/**
 * The README's start, not a test (surefire runs it only when named): starts the MAIN/LAUNCHER
 * activity named by -Dscreen (Debut unless named) in Robolectric as a phone's launcher does, on a
 * phone with two stand-in cameras, grants what a user would allow, follows the screen that activity
 * starts, prints which screen shows and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("screen", "Debut");
        // setPackage limits the query to this app, so a launcher activity of another package can
        // never match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent launch = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // The match is on the full class name, so -Dscreen=Debut finds only the package's own
            // Debut, not one in a subpackage.
            if (info.activityInfo.name.equals(app.getPackageName() + "." + name)) {
                launch = new Intent(launcher).setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        assertNotNull(name + " is no MAIN/LAUNCHER activity of the manifest", launch);

        StandInCameras.install(2);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity shown = open(launch);
        // Only the first started activity of this package is opened; intents for other packages
        // are drained and skipped, and when none is found the launched activity stays the one
        // shown.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                shown = open(started);
                break;
            }
        }

        System.out.println("Screen shown: " + shown.getClass().getSimpleName());
        View screen = shown.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The name carries the screen, for example target/screen-Debut.png, relative to the
        // working directory, so each screen keeps its own picture.
        File png = new File("target", "screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of it: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so the decor view has
        // a size by the time layOutSurfaces reads it.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layOutSurfaces(activity.getWindow().getDecorView());
        // Idling again runs whatever the surface callbacks posted, so their results are drawn into
        // the picture.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The window's part once laid out: each SurfaceView's holder reports its surface. */
    private static void layOutSurfaces(View view) {
        // Robolectric never reports a surface for a SurfaceView by itself, so surfaceChanged is
        // emitted here with the laid-out size; code that waits for the surface would otherwise
        // never go on.
        if (view instanceof SurfaceView) {
            ShadowSurfaceView surface = Shadow.extract(view);
            surface.getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        }
        // The recursion visits every descendant, so a SurfaceView at any depth is reached.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOutSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

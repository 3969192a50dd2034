/*
 * Checks that Debut routes to the camera2 screen at the default API level and to the old camera
 * screen when SDK_INT reports 19.
 */
package fenveTra.dualCamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DebutTest {

    private String startedScreen() {
        // Only create runs: the intent for the next screen is already queued by then, and the
        // first one queued is the one read.
        Debut debut = Robolectric.buildActivity(Debut.class).create().get();
        Intent started = shadowOf(debut).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void startsTheCamera2ScreenFromApi21() {
        assertEquals(Acceuil_new_api_2.class.getName(), startedScreen());
    }

    @Test
    public void startsTheOldCameraScreenBelowApi21() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        assertEquals(Acceuil_ancien_api.class.getName(), startedScreen());
    }
}

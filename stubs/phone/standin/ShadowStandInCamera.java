// Stand-in for a phone's android.hardware.Camera without a raw buffer: takePicture posts null to the
// raw callback, then a JPEG of the picture size in the camera's colour to the JPEG callback, both on
// the main looper, and refuses a new capture while that JPEG is still undelivered.
package standin;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@Implements(Camera.class)
public class ShadowStandInCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    private boolean capturing;

    @Implementation
    @Override
    protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
        if (capturing) {
            throw new RuntimeException("takePicture failed");
        }
        capturing = true;
        int id = ReflectionHelpers.getField(this, "id");
        Camera.Size size = camera.getParameters().getPictureSize();
        final byte[] picture = StandInCameras.jpeg(id, size.width, size.height);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (shutter != null) {
                    shutter.onShutter();
                }
                if (raw != null) {
                    raw.onPictureTaken(null, camera);
                }
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                capturing = false;
                if (jpeg != null) {
                    jpeg.onPictureTaken(picture, camera);
                }
            }
        });
    }
}

// Stand-in for a phone's android.hardware.Camera without a raw buffer: takePicture posts null to the
// raw callback, then a JPEG of the picture size in the camera's colour to the JPEG callback, both on
// the main looper, and refuses a new capture while that JPEG is still undelivered. Like a phone, it
// refuses to open a camera that is open and not yet released.
package standin;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

@Implements(Camera.class)
public class ShadowStandInCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /** The ids of the cameras open now; StandInCameras.install starts with none. */
    static final Set<Integer> inUse = new HashSet<>();

    private boolean capturing;

    @Implementation
    protected static Camera open(int cameraId) {
        if (!inUse.add(cameraId)) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open(cameraId);
    }

    @Implementation
    @Override
    protected void release() {
        if (!isReleased()) {
            inUse.remove(ReflectionHelpers.<Integer>getField(this, "id"));
        }
        super.release();
    }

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

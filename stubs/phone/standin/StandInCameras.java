// Stand-in for the phone's cameras under Robolectric: installs N cameras for camera2 and for
// android.hardware.Camera, and makes the solid-colour JPEG that each camera "sees".
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import java.io.ByteArrayOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

public final class StandInCameras {

    /** The JPEG output size of each camera2 camera. */
    public static final Size JPEG_SIZE = new Size(64, 48);

    private static final int JPEG_INTERNAL_FORMAT = 0x21;
    private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};

    private StandInCameras() {
    }

    /** Camera 0 faces back, the others front, as on a phone; none is open. */
    public static void install(int count) {
        ShadowStandInCamera.inUse.clear();
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        for (int id = 0; id < count; id++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, id == 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
            // A phone reports each camera's own facing and mounting; here every camera except 0
            // gets front facing and 270 degrees.
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, id == 0 ? 90 : 270);
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(JPEG_INTERNAL_FORMAT, JPEG_SIZE).build());
            shadowOf(manager).addCamera(String.valueOf(id), characteristics);

            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /** The colour that camera id sees. */
    public static int colourOf(int id) {
        return COLOURS[id % COLOURS.length];
    }

    static byte[] jpeg(int id, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(colourOf(id));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}

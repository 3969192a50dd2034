// Stand-in for the phone's camera service: like a phone, it refuses to open a camera for an app that
// lacks the CAMERA permission.
package standin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;

@Implements(CameraManager.class)
public class ShadowStandInCameraManager extends ShadowCameraManager {

    @Override
    protected CameraDevice openCameraDeviceUserAsync(String cameraId, CameraDevice.StateCallback callback, Executor executor, int uid, int oomScoreOffset) {
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Lacking privileges to access camera service");
        }
        return super.openCameraDeviceUserAsync(cameraId, callback, executor, uid, oomScoreOffset);
    }
}

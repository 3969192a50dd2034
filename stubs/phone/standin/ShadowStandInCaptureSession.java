// Stand-in for the phone's camera2 capture session: capture delivers one frame, a JPEG in the
// camera's colour, to each ImageReader that the request targets.
package standin;

import android.graphics.Canvas;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowStandInCaptureSession extends ShadowCameraCaptureSessionImpl {

    @RealObject
    private CameraCaptureSessionImpl session;

    /**
     * Unlike camera2, where a frame reaches the reader later from the device, the frame is stored
     * and posted before the request is handed on.
     */
    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback listener, Handler handler)
            throws CameraAccessException {
        int cameraId = Integer.parseInt(session.getDevice().getId());
        for (Surface target : request.getTargets()) {
            // An ImageReader's surface is Robolectric's FakeSurface, whose outer ShadowImageReader holds the reader.
            if (target == null || !target.getClass().getName().endsWith("ShadowImageReader$FakeSurface")) {
                continue;
            }
            ImageReader reader = ReflectionHelpers.getField(ReflectionHelpers.getField(target, "this$0"), "imageReader");
            ShadowStandInSurfaceImage.frames.put(reader, StandInCameras.jpeg(cameraId, reader.getWidth(), reader.getHeight()));
            Canvas canvas = target.lockCanvas(null);
            target.unlockCanvasAndPost(canvas);
        }
        return super.capture(request, listener, handler);
    }
}

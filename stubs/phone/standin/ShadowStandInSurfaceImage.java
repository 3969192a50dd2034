// Stand-in for the phone's image buffers: an ImageReader's image has one plane holding the JPEG
// that the stand-in capture session delivered to that reader.
package standin;

import android.media.ImageReader;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
public class ShadowStandInSurfaceImage extends ShadowImageReader.ShadowSurfaceImage {

    static final Map<ImageReader, byte[]> frames = new WeakHashMap<>();

    @RealObject
    private Object image;

    /**
     * Every image gets a single plane holding the stored JPEG, whatever numPlanes and format ask
     * for, whereas Android builds numPlanes planes.
     */
    @Implementation
    protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ClassNotFoundException {
        ImageReader reader = ReflectionHelpers.getField(image, "this$0");
        Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
        Object planes = Array.newInstance(planeClass, 1);
        Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass,
                ClassParameter.from(image.getClass(), image),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(frames.get(reader)))));
        return planes;
    }
}

/*
 * Shows a live preview from one of two device cameras on one of two SurfaceViews and saves still
 * JPEG pictures from it through the camera2 API. Opening is asynchronous. fct_open_camera asks the
 * CameraManager to open the camera chosen by the parity of int_camera_0_1. The StateCallback
 * stores the device and posts MSG_CAMERA_OPENED, and handleMessage then calls configureCamera,
 * whose session listener starts a repeating preview request in fct_camera_capture_session. The int
 * flags int_state_opened, int_message_camera_opened, int_camera_0_working, int_camera_1_working
 * and int_capture_session gate each of these stages, and fct_stop clears them together; reversing,
 * resetting and onStop all call it. Surface callbacks schedule a reopen 250 ms later while no
 * device has been reported, and takePicture builds its own session with a JPEG ImageReader,
 * writing each image under the app's external folder before a media scan.
 */
package fenveTra.dualCamera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.icu.text.SimpleDateFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * NewApi lint is suppressed for the whole class, and no method here checks the platform level
 * before calling camera2 or android.icu.
 */
@SuppressLint("NewApi")
public class Acceuil_new_api_2_working_working extends Activity implements SurfaceHolder.Callback,
            Handler.Callback {

    static final String TAG = "fenveTra FBC";

    /**
     * Folder name read from string resources in onCreate; fct_return_file_to_save puts pictures in
     * this folder under the external storage root.
     */
    String str_app_location;

    /**
     * Request codes given to requestPermissions; of these, only MY_PERMISSIONS_REQUEST_CAMERA is
     * acted on in onRequestPermissionsResult.
     */
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 1242;
    static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1243;
    static final int MY_PERMISSIONS_REQUEST_WRITE_SETT = 1244;
    static final int MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT = 1245;
    /**
     * Set to 1 only when fct_ask_permission finds the camera permission already granted; while it
     * stays 0, onStart and every fct_open_camera call run fct_ask_permission again.
     */
    int int_permission_requested = 0;

    CameraManager mCameraManager;
    /**
     * IDs read once in onCreate; fct_open_camera opens index 0 or 1 of this array, so the order
     * the CameraManager reports decides which camera parity 0 and parity 1 mean.
     */
    String[] mCameraIDsList;
    /**
     * Built in onCreate before any open, and passed to every openCamera call in fct_open_camera.
     */
    CameraDevice.StateCallback mCameraStateCB;
    /**
     * Ends up holding the characteristics of the last ID read by fct_calcul_nombre_de_cameras.
     */
    private CameraCharacteristics cameraCharacteristics;

    /**
     * Device accepted by onOpened; fct_stop closes it and sets it to null, and takePicture,
     * configureCamera and fct_camera_capture_session all work on it.
     */
    CameraDevice mCameraDevice;


    /**
     * Created during field initialisation on the UI thread, so handleMessage, the ImageReader
     * listener and the capture callbacks given this handler all run on the main looper.
     */
    private final Handler mHandler = new Handler(this);

    /**
     * MSG_CAMERA_OPENED is posted from onOpened and MSG_SURFACE_READY from fct_de_surface_changed;
     * handleMessage runs the same configure check for both.
     */
    private static final int MSG_CAMERA_OPENED = 1;
    private static final int MSG_SURFACE_READY = 2;

    /**
     * Maps display rotation to the JPEG_ORIENTATION value set in takePicture; for example, a
     * display at ROTATION_90 gives 0 and one at ROTATION_0 gives 90.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    /**
     * Still-capture request built in takePicture and read by that session's onConfigured; each new
     * picture replaces it.
     */
    CaptureRequest.Builder captureBuilder_cam_dev;
    SurfaceView xml_SurfaceView_1;
    SurfaceHolder mSurfaceHolder_1;

    SurfaceHolder mSurfaceHolder_2;
    SurfaceView xml_SurfaceView_2;

    Button button_reverse_camera;
    Button button_flashlight;
    Button button_reset;
    Button button_take_picture;

    /**
     * 1 once setRepeatingRequest has succeeded; it then blocks a second session in configureCamera
     * and CaptureSessionListener and stops fct_changer_dim_surface from resizing.
     */
    int int_capture_session = 0;
    /**
     * 1 from an accepted onOpened until fct_stop; while it is 1, fct_open_camera skips openCamera
     * and fct_changer_dim_surface does nothing.
     */
    int int_state_opened = 0;
    /**
     * Counts fct_changer_dim_surface resizes for the log; handling MSG_SURFACE_READY resets it to
     * 0.
     */
    int int_changement_de_dim = 0;
    /**
     * Both start true, so the first surfaceCreated leaves the Surface fields unset and
     * fct_de_surface_changed takes the surface instead. After surfaceDestroyed sets them false,
     * the next surfaceCreated for the selected camera takes the holder's surface and lays the
     * views out again.
     */
    boolean mSurface_1_created = true;
    boolean mSurface_2_created = true;


    CameraCaptureSession mCaptureSession;

    /**
     * True once configureCamera has run with an opened camera; handleMessage skips configuration
     * while it is set, and fct_stop clears it.
     */
    boolean mIsCameraConfigured = false;

    /**
     * Preview targets taken from the holders in surfaceCreated and surfaceChanged; the one
     * matching the parity of int_camera_0_1 goes into the session and into every request.
     */
    private Surface mCameraSurface_1 = null;
    private Surface mCameraSurface_2 = null;

    /**
     * Set by the media scan callback: even picture numbers fill image_uri_1 and odd ones fill
     * image_uri_2.
     */
    Uri image_uri_1;
    Uri image_uri_2;
    String[] array_cameraIds = null;

    /**
     * Counted only while it is 0. With 1, fct_open_camera opens the first ID whatever is selected;
     * with 2 or more, the selection picks the ID; with 0, nothing is opened.
     */
    int int_numberOfCameras = 0;
    /**
     * 1 once handleMessage has processed MSG_CAMERA_OPENED; configureCamera does nothing while it
     * is 0, and onOpened stores a new device only while it is 0.
     */
    int int_message_camera_opened = 0;

    /**
     * configureCamera sets these to 1 as soon as it asks for a session, before the session is
     * configured; surfaceDestroyed and fct_stop clear them.
     */
    int int_camera_0_working = 0;
    int int_camera_1_working = 0;
    /**
     * Selects the camera by parity: 0 means the first ID with surface 1, and 1 means the second ID
     * with surface 2. It starts at 1, so the second camera comes up first. fct_reverse_camera
     * increments it and fct_open_camera wraps 2 back to 0.
     */
    int int_camera_0_1 = 1;
    int int_flash = 0;
    private static final int CAMERA_CAPTURE_CODE = 2475;
    /**
     * Both the bitmap saver and the JPEG reader listener add to this count.
     */
    int int_images_taken = 0;

    private static final int CONTENT_REQUEST = 1337;
    String currentPhotoPath;
    Image image_to_take;
    /**
     * Reader of the most recent picture, kept so that the next takePicture can close it.
     */
    protected ImageReader imageReader;

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Wires the views, lists camera IDs, builds the device StateCallback and sets the button
     * listeners; no camera is opened here, since onStart does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceuil_nouveau_api);
        str_app_location = getString(R.string.app_location);

        button_reverse_camera = findViewById(R.id.button_reverse_camera);
        button_flashlight = findViewById(R.id.button_flashlight);
        button_reset = findViewById(R.id.button_reset);
        button_take_picture = findViewById(R.id.button_take_picture);

        xml_SurfaceView_1 = findViewById(R.id.SurfaceView_1);
        xml_SurfaceView_2 = findViewById(R.id.SurfaceView_2);

        mSurfaceHolder_1 = xml_SurfaceView_1.getHolder();
        mSurfaceHolder_2 = xml_SurfaceView_2.getHolder();
        // Only holder 2 gets the callback here, matching the starting odd selection;
        // fct_open_camera later moves the callback to the holder of whichever camera is selected.
        mSurfaceHolder_2.addCallback(this);

        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            mCameraIDsList = mCameraManager.getCameraIdList();
            for (String id : mCameraIDsList) {
                fct_afficher_msg_me("  CameraID: " + id);
            }
        } catch (CameraAccessException e) {
            // On failure this is only printed, and mCameraIDsList stays null.
            e.printStackTrace();
        }

        // Callbacks run on the Handler that fct_open_camera creates on the calling thread; every
        // caller in this class runs on the UI thread.
        mCameraStateCB = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull final CameraDevice camera) {
                fct_afficher_msg_me("----- StateCallback ---- On opened camera " + String.valueOf(int_camera_0_1 % 2));

                // Compares int_camera_0_1 to 0 and 1 directly, so it relies on fct_open_camera
                // having wrapped it into that range. A device that opens while another is marked
                // working, or after an open was already handled, is not stored, and is closed
                // below.
                if (((int_camera_0_working == 0) && (int_camera_0_1 == 0)) || ((int_camera_1_working == 0) && (int_camera_0_1 == 1))) {
                    if ((int_message_camera_opened == 0) && (int_camera_0_working == 0) && (int_camera_1_working == 0)) {
                        // A device that an earlier open delivered is replaced and closed: on a
                        // phone the latest open takes the camera.
                        if (mCameraDevice != null) {
                            mCameraDevice.close();
                        }
                        // int_state_opened now keeps fct_open_camera from opening again, and the
                        // posted message is handled only after this callback returns.
                        mCameraDevice = camera;
                        fct_afficher_msg_me("----- ---- state opened ");
                        int_state_opened = 1;
                        mHandler.sendEmptyMessage(MSG_CAMERA_OPENED);
                    }
                }
                if (mCameraDevice != camera) {
                    camera.close();
                }
            }

            // Only logged: the flags are left unchanged and the device is not closed here.
            @Override
            public void onDisconnected(@NonNull final CameraDevice camera) {
                fct_afficher_msg_me("----- StateCallback ---- On disconected camera");
            }

            @Override
            public void onError(@NonNull final CameraDevice camera, final int error) {
                fct_afficher_msg_me("----- StateCallback ---- On error camera " + String.valueOf(int_camera_0_1 % 2)
                        + " error: " + String.valueOf(error));
            }
        };

        button_reverse_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                fct_afficher_msg_me("On click reverse camera");
                fct_reverse_camera();
            }
        });

        button_flashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                fct_afficher_msg_me("On click flash light");
            }
        });

        button_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                fct_reset();
            }
        });

        // Passes the parity of the selected camera, which takePicture uses only for the _p1/_p2
        // name suffix and for which URI field the scan fills; the camera itself is whatever
        // mCameraDevice holds.
        button_take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {
                    takePicture(int_camera_0_1 % 2);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                Thread thread_envoyer = new Thread() {
                    @Override
                    public void run()
                    {
                        try
                        {
                            sleep(5000);
                            Acceuil_new_api_2_working_working.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    Acceuil_new_api_2_working_working.this.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            });
                        }
                        catch(InterruptedException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                };
                thread_envoyer.start();


            }
        });

    }

    /**
     * Tries <external storage root>/<str_app_location>/fname and falls back to the app's external
     * Pictures directory only when building that path throws; a failing mkdirs does not switch to
     * the fallback. The file is only named here, not created.
     */
    private File fct_return_file_to_save(String fname) {
        File file_to_write;
        try {
            String root_i = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root_i + "/" + str_app_location + "/");
            myDir.mkdirs();
            file_to_write = new File(myDir, fname);
        } catch (Exception e) {
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String root_i = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
            file_to_write = new File(storageDir, fname);
        }
        return file_to_write;
    }

    /**
     * Asks the media scanner to index the file; the URI from the callback goes to image_uri_1 for
     * even picture numbers and to image_uri_2 for odd ones, and is null if the scan fails.
     */
    private void fct_find_path_uri(final int int_numero_picture, String fname) {
        File file_to_write = fct_return_file_to_save(fname);

        MediaScannerConnection.scanFile(this, new String[] {
                        file_to_write.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.v(" fct sauvegarde - scanner", "up-alta : anta path : " + path + ":");
                        Log.v(" fct sauvegarde - scanner", "up-alta : anta uri : " + uri);
                        if (int_numero_picture % 2 == 0) {
                            image_uri_1 = uri;
                        } else if (int_numero_picture % 2 == 1) {
                            image_uri_2 = uri;
                        }
                    }
                });
    }

    /**
     * Writes JPEG at quality 100. int_images_taken grows only when compress, flush and close all
     * succeed; every exception is logged and swallowed.
     */
    private void fct_save_bitmap(Bitmap bitmap_img, int int_numero_picture, String fname) {
        String root_i = null;
        File file_to_write;
        try {
            file_to_write = fct_return_file_to_save(fname);
            Log.v("LOAD", root_i + fname);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file_to_write);
                bitmap_img.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

                int_images_taken++;

                Log.v(TAG, "anta path 1 :" + file_to_write.getAbsolutePath());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to prpro.jpg in the app-private imageDir directory, overwriting the
     * previous file, and returns the directory's path rather than the file's.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "prpro.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs even when the stream never opened; a null fos throws here and that
                // exception is caught just below.
                fos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Creates a new session on the current device with a JPEG ImageReader plus the selected
     * preview surface, then sends one still request. The image is written in the reader listener
     * on mHandler. Nothing happens unless the selected camera is marked working.
     */
    protected void takePicture(final int int_numero_picture) throws CameraAccessException {

        if (mCameraDevice == null) {
            Log.v(TAG, " FBC_ 2 cameraDevice is null");
            return;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        if (mCameraDevice != null) {

            try {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraDevice.getId());
                Size[] jpegSizes = null;
                if (characteristics != null) {
                    // The first listed size is used. If the map listed 4032x3024 first, the reader
                    // would be 4032x3024; 640x480 applies only when no size is found.
                    jpegSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
                }
                int width = 640;
                int height = 480;
                if (jpegSizes != null && 0 < jpegSizes.length) {
                    width = jpegSizes[0].getWidth();
                    height = jpegSizes[0].getHeight();
                }
                // maxImages is 1, so the reader holds at most one frame, and that frame must be
                // closed before another can arrive.
                ImageReader jpeg_reader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1);
                // The reader of the picture before is closed; this one is kept until the next.
                if (imageReader != null) {
                    imageReader.close();
                }
                imageReader = jpeg_reader;
                // A session must list every surface its requests may target, so the preview
                // surface is included even though the still request only targets the reader.
                List<Surface> outputSurfaces = new ArrayList<Surface>(2);
                outputSurfaces.add(jpeg_reader.getSurface());
                if (int_camera_0_1 % 2 == 0) {
                    outputSurfaces.add(mCameraSurface_1);
                } else if (int_camera_0_1 % 2 == 1) {
                    outputSurfaces.add(mCameraSurface_2);
                }

                // A new still-capture builder is made only when the selected camera is marked
                // working. Otherwise its session is not there yet and no picture is taken.
                if ((mCameraDevice != null) && (int_camera_0_working == 1) && (int_camera_0_1 % 2 == 0)) {
                    Log.v(TAG, "duck cam surf 1");
                    captureBuilder_cam_dev = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                } else if ((mCameraDevice != null) && (int_camera_1_working == 1) && (int_camera_0_1 % 2 == 1)) {
                    Log.v(TAG, "duck cam surf 2");
                    captureBuilder_cam_dev = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                } else {
                    Log.v(TAG, "duck " + String.valueOf(int_camera_0_working) + " " + String.valueOf(int_camera_1_working) + " " + String.valueOf(int_camera_0_1));
                    return;
                }
                // Only the reader is a target, so this capture sends no frame to the preview
                // surface.
                captureBuilder_cam_dev.addTarget(jpeg_reader.getSurface());
                captureBuilder_cam_dev.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                // Rotation is read at request time; for example, a display turned to ROTATION_270
                // gives an orientation of 180.
                captureBuilder_cam_dev.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
                ImageReader.OnImageAvailableListener readerListener = new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {

                        Log.v(TAG, "duck available");
                        // Second-precision stamp, so names look like FBC_<yyyyMMdd_HHmmss>_p1.JPEG
                        // or _p2.JPEG depending on the picture number's parity.
                        String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        String fname = null;
                        if (int_numero_picture % 2 == 0) {
                            fname = "FBC_" + var_timestamp + "_p1.JPEG";
                        }
                        if (int_numero_picture % 2 == 1) {
                            fname = "FBC_" + var_timestamp + "_p2.JPEG";
                        }

                        Image image = null;
                        try {

                            // Takes the newest frame; with maxImages 1, it is the only one.
                            image = reader.acquireLatestImage();
                            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                            // The array is sized to the plane buffer's capacity and filled by get,
                            // so the whole JPEG plane is what goes to the file.
                            byte[] bytes = new byte[buffer.capacity()];
                            try {
                                buffer.get(bytes);
                                final byte[] imageBytes = new byte[buffer.remaining()];

                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                File file_to_write = fct_return_file_to_save(fname);

                                try {
                                    fct_save_bytes(bytes, file_to_write);
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    // Not saved: nothing is counted.
                                    return;
                                }

                                // The image is counted and scanned only after its bytes reached
                                // the file.
                                int_images_taken++;
                                fct_find_path_uri(int_numero_picture,fname);
                                image.close();
                                Log.v(TAG, "duck closed");
                            } catch (Exception e) {
                            }
                        } finally {
                            // Closes the image on every path, including the early return and the
                            // swallowed exception, so the one-image reader can deliver again.
                            if (image != null) {
                                image.close();
                            }
                        }
                    }

                    // Writes all bytes in one call. The stream is closed in finally even when
                    // write throws, and the IOException is passed to the listener, which then
                    // returns without counting.
                    private void fct_save_bytes(byte[] bytes, File saveFile) throws IOException {
                        OutputStream output = null;
                        try {
                            output = new FileOutputStream(saveFile);
                            output.write(bytes);
                            Log.v(TAG, "duck writed");
                        } finally {
                            if (null != output) {
                                output.close();
                            }
                        }
                    }
                };

                // The listener is registered before the session is created, so the image cannot
                // arrive before there is a listener for it.
                jpeg_reader.setOnImageAvailableListener(readerListener, mHandler);

                CameraCaptureSession.CaptureCallback captureListener = new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                        super.onCaptureCompleted(session, request, result);
                    }
                };
                // Creating a session on the device closes the running preview session. The capture
                // is sent from onConfigured on mHandler, once the new session is ready.
                mCameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        try {
                            session.capture(captureBuilder_cam_dev.build(), captureListener, mHandler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                    }
                }, mHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates an empty temp file named JPEG_<timestamp>_, then random digits, then .jpg, in the
     * app's external Pictures directory, and stores its path in currentPhotoPath. If that
     * directory is null, File.createTempFile uses the default temp directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Forces camera 0 and restarts it. openCamera is asynchronous and fct_stop drops the device,
     * so this opens once more; onOpened keeps the device delivered last.
     */
    private void fct_reset() {
        // Parity 0 selects the first camera ID and surface 1.
        int_camera_0_1 = 0;
        fct_changer_dim_surface();
        fct_stop();
        try {
            fct_open_camera(int_camera_0_1 % 2);
        } catch (Exception e) {
        }
        if (mCameraDevice != null) {
            configureCamera();
        } else if (mCameraDevice == null) {
            fct_stop();
            try {
                fct_open_camera(int_camera_0_1 % 2);
            } catch (Exception e) {
            }
        }
        // fct_stop cleared int_capture_session and int_state_opened, and onOpened cannot run until
        // this method returns, so this resize goes through and leads the registered holder to
        // report a change.
        fct_changer_dim_surface();
    }

    /**
     * Each permission is requested separately and only when no rationale should be shown. Android
     * drops a request made while another is pending, so the camera request asks for storage too.
     * Every exception is swallowed.
     */
    private void fct_ask_permission() {
        try {
            int permissionCheck;
            fct_afficher_msg_me("request permission 1");

            permissionCheck = ContextCompat.checkSelfPermission(Acceuil_new_api_2_working_working.this,
                    Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Acceuil_new_api_2_working_working.this,
                        Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(Acceuil_new_api_2_working_working.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
                }
            }
            // The flag is set only here; without the camera permission, the next open runs this
            // method again.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                fct_afficher_msg_me("already granted 1");
                if (int_numberOfCameras == 0) {
                    fct_calcul_nombre_de_cameras();
                }
                int_permission_requested = 1;
            }

            permissionCheck = ContextCompat.checkSelfPermission(Acceuil_new_api_2_working_working.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Acceuil_new_api_2_working_working.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(Acceuil_new_api_2_working_working.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
            }
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                fct_afficher_msg_me_2("already granted write ext stor");
            }


            permissionCheck = ContextCompat.checkSelfPermission(Acceuil_new_api_2_working_working.this,
                    Manifest.permission.WRITE_SETTINGS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Acceuil_new_api_2_working_working.this,
                        Manifest.permission.WRITE_SETTINGS)) {
                    ActivityCompat.requestPermissions(Acceuil_new_api_2_working_working.this,
                            new String[]{Manifest.permission.WRITE_SETTINGS}, MY_PERMISSIONS_REQUEST_WRITE_SETT);
                }
            }
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                fct_afficher_msg_me_2("already granted write sett");
            }

            permissionCheck = ContextCompat.checkSelfPermission(Acceuil_new_api_2_working_working.this,
                    Manifest.permission.WRITE_SECURE_SETTINGS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Acceuil_new_api_2_working_working.this,
                        Manifest.permission.WRITE_SECURE_SETTINGS)) {
                    ActivityCompat.requestPermissions(Acceuil_new_api_2_working_working.this,
                            new String[]{Manifest.permission.WRITE_SECURE_SETTINGS}, MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT);
                }
            }
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                fct_afficher_msg_me_2("already granted write sett");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Runs on each return to the foreground after onStop has closed the camera; int_camera_0_1
     * keeps its last value, so the same camera opens again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (int_permission_requested == 0) {
            fct_ask_permission();
        }

        try {
            if (int_numberOfCameras == 0) {
                fct_calcul_nombre_de_cameras();
            }
            fct_afficher_msg_me("calculed nombre cameras and try open camera");
            // SecurityException: the camera permission is still being asked for.
            fct_open_camera(int_camera_0_1 % 2);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the session and starts a repeating request on the selected preview surface, using the
     * still-capture template and no callback. If that throws, it resizes the surface and tries to
     * open and configure again. The remaining checks only log the state.
     */
    private void fct_camera_capture_session(CameraCaptureSession session) {
        mCaptureSession = session;
        fct_afficher_msg_me("------ fct capture session ");
        try {
            CaptureRequest.Builder previewRequestBuilder;
            previewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            if (int_camera_0_1 % 2 == 0) {
                previewRequestBuilder.addTarget(mCameraSurface_1);
            } else if (int_camera_0_1 % 2 == 1) {
                previewRequestBuilder.addTarget(mCameraSurface_2);
            }
            fct_afficher_msg_me("------fct capture session ------repeating request");

            try {
                // No listener or handler is given, because no per-frame result is needed for the
                // preview.
                mCaptureSession.setRepeatingRequest(previewRequestBuilder.build(), null, null);
                int_capture_session = 1;
            } catch (Exception e) {
            }

            if (int_capture_session == 0) {
                fct_afficher_msg_me("------fct capture session ------always 0 !");
                fct_changer_dim_surface();
                try {
                    fct_open_camera(int_camera_0_1 % 2);
                } catch (Exception e) {
                }
                if (mCameraDevice != null) {
                    configureCamera();
                } else if (mCameraDevice == null) {
                    try {
                        fct_open_camera(int_camera_0_1 % 2);
                    } catch (Exception e) {
                    }
                }
                fct_changer_dim_surface();
            }

            if (mIsCameraConfigured == true) {
                fct_afficher_msg_me("******** is configured");
            }

            if (mIsCameraConfigured == false) {
                fct_afficher_msg_me("******** not configured");
            }

            if (int_capture_session == 0) {
                fct_afficher_msg_me("******** session : 0 ");
            }

            if (int_capture_session == 1) {
                fct_afficher_msg_me("******** session : 1 ");
            }

            fct_afficher_msg_me("******** " + " " + int_camera_0_working + " " + int_camera_1_working);

            if (int_message_camera_opened == 0) {
                fct_afficher_msg_me("******** msg camera opened : 0 ");
            }

            if (int_message_camera_opened == 1) {
                fct_afficher_msg_me("******** msg camera opened : 1 ");
            }

        } catch (CameraAccessException e) {
            fct_afficher_msg_me("erreur capture session camera");
        }
    }

    /**
     * Releases the session and device whenever the activity leaves the foreground; onStart opens
     * again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        fct_stop();
    }

    /**
     * Increments the selector, for example from 1 to 2. fct_open_camera wraps 2 to 0 before
     * choosing, so successive presses alternate between the first and second camera.
     */
    public void fct_reverse_camera() {
        fct_afficher_msg_me("fonction reversing camera");
        int_camera_0_1++;
        fct_stop();
        try {
            fct_afficher_msg_me("reverse : trying open camera");
            fct_open_camera(int_camera_0_1 % 2);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
        // fct_stop has just set mCameraDevice to null, and onOpened is delivered later on this
        // thread, so the null branch runs here; configuration follows through MSG_CAMERA_OPENED.
        if (mCameraDevice != null) {
            fct_afficher_msg_me(" camera not null, so configure camera");
            configureCamera();
        } else {
            fct_afficher_msg_me(" camera is null");
        }
        fct_changer_dim_surface();
    }

    /**
     * MSG_CAMERA_OPENED has no break, so after setting the opened flag it runs the surface-ready
     * check too, configuring at once if the selected surface is already flagged created. Always
     * returns true, which marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CAMERA_OPENED:
                fct_afficher_msg_me("---- fonction handle message cam opened");
                int_message_camera_opened = 1;

            case MSG_SURFACE_READY:
                fct_afficher_msg_me("---- fonction handle message surface ready");
                int_changement_de_dim = 0;
                // Configures only if the selected camera's surface is flagged created, a device is
                // held, and configureCamera has not run since the last fct_stop.
                if (((int_camera_0_1 % 2 == 0) && (mSurface_1_created) && (mCameraDevice != null)) && (!mIsCameraConfigured)) {
                    fct_afficher_msg_me("---- fonction handle message---- surface ready configure cam 0");
                    configureCamera();
                } else if (((int_camera_0_1 % 2 == 1) && (mSurface_2_created) && (mCameraDevice != null)) && (!mIsCameraConfigured)) {
                    fct_afficher_msg_me("---- fonction handle message---- surface ready configure cam 1");
                    configureCamera();
                }
            default:
                break;
        }
        return true;
    }

    /**
     * Does nothing until MSG_CAMERA_OPENED has been handled. It asks for a session with the single
     * preview surface of the selected camera and marks that camera working right away; the
     * listener then starts the preview. Because the handler is null, session callbacks go to the
     * looper of the calling thread.
     */
    private void configureCamera() {

        if (int_message_camera_opened == 1) {
            fct_afficher_msg_me("----- fonction configure camera");
            List<Surface> sfl;
            sfl = new ArrayList<Surface>();
            if (int_camera_0_1 % 2 == 0) {
                sfl.add(mCameraSurface_1);
            } else if (int_camera_0_1 % 2 != 0) {
                sfl.add(mCameraSurface_2);
            }
            try {
                if ((int_camera_0_1 % 2 == 0) && (int_camera_0_working == 0) && (int_capture_session == 0)) {
                    fct_afficher_msg_me("    configure camera: creating capture session for cam 0");
                    mCameraDevice.createCaptureSession(sfl, new CaptureSessionListener(), null);
                    int_camera_0_working = 1;
                } else if ((int_camera_0_1 % 2 == 1) && (int_camera_1_working == 0) && (int_capture_session == 0)) {
                    fct_afficher_msg_me("    configure camera: creating capture session for cam 1");
                    mCameraDevice.createCaptureSession(sfl, new CaptureSessionListener(), null);
                    int_camera_1_working = 1;
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
                fct_afficher_msg_me("    erreur configure camera");
            }
            // Set even when no session was requested, either because the camera was already marked
            // working or because a session already runs, so handleMessage will not try again
            // before fct_stop.
            mIsCameraConfigured = true;
        }
    }

    /**
     * Runs only while no session runs and no device is open. It gives surface view 1's buffer a
     * width equal to its current height and a height one pixel more for even selection, or one
     * pixel less for odd; a height of 960 gives 960x961 or 960x959. A new buffer size makes the
     * holder report surfaceChanged to its registered callback.
     */
    private void fct_changer_dim_surface() {
        if ((int_capture_session == 0) && (int_state_opened == 0)) {
            try {
                int_changement_de_dim++;
                fct_afficher_msg_me("---- fct changer dim  : " + int_changement_de_dim);
                if ((int_camera_0_1 % 2 == 0)) {
                    int int_height_surface = xml_SurfaceView_1.getHeight();
                    int int_width_surface = xml_SurfaceView_1.getHeight();
                    xml_SurfaceView_1.getHolder().setFixedSize(int_width_surface,
                            (int_height_surface + 1));
                }
                if ((int_camera_0_1 % 2 != 0)) {
                    int int_height_surface = xml_SurfaceView_1.getHeight();
                    int int_width_surface = xml_SurfaceView_1.getHeight();
                    xml_SurfaceView_1.getHolder().setFixedSize(int_width_surface,
                            (int_height_surface - 1));
                }

            } catch (Exception e) {
                fct_afficher_msg_me("erreur changer dim surface");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fct_afficher_msg_me("    fonction on request permissions");

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                if (ContextCompat.checkSelfPermission(Acceuil_new_api_2_working_working.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        fct_afficher_msg_me("trying open camera permission");
                        fct_open_camera(int_camera_0_1 % 2);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * With a 1080-pixel-wide screen, view 1 is set to 960x960 (the width minus 2*60) and view 2 to
     * 120x120. The holder's surface is taken only if the selected camera's flag was false, which
     * happens after surfaceDestroyed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int ecran_width = displayMetrics.widthPixels;

        RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(ecran_width - (2 * 60), ecran_width - (2 * 60));
        RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(120, 120);

        fct_afficher_msg_me("surface created");

        if (int_camera_0_1 % 2 == 0) {
            if (!mSurface_1_created) {
                xml_SurfaceView_1.setLayoutParams(params_1);
                xml_SurfaceView_2.setLayoutParams(params_2);
                fct_afficher_msg_me("---- surface just created : get 1");
                mCameraSurface_1 = holder.getSurface();
                mSurface_1_created = true;
            } else {
                fct_afficher_msg_me("---- surface 1 already created");
            }
        } else if (int_camera_0_1 % 2 == 1) {
            if (!mSurface_2_created) {
                xml_SurfaceView_1.setLayoutParams(params_1);
                xml_SurfaceView_2.setLayoutParams(params_2);
                fct_afficher_msg_me("---- surface just created : get 2");
                mCameraSurface_2 = holder.getSurface();
                mSurface_2_created = true;
            } else {
                fct_afficher_msg_me("---- surface 2 already created");
            }
        }
        // Resizes so that surfaceChanged follows, letting fct_de_surface_changed pick up the
        // surface.
        fct_changer_dim_surface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        fct_de_surface_changed(holder);
    }

    /**
     * Refreshes the selected Surface field from the holder, or resizes when the surface is flagged
     * missing. If the camera is already reported opened and not yet working, it posts
     * MSG_SURFACE_READY. If it is not opened, it schedules a check 250 ms later that stops,
     * reopens and resizes again, which can lead to another surfaceChanged and another check.
     */
    private void fct_de_surface_changed(SurfaceHolder holder) {
        if (int_camera_0_1 % 2 == 0) {
            if (mSurface_1_created) {
                fct_afficher_msg_me("---- surface 1 changed ---- getting holder");
                mCameraSurface_1 = holder.getSurface();
            } else {
                fct_afficher_msg_me("---- surface 1 changed ---- but no holder --- so changing dim");
                fct_changer_dim_surface();
            }
        } else if (int_camera_0_1 % 2 == 1) {
            if (mSurface_2_created) {
                fct_afficher_msg_me("---- surface 2 changed --- getting holder");
                mCameraSurface_2 = holder.getSurface();
            } else {
                fct_afficher_msg_me("---- surface 2 changed ---- but no holder --- so changing dim");
                fct_changer_dim_surface();
            }
        }
        if (int_message_camera_opened == 1) {
            // Compares int_camera_0_1 with 0 and 1 directly, which holds only after
            // fct_open_camera's wrap has kept it in that range.
            if (((int_camera_0_working == 0) && (int_camera_0_1 == 0)) || ((int_camera_1_working == 0) && (int_camera_0_1 == 1))) {
                fct_afficher_msg_me("---- surface changed, camera finally opened");
                mHandler.sendEmptyMessage(MSG_SURFACE_READY);
            } else {
                fct_afficher_msg_me("---- surface changed, icii 698");
            }
        } else {
            // Retry opening the camera shortly if it has not reported as opened yet
            Thread thread_another_request = new Thread() {
                @Override
                public void run()
                {
                    try
                    {
                        // The wait runs on a worker thread, and the reopen is posted back to the
                        // UI thread, where the camera, holder and flag calls of this class are
                        // made.
                        sleep(250);
                        Acceuil_new_api_2_working_working.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                Acceuil_new_api_2_working_working.this.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run() { if (int_message_camera_opened == 0) {
                                        fct_afficher_msg_me("---- surface changed, camera not yet opened : close + reopen + changing dim");
                                        fct_stop();
                                        try {
                                            fct_open_camera(int_camera_0_1 % 2);
                                        } catch (CameraAccessException | SecurityException e) {
                                        }
                                        fct_changer_dim_surface();
                                    }
                                    }
                                });
                            }
                        });
                    }
                    catch(InterruptedException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            };

            thread_another_request.start();
        }
    }

    /**
     * Clears both created flags and both working markers, whichever holder reported, so the next
     * surfaceCreated takes the new surface and configureCamera can request a session again. The
     * device and session stay open.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurface_1_created = false;
        mSurface_2_created = false;
        int_camera_0_working = 0;
        int_camera_1_working = 0;
    }

    /**
     * Adds one for each ID the manager lists. The count is never reset, so callers run this only
     * while it is 0.
     */
    private void fct_calcul_nombre_de_cameras() {
        try {
            array_cameraIds = mCameraManager.getCameraIdList();
            for (String cameraId : array_cameraIds) {
                try {
                    cameraCharacteristics = mCameraManager.getCameraCharacteristics(cameraId);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                int facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                int_numberOfCameras++;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            fct_afficher_msg_me("erreur calcul nbr cameras");
        }
    }

    /**
     * The session is stopped and closed before the device, so the device is released even if
     * stopRepeating throws, and dropped. The flags are reset afterwards, which lets the next
     * onOpened be accepted.
     */
    private void fct_stop() {
        try {
            if (null != mCaptureSession) {
                mCaptureSession.stopRepeating();
                mCaptureSession.close();
                mCaptureSession = null;
                fct_afficher_msg_me("    closing session");
            }
            mIsCameraConfigured = false;
        } catch (final CameraAccessException e) {
            e.printStackTrace();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } finally {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
                mCaptureSession = null;
                fct_afficher_msg_me("    closing camera");
            }
        }
        int_message_camera_opened = 0;
        int_camera_0_working = 0;
        int_camera_1_working = 0;
        int_capture_session = 0;
        int_state_opened = 0;
    }

    /**
     * Asks for permissions if still needed, wraps the selector, moves the SurfaceHolder callback
     * to the selected camera's holder, enlarges that view and shrinks the other, resizes, and then
     * calls openCamera unless a device is already open. The device arrives later in
     * mCameraStateCB.
     */
    private void fct_open_camera(int int_cam) throws CameraAccessException {

        if (int_permission_requested == 0) {
            fct_ask_permission();
        }
        // For example, 2 becomes 0. int_cam was computed by the caller as int_camera_0_1 % 2
        // before this, so it still agrees.
        if (int_camera_0_1 >= 2) {
            int_camera_0_1 = 0;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int ecran_width = displayMetrics.widthPixels;

        if (int_camera_0_1 % 2 == 0) {
            // After this, only the selected camera's holder reports surface events to the
            // activity.
            mSurfaceHolder_2.removeCallback(this);
            mSurfaceHolder_1.addCallback(this);
            RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(ecran_width - (2 * 60), ecran_width - (2 * 60));
            xml_SurfaceView_1.setLayoutParams(params_1);
            RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(120, 120);
            xml_SurfaceView_2.setLayoutParams(params_2);
        } else if (int_camera_0_1 % 2 == 1) {
            mSurfaceHolder_1.removeCallback(this);
            mSurfaceHolder_2.addCallback(this);
            RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(120, 120);
            xml_SurfaceView_1.setLayoutParams(params_1);
            RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(ecran_width - (2 * 60), ecran_width - (2 * 60));
            xml_SurfaceView_2.setLayoutParams(params_2);
        }
        fct_changer_dim_surface();

        fct_afficher_msg_me("------fonction open camera");
        if (int_state_opened == 0) {
            if (int_numberOfCameras == 1) {
                // new Handler() binds to the calling thread's looper, so mCameraStateCB runs there
                // once the open completes.
                mCameraManager.openCamera(mCameraIDsList[0], mCameraStateCB, new Handler());
                fct_afficher_msg_me("------fonction open camera ------ opening the only camera");
            }

            if (int_numberOfCameras >= 2) {
                if (int_cam == 0) {
                    mCameraManager.openCamera(mCameraIDsList[0], mCameraStateCB, new Handler());
                    fct_afficher_msg_me("------fonction open camera ------ opening camera 0");
                }
                if (int_cam == 1) {
                    mCameraManager.openCamera(mCameraIDsList[1], mCameraStateCB, new Handler());
                    fct_afficher_msg_me("------fonction open camera ------ opening camera l");
                }
            }
        }

        // Only logs: openCamera is asynchronous, so any new device is delivered later in onOpened,
        // not by the time this line runs.
        if (mCameraDevice == null) {
            fct_afficher_msg_me("------fonction open camera ------ mCameraDevice null");
        }
        if (mCameraManager == null) {
            fct_afficher_msg_me("------fonction open camera ------ mCameraManager null");
        }
        if (mCameraStateCB == null) {
            fct_afficher_msg_me("------fonction open camera ------ mCameraStateCB null");
        }
        fct_afficher_msg_me("------fonction open camera ------ test");
    }

    /**
     * Log wrappers that share one tag; the FBC and FBC_2 prefixes tell the two apart, and any
     * exception from logging is ignored.
     */
    private void fct_afficher_msg_me(String str_erreur) {
        try {
            Log.v(TAG, " FBC : " + str_erreur);
        } catch ( Exception e){
        }
    }

    private void fct_afficher_msg_me_2(String str_erreur) {
        try{
            Log.v(TAG, " FBC_2 : " + str_erreur);
        } catch ( Exception e){
        }
    }

    /**
     * Session listener used by configureCamera. It starts the preview only while
     * int_capture_session is 0; a session configured after a preview has already started is logged
     * and left alone, not closed.
     */
    private class CaptureSessionListener extends CameraCaptureSession.StateCallback {
        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            fct_afficher_msg_me("configure capture session failed");
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            fct_afficher_msg_me("configured capture session");
            if (int_capture_session == 0) {
                fct_camera_capture_session(session);
            } else {
                fct_afficher_msg_me("configure capture session---- already session !");
            }
        }
    }
}

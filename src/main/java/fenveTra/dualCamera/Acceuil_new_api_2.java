package fenveTra.dualCamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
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
 * Preview activity for two cameras. The current camera's preview fills a large square SurfaceView,
 * and the other view shrinks to 120 by 120. After each capture the activity switches camera, takes
 * a second picture, then starts Deuxieme with both image URIs. Most of the flow is driven by the
 * int_* and boolean tracker fields below, not by the camera2 callbacks alone.
 */
@SuppressLint("NewApi")
public class Acceuil_new_api_2
		extends Activity
		implements SurfaceHolder.Callback, Handler.Callback {

	///// déclaration des variables
	///// declaration des buttons
	Button button_take_picture ;
	Button button_flashlight ;
	Button button_reset ;
	Button button_reverse_camera ;
	
	///// déclaration des surface views 
	SurfaceView xml_SurfaceView_1 ;
	SurfaceView xml_SurfaceView_2 ;
	SurfaceHolder mSurfaceHolder_1 ;
	SurfaceHolder mSurfaceHolder_2 ;
	
	///// declaration des camera devices
	CameraDevice mCameraDevice ;
	CameraManager mCameraManager ;

	///// variables relatives à la config
	String str_app_location ;
	int int_permission_requested = 0;

	///// message pour les handlers
	private final Handler mHandler = new Handler(this);
	/**
	 * MSG_CAMERA_OPENED falls through to the MSG_SURFACE_READY handling in handleMessage.
	 */
	private static final int MSG_CAMERA_OPENED = 1;
	private static final int MSG_SURFACE_READY = 2;

	///// camera devices state callback
	CameraDevice.StateCallback mCameraStateCB ;

	///// variables de tracker de procédures
	int int_capture_session = 0 ;
	int int_state_opened = 0 ;
	int int_changement_de_dim = 0;
	/**
	 * Both flags start true, so the first surfaceChanged stores the holder's surface.
	 * surfaceCreated stores it only after surfaceDestroyed has reset them to false.
	 */
	boolean mSurface_1_created = true ;
	boolean mSurface_2_created = true ;
	boolean mIsCameraConfigured = false;

	///// déclaration du capture session et de l'access à la camera
	CameraCaptureSession mCaptureSession;

	///// déclaration des différents outputs (deux surfaces et un imagereader final)
	private Surface mCameraSurface_1 = null ;
	private Surface mCameraSurface_2 = null ;
	protected ImageReader imageReader;

	///// inclinaision de l'image
	private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

	///// initialisation des rotations de l'image
	static {
		// Keys are 0 to 3. SparseIntArray.get returns 0 for any key that was not appended here.
		ORIENTATIONS.append(Surface.ROTATION_0, 90);
		ORIENTATIONS.append(Surface.ROTATION_90, 0);
		ORIENTATIONS.append(Surface.ROTATION_180, 270);
		ORIENTATIONS.append(Surface.ROTATION_270, 180);
	}

	///// trackers de procedures
	String [] array_cameraIds = null ;
	int int_numberOfCameras = 0 ;
	int int_message_camera_opened = 0 ;
	int int_camera_0_working = 0 ;
	int int_camera_1_working = 0 ;
	/**
	 * The parity of this field picks everything camera-specific: even means surface 1, file suffix
	 * _p1 and id list entry 0; odd means surface 2, suffix _p2 and entry 1. It starts at 1, so the
	 * first camera opened is entry 1 when there are two or more cameras. fct_open_camera wraps it
	 * back to 0 once it reaches 2.
	 */
	int int_camera_0_1 = 1;
	int int_flash = 0 ;
	int int_images_taken = 0 ;
	int int_taking_second_pic = 0 ;
	int int_intent_sent = 0 ;

	///// outils de connaissance de la camera
	private CameraCharacteristics cameraCharacteristics ;
	String[] mCameraIDsList ;

	///// builder de la camera
	CaptureRequest.Builder captureBuilder_cam_dev ;

	///// variables relatives aux uris et au path
	String currentPhotoPath ;
	
	///// variables des permissions granted
	static final int MY_PERMISSIONS_REQUEST_CAMERA = 1242 ;
	static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1243 ;
	static final int MY_PERMISSIONS_REQUEST_WRITE_SETT = 1244 ;
	static final int MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT = 1245 ;
	
	///// variable du tag
	static final String TAG = "fenveTra FBC" ;

	///// for the new request
	private static final int CONTENT_REQUEST = 1337 ;
	private static final int CAMERA_CAPTURE_CODE = 2475 ;
	Uri image_uri_1 ;
	Uri image_uri_2 ;

	///// image à prendre
	Image image_to_take ;
	

	///// fonction de début d'activité -- initialisation des buttons 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_acceuil_nouveau_api);

		str_app_location = getString(R.string.app_location) ;

		button_reverse_camera = findViewById(R.id.button_reverse_camera) ;
		button_flashlight = findViewById(R.id.button_flashlight) ;
		button_reset = findViewById(R.id.button_reset) ;
		button_take_picture = findViewById(R.id.button_take_picture) ;

		xml_SurfaceView_1 = findViewById(R.id.SurfaceView_1) ;
		xml_SurfaceView_2 = findViewById(R.id.SurfaceView_2) ;

		mSurfaceHolder_1 = xml_SurfaceView_1.getHolder() ;
		mSurfaceHolder_2 = xml_SurfaceView_2.getHolder() ;

		// Only one holder has this activity as callback at a time. fct_open_camera swaps them by
		// parity, and holder 2 matches the initial odd value.
		mSurfaceHolder_2.addCallback(this);
		
		mCameraManager = (CameraManager) getSystemService(CAMERA_SERVICE) ;

		//// affichage de l'id des cameras
        try {
            mCameraIDsList = mCameraManager.getCameraIdList();

            for (String str_id : mCameraIDsList) {
                fct_afficher_msg_me("  CameraID: " + str_id);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
		
		//// callbacks d'état de la camera (ouverte, déconnectée, erreur)
		mCameraStateCB = new CameraDevice.StateCallback() {
			@Override
			public void onOpened(@NonNull CameraDevice cameraDevice) {
				fct_afficher_msg_me("----- StateCallback ---- On opened camera " + String.valueOf(int_camera_0_1 % 2 )) ;

				// The device is stored only if the current camera has no session yet, no open
				// message is pending, and neither camera is marked working. Otherwise the
				// delivered device is not kept in mCameraDevice, and is closed below.
				if ((int_camera_0_working == 0 && int_camera_0_1 == 0) || (int_camera_1_working == 0 && int_camera_0_1 == 1)) {

					if (int_message_camera_opened == 0) {

						if (int_camera_0_working == 0 && int_camera_1_working == 0) {
							// A device that an earlier open delivered is replaced and closed: on
							// a phone the latest open takes the camera.
							if (mCameraDevice != null) {
								mCameraDevice.close();
							}
							mCameraDevice = cameraDevice;
							fct_afficher_msg_me("----- ---- state opened ");
							int_state_opened = 1;
							// int_state_opened = 1 stops fct_changer_dim_surface from resizing,
							// and stops fct_open_camera from opening again, until fct_stop clears
							// it.
							mHandler.sendEmptyMessage(MSG_CAMERA_OPENED);
						}
					}
				}

				if (mCameraDevice != cameraDevice) {
					cameraDevice.close();
				}
			}

			@Override
			public void onDisconnected(@NonNull CameraDevice cameraDevice) {
				fct_afficher_msg_me("----- StateCallback ---- On disconected camera") ;
			}

			@Override
			public void onError(@NonNull CameraDevice cameraDevice, int i) {
				fct_afficher_msg_me("----- StateCallback ---- On error camera " + String.valueOf(int_camera_0_1 % 2 ) + " error: " + String.valueOf(i)) ;
			}
		} ;
		
		//// fonction à appeler lors de l'appui sur le bouton de rotate camera 
		button_reverse_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fct_afficher_msg_me("On click reverse camera") ;
				fct_reverse_camera();
			}
		});

		//// fonction à appeler lors de l'appui sur le bouton de flash 
		button_flashlight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fct_afficher_msg_me("On click flash light") ;
			}
		});

		//// fonction à appeler lors de l'appui sur le bouton de reset 
		button_reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fct_reset();
			}
		});

		//// fonction à appeler lors de l'appui sur le bouton de prise de photo 
		button_take_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				try {
					takePicture(int_camera_0_1 % 2 );
				} catch (CameraAccessException e) {
					e.printStackTrace();
				}

			}
		});

	}

	///// définit l'endroit de sauvegarde des images sur le stockage externe

	private File fct_return_file_to_save (String fname) {

		File file_to_write ;

		try {
			// Existing files with the same name are overwritten. The result of mkdirs is not
			// checked.
			String root_i = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root_i + "/" + str_app_location + "/");
			myDir.mkdirs();
			file_to_write = new File(myDir, fname);
		} catch (Exception e) {
			// Used only if building the external-storage path throws; this is the app-specific
			// Pictures directory.
			file_to_write = new File (this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fname) ;
			this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() ;
		}
		
		return file_to_write ;

	}

	///// obtient la bonne uri des images une fois sauvegardées

	private void fct_find_path_uri (final int int_numero_picture , String fname) {

		File file_to_write = fct_return_file_to_save(fname) ;

		MediaScannerConnection.scanFile(this, new String[] {file_to_write.toString(),}, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.v(" fct sauvegarde - scanner",
								"up-alta : anta path : " + path + ":");
						Log.v(" fct sauvegarde - scanner",
								"up-alta : anta uri : " +  uri);
						
						// Even numbers fill image_uri_1 and odd numbers fill image_uri_2, matching
						// the _p1/_p2 file names.
						if (int_numero_picture % 2 == 0) {
							image_uri_1 = uri ;
						} else if (int_numero_picture % 2 == 1) {
							image_uri_2 = uri ;
						}

					}
				});

	}

	///// fonction de sauvegarde de la bitmap retravaillée

	private void fct_save_bitmap (Bitmap bitmap_img , int int_numero_picture , String fname) {

		String root_i = null ;

		try {
			//// on lui dit de réecrire la dernière image prise par dessus
			File file_to_write = fct_return_file_to_save(fname) ;

			Log.v("LOAD", root_i + fname);

			//// sauvegarde de la derniere image en forçant par écrasement
			FileOutputStream out;
			try {
				out = new FileOutputStream(file_to_write);
				bitmap_img.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				// The count goes up only when compress, flush and close all succeed.
				int_images_taken ++ ;
				Log.v(TAG, "anta path 1 :" + file_to_write.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	///// fonction de construction d'un thread qui attend un délai avant de revenir sur le thread UI

	private void fct_thread_retard (final int int_time_retard_ms) {

		Thread thread_retard = new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(int_time_retard_ms);
					Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {

								}
							});
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		thread_retard.start();

	}

	///// fonction de sauvegarde des fichiers images 
	private String saveToInternalStorage(Bitmap bitmapImage) {

		ContextWrapper cw = new ContextWrapper(getApplicationContext());

		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

		// Always the same file name in the app-private directory, so each call overwrites the
		// previous image.
		File mypath = new File(directory,"prpro.jpg");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mypath);

			// Use the compress method on the BitMap object to write image to the OutputStream
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The directory path is returned, not the file path.
		return directory.getAbsolutePath();
	}

	///// fontion de prise de photo
	protected void takePicture (final int int_numero_picture) throws CameraAccessException {

		/// avant tout vérifier que la caméra est ouverte
		if (null == mCameraDevice) {
			Log.v(TAG , " FBC_ 2 cameraDevice is null");
			return ;
		}

		/// appel du manager qui gère les classes de caméra
		CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

		if (mCameraDevice != null) {

			try {

				CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraDevice.getId());
				int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

				/// selon si les characteristics retournent ou non la caméra
				Size[] jpegSizes = null;
				if (characteristics != null) {
					jpegSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
							.getOutputSizes(ImageFormat.JPEG);
				}
				/// la taille par défaut vaut 640 * 480
				int width = 640;
				// The first size the camera lists is used. 640 by 480 applies only when the list
				// is empty.
				int height = 480;
				if (jpegSizes != null && 0 < jpegSizes.length) {
					width = jpegSizes[0].getWidth();
					height = jpegSizes[0].getHeight();
				}

				/// lecteur d'image jpeg qui reçoit une seule image à la fois
				ImageReader jpeg_reader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1);
				// The reader of the picture before is closed; this one is kept until the next.
				if (imageReader != null) {
					imageReader.close();
				}
				imageReader = jpeg_reader;
				// createCaptureSession needs every request target in this list. The reader is
				// always included, plus the preview surface of the current camera.
				List<Surface> outputSurfaces = new ArrayList<Surface>(2);

				/// ajoute l'imagereader à la liste des surfaces de sortie
				outputSurfaces.add(jpeg_reader.getSurface());

				/// en focntion de quelle camera, ajoute ces ouputs à la liste des surfaces de téléverssement
				if (int_camera_0_1 % 2 == 0) {
					outputSurfaces.add(mCameraSurface_1);
				} else if (int_camera_0_1 % 2 == 1) {
					outputSurfaces.add(mCameraSurface_2);
				}

				/// selon laquelle est ouverte, on crée la requête de capture
				if (mCameraDevice != null && int_camera_0_working == 1 && int_camera_0_1 % 2 == 0) {

					// A builder is created only when the current camera is marked working.
					// Otherwise its session is not there yet and no picture is taken.
					Log.v(TAG, "duck cam surf 1");
					captureBuilder_cam_dev = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);

				} else if (mCameraDevice != null && int_camera_1_working == 1 && int_camera_0_1 % 2 == 1) {
					
					Log.v(TAG, "duck cam surf 2");
					captureBuilder_cam_dev = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);

				} else {
					Log.v(TAG , "duck " + String.valueOf(int_camera_0_working) + " " + String.valueOf(int_camera_1_working) + " " + String.valueOf(int_camera_0_1));
					return;
				}

				/// ajoute cet imagereader en résultat dans le CaptureRequest builder
				captureBuilder_cam_dev.addTarget(jpeg_reader.getSurface());

				/// set the image to be auto
				captureBuilder_cam_dev.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

				/// set the orientation of the image from the display rotation and the sensor orientation
				int rotation = this.getWindowManager().getDefaultDisplay().getRotation();

				// The sum is replaced by the checks below for the four usual sensor orientations.
				// Divided by 90, each gives a key of ORIENTATIONS: for example, sensor 90 gives 0,
				// key 0, mapped to a JPEG orientation of 90, and sensor 270 gives 180, key 2,
				// mapped to 270.
				int int_new_orientation = (rotation + 270 + sensorOrientation) % 360 ;
				if (sensorOrientation == 0) {
					int_new_orientation = 90 ;
				}

				if (sensorOrientation == 90) {
					int_new_orientation = 0;
				}

				if (sensorOrientation == 180) {
					int_new_orientation = 270;
				}

				if (sensorOrientation == 270) {
					int_new_orientation = 180;
				}

				captureBuilder_cam_dev.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(int_new_orientation / 90));

				/**** listener de la lecture de l'image ****/
				ImageReader.OnImageAvailableListener readerListener = new ImageReader.OnImageAvailableListener() {

					@Override
					public void onImageAvailable(ImageReader imageReader) {

						Image image = null;

						// This listener runs on mHandler, which was built on the main thread, so
						// decoding and file writes happen on the UI thread.
						Log.v(TAG, "duck available");

						// Names have one-second resolution. The two pictures differ by the _p1/_p2
						// suffix, and a repeated name overwrites the earlier file.
						String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
						String fname = null ;

						if (int_numero_picture % 2 == 0) {
							fname = "FBC_" + timeStamp + "_p1.JPEG";
						}

						if (int_numero_picture % 2 == 1) {
							fname = "FBC_" + timeStamp + "_p2.JPEG";
						}

						try {

							image = imageReader.acquireLatestImage();
							// For JPEG images, plane 0 holds the encoded bytes, which are written
							// to the file unchanged.
							ByteBuffer buffer = image.getPlanes()[0].getBuffer();
							byte[] bytes = new byte[buffer.capacity()];

							try {

								buffer.get(bytes);
								byte[] clone = new byte[buffer.remaining()];
								BitmapFactory.decodeByteArray(clone, 0, clone.length);

								File file_to_write = fct_return_file_to_save(fname);

								Log.v(TAG , "anta taking pic for cam :" + String.valueOf(int_camera_0_1 % 2));

								try {
									/// sauvegarde l'image direct dans le fichier
									fct_save_bytes(bytes, file_to_write);

								} catch (IOException e) {
									e.printStackTrace();
									// Not saved: nothing is counted or sent on.
									return;
								}

								// Counts saved images for this pair: 1 after the first, 2 after
								// the second.
								int_images_taken ++ ;

								// The media scan finishes asynchronously, so image_uri_1 or
								// image_uri_2 is set some time after this call returns.
								fct_find_path_uri(int_numero_picture , fname) ;
								
								image.close();
								Log.v(TAG, "duck closed");

								/// bascule sur l'autre caméra après un court délai

								Thread thread_retard_reverse = new Thread() {
									@Override
									public void run() {
										try {
											Thread.sleep(1500);
											Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
														@Override
														public void run() {
	
															// Switch camera only after exactly one image, and
															// only once; int_taking_second_pic blocks a repeat.
															if (int_images_taken == 1 && int_taking_second_pic == 0) {
	
																int_taking_second_pic = 1 ;
	
																fct_stop();
																fct_reverse_camera();
																Log.v(TAG , "anta reversing to cam :" + String.valueOf(int_camera_0_1 % 2));
	
															}
														}
													});
												}
											});
	
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								};
	
								thread_retard_reverse.start();
	
								/// prend la seconde photo après un court délai
	
								Thread thread_take_pic_2 = new Thread() {
									@Override
									public void run() {
										try {
											Thread.sleep(3000);
											Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
														@Override
														public void run() {
	
															// Fires 3 s after the first save, about 1.5 s after
															// the switch. After the second save the count is 2,
															// so this timer does nothing.
															if (int_images_taken < 2) {
																try {
	
																	Acceuil_new_api_2.this.takePicture(int_camera_0_1 % 2);
	
																	Log.v(TAG, "anta taking pic for cam :" + String.valueOf(int_camera_0_1 % 2));
	
																} catch (CameraAccessException e) {
																	e.printStackTrace();
																}
															}
														}
													});
												}
											});
	
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
	
									}
	
								};
	
								thread_take_pic_2.start();
	
								/// envoi l'intent si les deux photos ont été prises

								if (int_images_taken == 2) {
	
									// Both URIs are read after 1 s, so both media scans must have
									// completed by then.
									Log.v(TAG, "anta sending intent") ;

									Thread thread_intent = new Thread() {
										@Override
										public void run() {
	
											try {
												Thread.sleep(1000);
												Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
															@Override
															public void run() {
	
																Intent intent;
	
																intent = new Intent(Acceuil_new_api_2.this, Deuxieme.class);
																intent.putExtra("str_extra_uri_0" , image_uri_1.toString());
																intent.putExtra("str_extra_uri_1" , image_uri_2.toString());
	
																int_intent_sent = 1 ;
	
																startActivity(intent);
	
															}
														});
													}
												});
	
											} catch (InterruptedException e) {
												e.printStackTrace();
	
											}
										}
	
									};
	
									thread_intent.start();
	
								} else {
									Log.v(TAG , "anta not sending intent");
								}
	
							} catch (Exception e) {
	
	
							}
	
						} finally {
							if (image != null) {
								image.close();
							}
						}
					}

					/// sauvegarde dans un fichier les bytes jpeg lus depuis l'image
					
					private void fct_save_bytes(byte[] readBuffer, File saveFile) throws IOException {
						OutputStream output = null;
						try {
							output = new FileOutputStream(saveFile);
							output.write(readBuffer);
							Log.v(TAG , "duck writed");
						} finally {
							if (null != output) {
								output.close();
							}
						}
					}
				};

				/// attache le listener au handler
				jpeg_reader.setOnImageAvailableListener(readerListener, mHandler);

				/**** listener du capture *****/

				final CameraCaptureSession.CaptureCallback captureListener = new CameraCaptureSession.CaptureCallback() {

					@Override
					public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {

						super.onCaptureCompleted(session, request, result);

					}
				};

				/**** maintenant on met en place une capture de session dans lequel on lance une capture de request****/

				/// crée le capture session

				mCameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {

					@Override
					public void onConfigured(CameraCaptureSession session) {
						try {
							/**** capture de l'image par request***/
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

	///// fonction de créatiion d'un fichier
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		// Save the file path
		currentPhotoPath = image.getAbsolutePath();
		// createTempFile inserts unique characters between prefix and suffix, so calls never reuse
		// a name.
		return image;
	}
	
	///// fonction de remise à zero
	private void fct_reset () {

		// Reset always returns to camera 0 (even parity).
		int_camera_0_1 = 0 ;
		fct_changer_dim_surface();
		fct_stop();

		try {
			fct_open_camera(int_camera_0_1 % 2);
		} catch (Exception e) {

		}

		// openCamera has not delivered a device yet and fct_stop clears mCameraDevice, so this
		// opens once more; onOpened keeps the device delivered last.
		if (mCameraDevice != null) {

			configureCamera();

		} else if (mCameraDevice == null) {

			fct_stop();

			try {
				fct_open_camera(int_camera_0_1 % 2);
			} catch (Exception e) {

			}

		}

		fct_changer_dim_surface();

	}


	///// fonction permission

	private void fct_ask_permission () {

		try {
			
			/////requesting permission 1242

			fct_afficher_msg_me("request permission 1");

			int permissionCheck_camera = ContextCompat.checkSelfPermission (this,
					android.Manifest.permission.CAMERA) ;

			// A request is made only when the permission is missing and no rationale is due. Each
			// permission uses its own request code, and only the camera code is handled in
			// onRequestPermissionsResult. Android drops a request made while another is pending,
			// so the camera request asks for storage too.
			if (permissionCheck_camera != PackageManager.PERMISSION_GRANTED &&
					! ActivityCompat.shouldShowRequestPermissionRationale(this,
							android.Manifest.permission.CAMERA) ) {

				ActivityCompat.requestPermissions (this ,
						new String [] {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE} ,
						MY_PERMISSIONS_REQUEST_CAMERA ) ;
			}

			if (permissionCheck_camera == PackageManager.PERMISSION_GRANTED) {

				fct_afficher_msg_me("already granted 1");

				if (int_numberOfCameras == 0) {

					fct_calcul_nombre_de_cameras();
					
				}

				// Set only when camera access is already granted, so onStart asks again on every
				// start until it is.
				int_permission_requested = 1 ;

			}
			
			/////requesting permission 1243

			int permissionCheck_write_ext_storage = ContextCompat.checkSelfPermission (this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ;

			if (permissionCheck_write_ext_storage != PackageManager.PERMISSION_GRANTED &&
					! ActivityCompat.shouldShowRequestPermissionRationale(this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {

				ActivityCompat.requestPermissions (this ,
						new String [] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE} ,
						MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE ) ;
			}

			if (permissionCheck_write_ext_storage == PackageManager.PERMISSION_GRANTED) {

				fct_afficher_msg_me_2("already granted write ext stor");

			}

			/////requesting permission 1244

			int permissionCheck_write_sett = ContextCompat.checkSelfPermission (this,
					android.Manifest.permission.WRITE_SETTINGS) ;

			if (permissionCheck_write_sett != PackageManager.PERMISSION_GRANTED &&
					! ActivityCompat.shouldShowRequestPermissionRationale(this,
							android.Manifest.permission.WRITE_SETTINGS) ) {

				ActivityCompat.requestPermissions (this ,
						new String [] {android.Manifest.permission.WRITE_SETTINGS} ,
						MY_PERMISSIONS_REQUEST_WRITE_SETT ) ;
			}

			if (permissionCheck_write_sett == PackageManager.PERMISSION_GRANTED) {

				fct_afficher_msg_me_2("already granted write sett");

			}

			/////requesting permission 1245

			int permissionCheck_write_secure_sett = ContextCompat.checkSelfPermission (this,
					android.Manifest.permission.WRITE_SECURE_SETTINGS) ;

			if (permissionCheck_write_secure_sett != PackageManager.PERMISSION_GRANTED &&
					! ActivityCompat.shouldShowRequestPermissionRationale(this,
							android.Manifest.permission.WRITE_SECURE_SETTINGS) ) {

				ActivityCompat.requestPermissions (this ,
						new String [] {android.Manifest.permission.WRITE_SECURE_SETTINGS} ,
						MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT ) ;
			}

			if (permissionCheck_write_secure_sett == PackageManager.PERMISSION_GRANTED) {

				fct_afficher_msg_me_2("already granted write sett");

			}
		} catch (Exception e) {

		}

	}


	///// fonction d'onStart qui vérifie les permissions et ouvre la caméra
	@Override
	protected void onStart()
	{
		super.onStart();

		// Each return to this screen, e.g. back from Deuxieme, starts a new pair of pictures.
		int_images_taken = 0 ;
		int_taking_second_pic = 0 ;
		
		/////je regarde s'il y a eu demande de permissions et si non, je redemande regarde s'il n'y a qu'une camera

		if (int_permission_requested == 0) {
			
			fct_ask_permission () ;
			
		}

		try {
			// Counting adds to the existing total, so it runs only while the count is still 0.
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

	///// fonction de capture session

	private void fct_camera_capture_session (CameraCaptureSession session){

		mCaptureSession = session ;
		fct_afficher_msg_me("------ fct capture session ");

		try {

			//// créé un CaptureRequest builder qui mettra ses résultats en surface
			CaptureRequest.Builder previewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE );

			/// créé la surface de visionage de la camera correspondante
			if (int_camera_0_1 % 2 == 0) {
				previewRequestBuilder.addTarget(mCameraSurface_1);
			} else if (int_camera_0_1 % 2 ==1) {
				previewRequestBuilder.addTarget(mCameraSurface_2);
			}

			/// lance la requête répétée d'affichage
			fct_afficher_msg_me("------fct capture session ------" + "repeating request");
			
			try {
				// The preview uses the still-capture template. A null handler is accepted because
				// no capture callback is given. int_capture_session becomes 1 only if the request
				// starts.
				mCaptureSession.setRepeatingRequest(previewRequestBuilder.build() , null , null);
				int_capture_session = 1;
			} catch(Exception e) {
				
			}
			
			// If the repeating request failed, reopen the camera and nudge the surface so the
			// surface-ready path can try again.
			if (int_capture_session == 0) {
				fct_afficher_msg_me("------fct capture session ------" + "always 0 !");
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

			if (mIsCameraConfigured) {
				
				fct_afficher_msg_me("******** is configured") ;
				
			}
			
			if (!mIsCameraConfigured) {
				
				fct_afficher_msg_me("******** not configured") ;
				
			}
			
			if (int_capture_session == 0) {
				
				fct_afficher_msg_me("******** session : 0 ") ;
				
			}
			
			if (int_capture_session == 1) {
				
				fct_afficher_msg_me("******** session : 1 ") ;
				
			}

			fct_afficher_msg_me("********  " + int_camera_0_working + " " + int_camera_1_working) ;
			
			if (int_message_camera_opened == 0) {
				
				fct_afficher_msg_me("******** msg camera opened : 0 ") ;
				
			}
			
			if (int_message_camera_opened == 1) {
				
				fct_afficher_msg_me("******** msg camera opened : 1 ") ;
				
			}
			
		} catch (CameraAccessException e) {
			
			fct_afficher_msg_me("erreur capture session camera");
			
		}

	}

	///// fonction d'onStop
	@Override
	protected void onStop () {
		
		super.onStop();
		// Camera and session are released here each time the activity stops; onStart reopens them.
		fct_stop();
		
	}

	///// fonction de reverse camera

	public void fct_reverse_camera () {

		fct_afficher_msg_me("fonction reversing camera") ;
		// The increment flips parity. fct_open_camera wraps 2 back to 0.
		int_camera_0_1 ++ ;
		fct_stop();

		try {
			fct_afficher_msg_me("reverse : trying open camera") ;
			fct_open_camera (int_camera_0_1 % 2 );
		} catch (CameraAccessException | SecurityException e) {
			e.printStackTrace();
		}

		if (mCameraDevice != null) {
			fct_afficher_msg_me(" camera not null, so configure camera") ;
			configureCamera();
		} else {
			fct_afficher_msg_me(" camera is null") ;
		}

		fct_changer_dim_surface();

	}


	///// gestion des messages du handler
	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {

			case MSG_CAMERA_OPENED:

				fct_afficher_msg_me("---- fonction handle message cam opened") ;

				int_message_camera_opened = 1 ;

				/// pas de break : enchaîne sur le traitement de surface prête
				
			case MSG_SURFACE_READY:

				fct_afficher_msg_me("---- fonction handle message surface ready") ;
				
				int_changement_de_dim = 0 ;

				// Configure only when the current camera's surface is flagged, a device is stored
				// and no session has been configured yet. This stops a repeated surface-ready
				// message from creating a second session.
				if ((int_camera_0_1 % 2 == 0) && mSurface_1_created && mCameraDevice != null && !mIsCameraConfigured) {

					fct_afficher_msg_me("---- fonction handle message---- surface ready configure cam 0") ;
					configureCamera();

				} else if ((int_camera_0_1 % 2 == 1) && mSurface_2_created && mCameraDevice != null && !mIsCameraConfigured ) {

					fct_afficher_msg_me("---- fonction handle message---- surface ready configure cam 1") ;
					configureCamera();

				}

				break;

		}

		return true;
	}

	///// fonction de configuration de la caméra
	private void configureCamera () {

		// Nothing happens until MSG_CAMERA_OPENED has been handled.
		if (int_message_camera_opened == 1) {
			
			fct_afficher_msg_me("----- fonction configure camera") ;

			List<Surface> sfl = new ArrayList<Surface>();

			if (int_camera_0_1 % 2 == 0) {
				
				sfl.add(mCameraSurface_1);
				
			} else if (int_camera_0_1 % 2 != 0) {
				
				sfl.add(mCameraSurface_2);
				
			}

			try {

				if (int_camera_0_1 % 2 == 0 && int_camera_0_working == 0 && int_capture_session == 0) {					
					
					fct_afficher_msg_me("    configure camera: creating capture session for cam 0") ;
					mCameraDevice.createCaptureSession(sfl, new CaptureSessionListener(), null);
					// The working flag is set as soon as session creation is requested, before
					// onConfigured. It blocks a second request for the same camera.
					int_camera_0_working = 1;
					
				} else if (int_camera_0_1 % 2 == 1 && int_camera_1_working == 0 && int_capture_session == 0) {

					fct_afficher_msg_me("    configure camera: creating capture session for cam 1") ;
					mCameraDevice.createCaptureSession(sfl , new CaptureSessionListener(), null);
					int_camera_1_working = 1;
					
				}

			} catch (CameraAccessException e) {
				
				e.printStackTrace();
				
				fct_afficher_msg_me("    erreur configure camera") ;
				
			}

			// Set even when neither branch created a session or creation threw.
			mIsCameraConfigured=true;

		}

	}

	///// fonction de changement éventuelle de dimension de la surface
	private void fct_changer_dim_surface () {

		// Runs only before any session exists and before a device has been opened. Once either is
		// set, surface sizes are left alone.
		if (int_capture_session == 0 && int_state_opened == 0) {

			try {

				int_changement_de_dim ++ ;
				fct_afficher_msg_me("---- fct changer dim  : " + int_changement_de_dim) ;
				
				/****redéfinition de la dimension de la surface****/
				/// si la caméra que je veux ouvrir est la 0, j'agrandit d'un pixel la surface 1
				if (int_camera_0_1 % 2 == 0) {

					int int_height_surface = xml_SurfaceView_1.getHeight() ;
					int int_width_surface = xml_SurfaceView_1.getHeight() ;

					// Changing surface 1's fixed height by one pixel makes the holder report
					// surfaceChanged. That callback re-sends MSG_SURFACE_READY or retries the
					// open. Both branches resize surface 1 only.
					xml_SurfaceView_1.getHolder().setFixedSize(int_width_surface, int_height_surface + 1);

				}

				/// sinon, je réduis d'un pixel la surface 1
				if (int_camera_0_1 % 2 != 0) {

					int int_height_surface = xml_SurfaceView_1.getHeight() ;
					int int_width_surface = xml_SurfaceView_1.getHeight() ;

					xml_SurfaceView_1.getHolder().setFixedSize(int_width_surface, int_height_surface - 1);

				}
			} catch (Exception e) {
				
				fct_afficher_msg_me("erreur changer dim surface") ;
			}
		}
	}


	///// fonction on request permission result
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		fct_afficher_msg_me("    fonction on request permissions") ;

		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_CAMERA: {

				// Permission is re-checked, not read from grantResults.
				if (ActivityCompat.checkSelfPermission(this , android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					
					try {
						fct_afficher_msg_me("trying open camera permission") ;
						fct_open_camera(int_camera_0_1 % 2);
					} catch (CameraAccessException e) {
						e.printStackTrace();
					}
				}

				break;

			}

		}
	}

	///// fonction de surface created
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int ecran_width = displayMetrics.widthPixels;

		/**** redéfinition de la dimension des fenetres de SurfaceView ****/
		RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(ecran_width - 120, ecran_width - 120);
		RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams (120 , 120 ) ;

		fct_afficher_msg_me("surface created") ;

		if (int_camera_0_1 % 2 == 0) {

			// The surface is stored only after surfaceDestroyed has cleared the flag; otherwise
			// surfaceChanged stores it.
			if (mSurface_1_created == false) {

				xml_SurfaceView_1.setLayoutParams(params_1);
				xml_SurfaceView_2.setLayoutParams(params_2);

				fct_afficher_msg_me("---- surface just created : get 1") ;
				mCameraSurface_1 = holder.getSurface();
				mSurface_1_created = true ;
			} else {
				fct_afficher_msg_me("---- surface 1 already created") ;
			}

		} else if (int_camera_0_1 %  2 == 1) {

			if (mSurface_2_created == false) {

				xml_SurfaceView_1.setLayoutParams(params_1);
				xml_SurfaceView_2.setLayoutParams(params_2);

				fct_afficher_msg_me("---- surface just created : get 2") ;

				mCameraSurface_2 = holder.getSurface();
				mSurface_2_created = true ;
			} else {
				fct_afficher_msg_me("---- surface 2 already created") ;
			}
		}

		fct_changer_dim_surface();

	}

	///// fonction de surface change
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
			fct_de_surface_changed(holder);
		
	}

	///// fonction de changement de surface
	private void fct_de_surface_changed(SurfaceHolder holder) {

		/// si la dimension est changée, on get cette surface si la surface esr créée
		if (int_camera_0_1 % 2 == 0){

			// The newest surface is always taken, because a size change can give the holder a new
			// Surface.
			if (mSurface_1_created) {
				fct_afficher_msg_me("---- surface 1 changed ---- getting holder") ;
				mCameraSurface_1 = holder.getSurface();
			} else {
				fct_afficher_msg_me("---- surface 1 changed ---- but no holder --- so changing dim") ;
				fct_changer_dim_surface();
			}

		} else if (int_camera_0_1 % 2 == 1) {

			if (mSurface_2_created) {
				fct_afficher_msg_me("---- surface 2 changed --- getting holder") ;
				mCameraSurface_2 = holder.getSurface();
			} else {
				fct_afficher_msg_me("---- surface 2 changed ---- but no holder --- so changing dim") ;
				fct_changer_dim_surface();
			}

		}

		// MSG_SURFACE_READY is sent only while the current camera has no session. int_camera_0_1
		// is compared directly here; fct_open_camera keeps it at 0 or 1.
		if (int_message_camera_opened == 1 ) {

			/// si la camera courante n'a pas encore de session, on signale que la surface est prête
			if (((int_camera_0_working == 0 && int_camera_0_1 == 0) || (int_camera_1_working == 0 && int_camera_0_1 == 1))) {

				fct_afficher_msg_me("---- surface changed, camera finally opened") ;
				mHandler.sendEmptyMessage(MSG_SURFACE_READY);

			} else {
				fct_afficher_msg_me("---- surface changed, icii 698") ;
			}

		} else {

			/// camera pas encore ouverte : nouvel essai après un court délai
			Thread thread_another_request = new Thread() {
				@Override
				public void run() {
					try {
						// While the camera is still not open 250 ms later, stop, reopen and nudge
						// the surface again. The resulting surfaceChanged repeats this until
						// onOpened has run.
						Thread.sleep(250);
						Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Acceuil_new_api_2.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {

										if (int_message_camera_opened == 0) {

											fct_afficher_msg_me("---- surface changed, camera not yet opened : close + reopen + changing dim") ;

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

					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

			};

			thread_another_request.start();

		}

	}

	///// fonction de surface destroyed
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Both flags are cleared because only one holder is attached at a time. The next create
		// then stores the surface again.
		mSurface_1_created = false ;
		mSurface_2_created = false ;

		// Clearing the working flags lets the next surface-ready message create a session.
		int_camera_0_working = 0;
		int_camera_1_working = 0;

	}


	///// classe d'écoute de la capture session
	private class CaptureSessionListener extends CameraCaptureSession.StateCallback {
		@Override
		public void onConfigureFailed(CameraCaptureSession session) {
			
			fct_afficher_msg_me("configure capture session failed") ;
			
		}

		@Override
		public void onConfigured(CameraCaptureSession session) {
			
			fct_afficher_msg_me("configured capture session") ;

			// A session configured after one is already running is ignored, not used for preview.
			if (int_capture_session == 0) {
				fct_camera_capture_session(session);
			} else {
				fct_afficher_msg_me("configure capture session---- already session !") ;
			}
		}
	}

	///// fonction de calcul du nombre de caméras
	private void fct_calcul_nombre_de_cameras () {
		
		try {
			/// crée un tableau des caméras
			array_cameraIds = mCameraManager.getCameraIdList();

			/// pour chaque caméra, lui crée un objet de caractéristique et regarde le nombre de caméras
			for (String cameraId : array_cameraIds) {
				try {
					cameraCharacteristics = mCameraManager.getCameraCharacteristics(cameraId) ;
				} catch (CameraAccessException e) {
					e.printStackTrace();
				}
				cameraCharacteristics.get(CameraCharacteristics.LENS_FACING).intValue() ;
				
				// Counts every id the manager lists, whatever its lens facing.
				int_numberOfCameras ++ ;
				
			}

		} catch (CameraAccessException e) {
			e.printStackTrace();
			fct_afficher_msg_me("erreur calcul nbr cameras");
		}

	}

	///// fonction d'arrêt
	private void fct_stop () {
		
		try {
			if (mCaptureSession != null) {
				mCaptureSession.stopRepeating();
				mCaptureSession.close();
				mCaptureSession = null;
				fct_afficher_msg_me("    closing session") ;
			}
			mIsCameraConfigured = false;
		} catch (CameraAccessException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} finally {
			// The device is closed even if stopping the session threw, and dropped, so that
			// nothing uses it until onOpened stores the next one.
			if (mCameraDevice != null) {
				mCameraDevice.close();
				mCameraDevice = null;
				mCaptureSession = null;
				fct_afficher_msg_me("    closing camera") ;
			}
		}

		// Clearing these flags lets onOpened accept the next device and lets configureCamera
		// create a new session.
		int_message_camera_opened = 0 ;
		int_camera_0_working = 0 ;
		int_camera_1_working = 0 ;
		int_capture_session  = 0 ;
		int_state_opened = 0 ;

	}

	///// fonction d'ouverture de caméras particulières
	private void fct_open_camera(int int_cam) throws CameraAccessException {
		
		if (int_permission_requested == 0) {
			
			fct_ask_permission();
			
		}
		
		/////gestion du maximum de cam range

		if (int_camera_0_1 >= 2) {
			
			// Wraps the counter after a switch, for example 1 to 2 to 0. This keeps the parity
			// checks and direct 0/1 comparisons in step.
			int_camera_0_1 = 0;
			
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int ecran_width = displayMetrics.widthPixels;

		/////gestion si caméra devant ou caméra de derrière

		if (int_camera_0_1 % 2 == 0) {

			/////affectation correcte des sufaces des Callbacks

			mSurfaceHolder_2.removeCallback(this);
			// Swapping callbacks means only the active camera's holder drives surfaceCreated and
			// surfaceChanged.
			mSurfaceHolder_1.addCallback(this);

			/**** redéfinition de la dimension des fenetres de SurfaceView ****/

			RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(ecran_width - 120, ecran_width - 120);

			// The active view becomes a square of screen width minus 120 pixels. For example, 1080
			// gives 960 by 960, and the other view is 120 by 120.
			xml_SurfaceView_1.setLayoutParams(params_1);

			RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams (120 , 120 ) ;

			xml_SurfaceView_2.setLayoutParams(params_2);

		} else if (int_camera_0_1  % 2 == 1) {

			/////affectation correcte des sufaces des Callbacks

			mSurfaceHolder_1.removeCallback(this);
			mSurfaceHolder_2.addCallback(this);

			/**** redéfinition de la dimension des fenetres de SurfaceView ****/

			RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(120 , 120);

			xml_SurfaceView_1.setLayoutParams(params_1);

			RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(ecran_width - 120, ecran_width - 120);

			xml_SurfaceView_2.setLayoutParams(params_2);

		}

		//// on d'abord, on resize la surface pour pouvoir ouvrir la caméra par la suite

		fct_changer_dim_surface();

		/// ouverture de la camera que si elle n'est pas déjà ouverte
		
		fct_afficher_msg_me("------fonction open camera") ;

		// openCamera is asynchronous. mCameraDevice is set later in onOpened, on the main looper
		// through new Handler().
		if (int_state_opened == 0) {

			// With a single camera, entry 0 is opened for either parity. With zero cameras nothing
			// is opened.
			if (int_numberOfCameras == 1) {

				mCameraManager.openCamera(mCameraIDsList[0], mCameraStateCB, new Handler());
				fct_afficher_msg_me("------fonction open camera ------ opening the only camera") ;

			}

			if (int_numberOfCameras >= 2) {
				
				// Entries 0 and 1 of the id list taken in onCreate map to parities 0 and 1.
				if (int_cam == 0) {
					
					mCameraManager.openCamera(mCameraIDsList[0] , mCameraStateCB , new Handler()) ;
					fct_afficher_msg_me("------fonction open camera ------ opening camera 0") ;
				
				}
				
				if (int_cam == 1) {
					
					mCameraManager.openCamera(mCameraIDsList[1] , mCameraStateCB , new Handler()) ;
					fct_afficher_msg_me("------fonction open camera ------ opening camera l") ;

				}
			}
		}

		if (mCameraDevice == null) {
			
			fct_afficher_msg_me("------fonction open camera ------ mCameraDevice null") ;
			
		}

		if (mCameraManager == null) {
			
			fct_afficher_msg_me("------fonction open camera ------ mCameraManager null") ;
			
		}

		if (mCameraStateCB == null) {

			fct_afficher_msg_me("------fonction open camera ------ mCameraStateCB null") ;
			
		}

		fct_afficher_msg_me("------fonction open camera ------ test") ;

	}

	///// fonction d'affichage des messages dans le log
	private void fct_afficher_msg_me (String str_erreur) {
		
		try {
			// Every message shares TAG with the " FBC : " prefix; fct_afficher_msg_me_2 uses "
			// FBC_2 : ".
			Log.v(TAG ," FBC : " + str_erreur);
		} catch (Exception e) {
			
		}
		
	}

	private void fct_afficher_msg_me_2 (String str_erreur) {
		
		try {
			Log.v(TAG ," FBC_2 : " + str_erreur);
		} catch (Exception e) {
			
		}
		
	}
		
}

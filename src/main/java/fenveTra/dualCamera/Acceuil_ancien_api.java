/*
 * Runs a capture screen on the old android.hardware.Camera API that takes one picture from each
 * camera in turn, with its buttons wired only on SDK levels below 21. A click on the capture
 * button photographs the active camera. With two or more cameras, polling threads wake every 350
 * ms and post a check to the UI thread; once the previous JPEG is both written and reported by the
 * media scanner, the check switches to the next camera id and captures again. Which camera id and
 * which of three preview surfaces are active both follow from one shared counter taken modulo the
 * camera count. When every camera has delivered a picture, the paths and file names go to the
 * Deuxieme activity.
 */
package fenveTra.dualCamera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Acceuil_ancien_api extends Activity implements SurfaceHolder.Callback {

	/**
	 * Static handle to the running instance, overwritten by each onCreate run.
	 */
	public static Activity acceuil_ancien_api_1 = null;

	RelativeLayout RelativeLayout_surface_1,RelativeLayout_surface_2 ,RelativeLayout_surface_3 ,RelativeLayout_surface_invisible ;
	Button button_take_picture, button_reverse_camera, button_flashlight,button_reset;
	private ImageView imageView;
	/**
	 * Press counter of the flash button; only its parity matters: odd selects torch mode for
	 * camera id 0, even selects flash off.
	 */
	private int int_flash_is_on_off = 0;
	TextView label_minimum_2_cameras;
	

	private final String tag= "VideoServer";
	SurfaceView surfaceView,surfaceView_2,surfaceView_3,surfaceView_invisible;
	SurfaceHolder surfaceHolder,surfaceHolder_2,surfaceHolder_3,surfaceHolder_invisible;
	/**
	 * The single open camera, or null between a release and the next open; each open in this class
	 * goes through fct_parametre_et_surface_ancien_api.
	 */
	Camera camera;
	

	Camera.PictureCallback rawCallback;
	Camera.ShutterCallback shutterCallback;
	Camera.PictureCallback jpegCallback;

	private FileOutputStream file_output_stream;
	private File file_picture_taken;
	/**
	 * Count of consecutive capture callbacks that delivered null data; while it is non-zero,
	 * SavePicture_ancien_api reuses the name already picked for the current camera.
	 */
	int int_no_data = 0;
	int int_taken_0 = 0;
	int int_taken_1  = 0;
	int int_nombre_of_taken = 0;
	/**
	 * Ever-growing index of the active camera. Taken modulo int_numberOfCameras it gives the id
	 * passed to Camera.open and picks the preview surface; its parity picks the JPEG rotation and
	 * the flash button visibility.
	 */
	int int_camera_0_ou_1 = 0;
	int int_button_reverse = 0;
	/**
	 * Sleep in milliseconds between two checks of each polling capture thread.
	 */
	int int_valeur_des_thread= 350;
	/**
	 * Save state of the last capture: 0 nothing saved, 2 callback running, 1 written; the polling
	 * threads set it back to 0 before opening the next camera.
	 */
	int int_if_picture_saved=0;
	/**
	 * Set to 1 asynchronously by the media scanner listener; the polling threads wait for it
	 * together with int_if_picture_saved.
	 */
	int int_if_picture_scaned=0;
	/**
	 * This flag and the two per-thread flags below keep the polling loops alive; the callback
	 * clears all three at the end of a run, and the third-camera thread clears int_thread_pic_2
	 * when it takes over.
	 */
	int int_do_thread = 0;
	int int_thread_pic_2 = 0;
	int int_thread_pic_3 = 0;
	int int_stop_thread_take_picture = 0;
	/**
	 * Set to 1 by the capture button; SavePicture_ancien_api makes a new file name only while it
	 * is 1.
	 */
	int int_take_2_pictures = 0;
	/**
	 * Pictures written in the current run; the threads compare it with 1 and 2 to know whose turn
	 * it is, and reaching int_numberOfCameras ends the run.
	 */
	int int_pictures = 0;
	int int_numberOfCameras;

	String string_app_name = "FenveTra-DualCamera";


    /**
     * Bare file names of the last picture from camera ids 0, 1 and 2 (ids 2 and above share
     * fname_2), sent as extras to Deuxieme.
     */
    String fname_0="";
    String fname_1="";
    String fname_2="";

private static final int REQUEST_ID_IMAGE_CAPTURE   = 100;
private static final int REQUEST_ID_VIDEO_CAPTURE   = 101;
private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    /**
     * Full storage paths parsed as Uri, one per camera id, filled together with the matching fname
     * field.
     */
    public Uri  uri_taken_0 ;
	public  Uri  uri_taken_1 ;
	public  Uri  uri_taken_2 ;


	Thread thread_take_picture_2,thread_take_picture_3 ;

@Override
public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

	// Publishes this instance through the static handle.
	acceuil_ancien_api_1 = this;

	// supprimer l'ancienne activité

	try {
		// Closes the activities held in static fields of two other classes; any exception, such as
		// one from a field not yet set, is only logged.
		Debut.Debut_1.finish();
	} catch (Exception E) {
		Log.i("Acceuil - closing debut - error  "," up-alta : erreur : "+E);
	}

	try {
		Deuxieme.deuxieme_1.finish();
	} catch (Exception E) {
		Log.i("Acceuil - closing deuxieme - error  "," up-alta : erreur : "+E);
	}



		setContentView(R.layout.activity_acceuil_ancien);

		// trouver les labels ...
		label_minimum_2_cameras = findViewById(R.id.label_minimum_2_cameras);

		RelativeLayout_surface_1=findViewById(R.id.RelativeLayout_surface_1);
		RelativeLayout_surface_2=findViewById(R.id.RelativeLayout_surface_2);
		RelativeLayout_surface_3=findViewById(R.id.RelativeLayout_surface_3);
		RelativeLayout_surface_invisible=findViewById(R.id.RelativeLayout_surface_invisible);
		// trouver les boutons

		button_take_picture = findViewById(R.id.button_take_picture);
		button_reverse_camera = findViewById(R.id.button_reverse_camera);
		button_flashlight = findViewById(R.id.button_flashlight);
		button_reset = findViewById(R.id.button_reset);


		surfaceView = findViewById(R.id.surfaceViewCamera);
		surfaceView_2 = findViewById(R.id.surfaceViewCamera_2);
		surfaceView_3 = findViewById(R.id.surfaceViewCamera_3);
		surfaceView_invisible = findViewById(R.id.surfaceViewCamera_invisible);



		// récuperer la résolution de l'écran ...
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int ecran_height = metrics.heightPixels;
		int ecran_width  = metrics.widthPixels;

		// Définir la résoulution des surface en fcontion de la résolution de l'écran...
		button_reverse_camera.getLayoutParams().width =  170;
		// Fixed 170 px squares for the three control buttons, whatever the screen size.
		button_reverse_camera.getLayoutParams().height =  170;
		button_flashlight.getLayoutParams().width =  170;
		button_flashlight.getLayoutParams().height =  170;
		button_reset.getLayoutParams().width =  170;
		button_reset.getLayoutParams().height =  170;

		// The main surface spans the full screen width; the two small ones get half of it each.
		RelativeLayout_surface_1.getLayoutParams().width =  ecran_width;
		// Sizes are in raw pixels taken from the screen height. For a 1920 px height, the main
		// surface gets 960 - 220 = 740 and the two small ones get 960 - 420 = 540. The small ones
		// keep at least an eighth of the height, e.g. 100 px on an 800 px screen.
		RelativeLayout_surface_1.getLayoutParams().height =  ecran_height/2 - 220 ;

		RelativeLayout_surface_2.getLayoutParams().width =  ecran_width/2;
		RelativeLayout_surface_2.getLayoutParams().height =  Math.max(ecran_height/2 - 420, ecran_height/8) ;

		RelativeLayout_surface_3.getLayoutParams().width =  ecran_width/2;
		RelativeLayout_surface_3.getLayoutParams().height =  Math.max(ecran_height/2 - 420, ecran_height/8);

		RelativeLayout_surface_invisible.getLayoutParams().height =  ecran_height/2-420 ;
		RelativeLayout_surface_invisible.getLayoutParams().height =  ecran_height/2-420 ;
		// The fourth surface is sized but hidden, and no holder callback is registered for it.
		RelativeLayout_surface_invisible.setVisibility(View.GONE);

		// ajouter des traitements selon la version Android de l'utilisateur ...

			//Continuer uniquement si la version android de l'utilisation est inférieure à 21
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				// The label is hidden and the button listeners are set only on this branch; on SDK
				// 21 and above the label stays visible and no listener is set here.
				label_minimum_2_cameras.setVisibility(View.GONE);
				int_numberOfCameras = Camera.getNumberOfCameras();

		// réinitialiser les caméra, flash et rotations !!!!!!
		button_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Log.i("Button reset "," up-alta : button click ");

				stop_camera_ancien_api();
				// Zeroing the index makes the checks below open camera id 0 on the main surface.
				int_camera_0_ou_1 = 0;
				int_button_reverse = 0;
				int_flash_is_on_off = 0;
				int_if_picture_saved=0;
				int_if_picture_scaned=0;
				int_pictures=0;

				// Dispatch used throughout: camera id is the index modulo the camera count; id 0
				// previews on the main surface, id 1 on the second, ids 2 and up on the third.
				// Example with 3 cameras and index 4: 4 % 3 = 1, so camera 1 on surfaceHolder_2.
				if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder, 1);
				}
				if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_2, 1);
				}
				if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_3, 1);
				}

			}
		});


		// changer de caméra

		button_reverse_camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Log.i("Button reverse "," up-alta : button click ");
				// Each press moves to the next id. With 2 cameras, index 1 opens camera 1 on
				// surface 2, and index 2 gives 2 % 2 = 0, back to camera 0 on the main surface.
				int_camera_0_ou_1 = int_camera_0_ou_1 + 1;
				int_button_reverse = int_button_reverse + 1;

				stop_camera_ancien_api();

				if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder, 1);
				}

				if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_2, 1);

				}
				if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_3, 1);
				}
			}
		});

		button_flashlight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Log.i("Button flash"," up-alta : button click ");
				int_flash_is_on_off = int_flash_is_on_off + 1;

				// The active camera is reopened so fct_parametre_et_surface_ancien_api applies the
				// new flash parity; flash mode is only set while camera id 0 is active.
				stop_camera_ancien_api();

				if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder, 1);
				}
				if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_2, 1);
				}
				if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_3, 1);
				}


			}
		});


			button_take_picture
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Log.i("Button take 2 pictures "," up-alta : button click ");

						// Si la caméra contenant dans la variable camera n'est
						// pas à null ...
						// Alors ....

						if (camera != null) {

						Log.i(tag, "up-alta : camera not null");

						// Arms a run: these flags allow new file names in SavePicture_ancien_api
						// and keep both polling loops alive.
						int_take_2_pictures = 1;
						int_do_thread = 1;
						int_thread_pic_2 =1;
						int_thread_pic_3 =1;

					// The first picture comes from whichever camera is active at the click, not
					// necessarily id 0.
					SavePicture_ancien_api(1);

			button_take_picture.setVisibility(View.GONE);

				// Thread de la deuxième caméra
			if (int_numberOfCameras >= 2) {
				// A new thread is made on each click. It sleeps int_valeur_des_thread ms, then
				// posts a check to the UI thread, which does the camera switch.
				thread_take_picture_2 = new Thread() {
					@Override
					public void run() {
						// The loop ends when the run is reset (int_do_thread 0), when the
						// third-camera thread takes over (int_thread_pic_2 0), or once
						// int_pictures reaches the camera count.
						while (int_pictures < int_numberOfCameras & int_do_thread == 1 & int_thread_pic_2 == 1) {
							try {
								Thread.sleep(int_valeur_des_thread);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// If picture saved and scanned &
												// Nombre of pictures = 1
												// Do nex camera and take picture

												Log.i("Thread cameras 2 ", " up-alta : doing 1");

												// Turn of the second camera: picture one must be
												// both written and scanned before switching, so the
												// scan of that file completes before the camera
												// changes.
												if (int_if_picture_saved==1 & int_if_picture_scaned==1 & int_pictures == 1) {
													Log.i("Thread cameras 2 ", " up-alta : doing 2");

													// Advancing the index picks the next camera; from
													// index 0 with 2 cameras, 1 % 2 = 1 opens camera 1
													// on surfaceHolder_2.
													int_camera_0_ou_1 = int_camera_0_ou_1 + 1;
													// Stop et relancer les év.

													stop_camera_ancien_api();
													// Cleared so later checks cannot fire again for the
													// same picture while int_pictures is still 1; they
													// return to 1 only after the new picture is written
													// and scanned.
													int_if_picture_saved = 0;
													int_if_picture_scaned = 0;

													// Paramétrer les caméra
													// Paramétrer la caméra selon l'orientation
													// et envoyer vers les surfaces
													if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
														fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder, 1);
													}
													if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
														fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_2, 1);
													}
													if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
														fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_3, 1);
													}


													// Sauvegarder l'image
													SavePicture_ancien_api(1);
												}

											}
										});


									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				};

				thread_take_picture_2.start();
			}

			// Thread de la troisième caméra
			if (int_numberOfCameras >= 3) {
				// Same polling as the second-camera thread, but it acts once two pictures are
				// done.
				thread_take_picture_3 = new Thread() {
					@Override
					public void run() {
						while (int_pictures < int_numberOfCameras & int_do_thread == 1 & int_thread_pic_3 == 1) {
							try {
								Thread.sleep(int_valeur_des_thread);

								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Turn of the third camera, after picture two is
												// written and scanned. The interrupt wakes the
												// second thread from its sleep; its
												// InterruptedException is caught inside the loop,
												// and the cleared int_thread_pic_2 stops that loop
												// at its next check.
												if (int_if_picture_saved==1 & int_if_picture_scaned==1 & int_pictures == 2) {
													// arrêter le premier thread ...
													thread_take_picture_2.interrupt();
													int_thread_pic_2 =0 ;
													int_camera_0_ou_1 = int_camera_0_ou_1 + 1;
													// Stop et relancer les év.

													stop_camera_ancien_api();
													int_if_picture_saved = 0;
													int_if_picture_scaned = 0;

													// Paramétrer les caméra
													// Paramétrer la caméra selon l'orientation
													// et envoyer vers les surfaces
													if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
														fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder, 1);
													}
													if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
														fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_2, 1);
													}
													if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
														fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_3, 1);
													}

													// Sauvegarder l'image
													SavePicture_ancien_api(1);
												}

											}
										});

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				};
				thread_take_picture_3.start();
			}

		}

	}

   });

		}

		
		// Each of the three visible holders reports to this activity, so a change on any of them
		// reaches surfaceChanged.
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
	
		surfaceHolder_2 = surfaceView_2.getHolder();
		surfaceHolder_2.addCallback(this);
		
		surfaceHolder_3 = surfaceView_3.getHolder();
		surfaceHolder_3.addCallback(this);

	}

    /**
     * Starts Deuxieme from a short-lived thread, passing for each camera id below the camera
     * count, up to three, the stored path as a string and the bare file name.
     */
    public void fct_envoyer(){

		try {

			Thread thread_recreate_activity = new Thread() {
				@Override
				public void run() {
					try {

						// The 100 ms wait happens off the UI thread; the Intent is built and
						// started on it.
						Thread.sleep(100);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
                                        Intent intent = new Intent(Acceuil_ancien_api.this, Deuxieme.class);
										Log.i("fct envoyer", "up-alta : start intent envoyer");

										// Extra keys end in the camera id; with 2 cameras only the
										// _0 and _1 extras are sent.
										if (int_numberOfCameras >= 1) {
											intent.putExtra("str_extra_uri_0", uri_taken_0.toString());
											intent.putExtra("str_fname_0", fname_0);
										}

										if (int_numberOfCameras >= 2) {
											intent.putExtra("str_extra_uri_1", uri_taken_1.toString());
											intent.putExtra("str_fname_1", fname_1);
										}

										if (int_numberOfCameras >= 3) {
											intent.putExtra("str_extra_uri_2", uri_taken_2.toString());
											intent.putExtra("str_fname_2", fname_2);
										}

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
			thread_recreate_activity.start();

		}catch (Exception e){
			Log.i("fct envoyer", " up-alta :  error : "+e);
		}
	}

		// ******************************************
		// *********** fct surfaceCreated ***********
		// ******************************************
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		}
	
		// *******************************************
		// ********* fct surfaceChanged **************
		// *******************************************

	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		Log.i("Surface changed"," up-alta : update : surface changed");
		
		// Below API 23 any change of a registered surface closes and reopens the camera. The
		// holder argument is not used: the camera goes to the surface chosen by the index,
		// whichever of the three changed.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			try {

				stop_camera_ancien_api();

			} catch (Exception e1) {
				
			}

			System.gc();
			try {

				if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder, 1);
				}
				if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_2, 1);
				}
				if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
					fct_parametre_et_surface_ancien_api(int_camera_0_ou_1 % int_numberOfCameras, surfaceHolder_3, 1);
				}

			} catch (Exception e1) {

				Log.i("Surface changed - error"," up-alta : catch error");
			}

		}
	
	
	}
	
		// *******************************************
		// ********** fct surfaceDestroy *************
		// *******************************************

		
	// The camera is released with its surface; surfaceChanged opens it again when a surface
	// comes back.
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stop_camera_ancien_api();
	}

		// *******************************************
		// ************** fct onResume **************
		// *******************************************

	
	@Override
	protected void onResume() {
		super.onResume();
		onCreate(null);
	}
	
		// *******************************************
		// ************ fct stop camera **************
		// *******************************************


	private void stop_camera_ancien_api() {
		// Does nothing without a camera. Once released, the camera is null until
		// fct_parametre_et_surface_ancien_api opens a new one.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}


	// Paramétrer la caméra selon l'orientation
	// Et envoyer vers les surfaces
	
	public void fct_parametre_et_surface_ancien_api(int int_0_1,SurfaceHolder surface,int int_forte_resolution ) 
	{
		
		
		// The previous camera must be released before Camera.open, or the open fails.
		try {
			stop_camera_ancien_api();
		} catch (Exception e) {
		}
		
		   // Opens camera id int_0_1 with a 176x144 preview shown in portrait, then sets the JPEG
		   // rotation, the flash mode and, when int_forte_resolution is 0, the picture size, and
		   // finally starts the preview on the given surface.
		   try {
			   
			    // Open the cam
			    camera = Camera.open(int_0_1);
			   
			    Camera.Parameters param_cam = camera.getParameters();
			    
			    // Paramètre de la résolution de la preview
				param_cam.setPreviewSize(176,144);


				// Paramétrer l'orientation de la preview
			    camera.setDisplayOrientation(90);
			                                   
			   
			    // JPEG rotation follows the parity of the running index, not the camera id: with 3
			    // cameras, index 2 opens camera 2 and gets 90 like camera 0.
			    if ( int_camera_0_ou_1 % 2 == 0 ) 
				    {
				    	param_cam.set("rotation",90);
				    }
			    
			    if ( int_camera_0_ou_1 % 2 == 1) 
				    {
				    param_cam.set("rotation",270);
				    }
			    
			    // ON/OFF si caméra 0 ou 1
			    // et Off flashlight si caméra 1
			    
			    if ( int_0_1 == 0 & int_flash_is_on_off  % 2 == 0) 
				    {
				   	// Flash mode is set only for camera id 0; other ids keep the flash mode their
				   	// parameters report.
				   	param_cam.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);	
				    }
			    
			    if ( int_0_1 == 0 & int_flash_is_on_off  % 2 == 1) 
				    {
				    param_cam.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				    }
			    
			    // The flash button is shown for even index values and hidden for odd ones.
			    if(int_camera_0_ou_1 % 2 == 0)
			    {
			    	button_flashlight.setVisibility(View.VISIBLE);
			    }
			    if(int_camera_0_ou_1 % 2 == 1)
			    {
			    	button_flashlight.setVisibility(View.GONE);
			    }
			    
			    // Forte résolution for picture
			    
			    if(int_forte_resolution == 0)
			    {
			    	// The picture size is changed only when int_forte_resolution is 0, to the
			    	// first entry of the supported list; every call in this class passes 1.
			    	List<Camera.Size> list_sizes_cam = param_cam.getSupportedPictureSizes();
			    	
			    	for (Camera.Size size : list_sizes_cam)
				    {
				    }
			    
			    	param_cam.setPictureSize(list_sizes_cam.get(0).width,list_sizes_cam.get(0).height);
			    }
			    
			    // upadte et définitions des paramètres et résolution
			    camera.setParameters(param_cam);
			    
			    // Preview display and start preview
			    try
			    {
			    	// A failure here is only logged; the camera stays open and assigned to the
			    	// field.
			    	camera.setPreviewDisplay(surface);
			    	camera.startPreview();
			    }
			    catch(Exception e)
			    {
				    Log.i(tag, "up-alta : first error"+ e);
			    }
	        }
		   
		    catch(Exception e)
		    {
			    Log.i(tag, "up-alta : second error"+ e);
			    // camera is null when the open itself failed, e.g. a camera in use elsewhere.
			    if (camera != null) {
			    	camera.stopPreview();
			    	camera.release();
			    	camera = null;
			    }
		    }
	}


    // *******************************************************************************************************
	// ************************** Fonction picture call back - Sauvegarder photo  ***************************
	// *******************************************************************************************************

	// Save picture fct
    private void SavePicture_ancien_api(final int int_is_to_save){

		// Prepares the output file and starts a capture whose JPEG pictureCallback writes. The
		// stream is opened before takePicture because the callback writes into it.
		try {

			String root = Environment.getExternalStorageDirectory().toString();
			// Timestamp to the second; pictures taken in the same second still differ by their _0,
			// _1 or _2 suffix.
			String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			String fname = "";

			// A new name is made only on a first attempt during an armed run. Example: index 3
			// with 2 cameras gives 3 % 2 = 1, so the file ends in _1.jpg and fname_1 and
			// uri_taken_1 are replaced.
			if (int_is_to_save == 1 & int_take_2_pictures==1 & int_no_data==0 ) {

				if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
					fname = "DC_" + var_timestamp + "_0.jpg";
					fname_0= fname;
					uri_taken_0 = Uri.parse(root + "/" + string_app_name + "/" + "DC_" + var_timestamp + "_0.jpg");

				}
				if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
					fname = "DC_" + var_timestamp + "_1.jpg";
					fname_1= fname;
					uri_taken_1 = Uri.parse(root + "/" + string_app_name + "/" + "DC_" + var_timestamp + "_1.jpg");

				}
				if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
					fname = "DC_" + var_timestamp + "_2.jpg";
					fname_2= fname;
					uri_taken_2 = Uri.parse(root + "/" + string_app_name + "/" + "DC_" + var_timestamp + "_2.jpg");
				}
			} else {

				// Pas de données reçues : réutiliser le nom de fichier déjà choisi
				if (int_no_data != 0) {
					if (int_camera_0_ou_1 % int_numberOfCameras == 0) {
						fname = fname_0;
					}
					if (int_camera_0_ou_1 % int_numberOfCameras == 1) {
						fname = fname_1;
					}
					if (int_camera_0_ou_1 % int_numberOfCameras >= 2) {
						fname = fname_2;
					}


				}
				else{
					Log.i(" nadir saving else ","up-alta : int_is_to_save : "+int_is_to_save);
				}

			}


			File myDir = new File(root + "/" + string_app_name + "/");
			// Creates the app folder under external storage if absent; a file of the same name is
			// deleted before a new stream is opened on it.
			myDir.mkdirs();
			File file = new File(myDir, fname);
			file_picture_taken = file;
			if (file.exists())
				file.delete();

			// A retry after null data reuses the name; the stream of the attempt before is closed.
			if (file_output_stream != null) {
				file_output_stream.close();
			}
			// The stream stays open in the field until the callback writes and closes it.
			file_output_stream = new FileOutputStream(file);


			// prendre l'image
			camera.takePicture(null, null, pictureCallback); // enregistrer

			Log.i("fct sauvegarde ", "up-alta : camera just taked picture");

			// int_is_to_save only selects the log line here; the capture is started either way.
			if (int_is_to_save == 0) {
				Log.i(" nadir saving ", "up-alta : this picture should not be saved");
			}
			if (int_is_to_save == 1) {
				Log.i(" nadir saving ", "up-alta : this picture must be saved");
			}


		} catch (Exception e1) {

			// When anything above throws, for example takePicture on a null camera, no capture is
			// started and the flags keep their values.
			Log.i(" fct sauvegarde - catch error", "up-alta : no call back why ?");


		}
	}

	/**
	 * Writes the JPEG bytes into the stream opened by SavePicture_ancien_api and counts the
	 * picture. It then either leaves the next switch to the polling threads or, after the last
	 * camera, ends the run and starts Deuxieme.
	 */
	Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

		Log.i("fct picture call back", "up-alta : on picture taken etape 1");

		// Guard against re-entry. 2 marks a callback in progress, 1 a saved file, 0 nothing saved,
		// and any call that finds 2 is only logged.
		if( int_if_picture_saved != 2){

			int_if_picture_saved = 2;

			if (data != null) {
				Log.i("fct picture call back", "up-alta : data found");
				try {
					// Without an open stream the bytes are dropped and int_if_picture_saved stays
					// at 2.
					if (file_output_stream != null) {
						file_output_stream.write(data);
						file_output_stream.flush();
						file_output_stream.close();
						file_output_stream = null;
						System.gc();
						int_if_picture_saved = 1;

						// Envoyer l'image a la gallerie, once its data is written
						MediaScannerConnection.scanFile(Acceuil_ancien_api.this,
								new String[] { file_picture_taken.toString() }, null,
								new MediaScannerConnection.OnScanCompletedListener() {
									@Override
									public void onScanCompleted(String path, Uri uri) {
										Log.i(" fct sauvegarde - scanner", "up-alta : path : " + path + ":");
										Log.i(" fct sauvegarde - scanner", "up-alta : uri : " + uri);
										int_if_picture_scaned = 1;

									}

								});

						// int_pictures rises at once while the scan finishes later, which is why
						// the threads check both flags.
						int_pictures++;
						int_no_data=0;

						Log.i("fct picture call back", "up-alta : int_pictures : " + int_pictures);

						// Last camera done, e.g. with 2 cameras the second write makes
						// int_pictures 2. Counters and thread flags are cleared, which also ends
						// both polling loops, and fct_envoyer starts the next screen.
						if (int_pictures == int_numberOfCameras) {

							int_pictures=0;
							int_take_2_pictures = 0;
							int_do_thread = 0;
							int_thread_pic_2 = 0;
							thread_take_picture_2 = null;
							int_thread_pic_3 = 0;
							thread_take_picture_3 = null;
							Log.i("fct picture call back", "up-alta : finish --> now stop thread, and send");
							fct_envoyer();
						}

					}
				} catch (Exception e) {
					Log.i("fct picture call back - error", "up-alta : error");
				}
				// This camera is the callback parameter, which hides the field, so the preview
				// restarts on the camera that delivered the data.
				camera.startPreview();


			} else {
				// Null data: the counter makes the retried SavePicture_ancien_api reuse the
				// current file name, and int_if_picture_saved returns to 0 so the next callback
				// passes the guard. Each null delivery starts one more capture.
				int_no_data=int_no_data+1;
				Log.i("fct picture call back", "up-alta : no data : "+int_no_data);
				int_if_picture_saved = 0;
				camera.startPreview();
				try{
					SavePicture_ancien_api(1);
				}catch (Exception e){
					Log.i("fct picture call back - error", "up-alta : error resave picture "+e);

				}

			}
		}
		else{
			Log.i("la fct picture call back", "up-alta : essaye d'access avec int_if_picture_saved == 2 ");
		}

	}
};


}

/*
 * Receives two picture URIs and file names in its launch extras, lets the user choose a mode from
 * button panels, and starts Troisieme with those extras plus the chosen mode string. When no
 * "reverse" extra is present, onCreate decodes both pictures, shrinks any whose pixel count
 * exceeds 0.9 of the memory figure read from /proc/meminfo, writes each as a JPEG copy under the
 * app folder on external storage and repoints its URI field at that copy, so later calls to
 * fct_envoyer_mode forward the copy's path. With a "reverse" extra, loading is skipped and a
 * background thread forwards the paired mode once after 2.5 seconds. Banner and interstitial ads
 * load alongside, with a capped retry thread for failed interstitials, and onDestroy stops both
 * threads.
 */
package fenveTra.dualCamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Deuxieme extends Activity{

	String string_app_name = "Acme-DualCamera";
	/**
	 * Set to this instance at the start of onCreate; onCreate itself uses the matching static
	 * fields of Acceuil_ancien_api, Pick_2_pictures and Troisieme to finish those screens.
	 */
	public static Activity deuxieme_1 = null;
	RelativeLayout RelativeLayout_child_2_1;
	RelativeLayout RelativeLayout_child_2_2;
	RelativeLayout RelativeLayout_child_2_3;
	Button button_mode_1;
	Button button_mode_2;
	Button button_mode_3;
	Button button_mode_1_1;
	Button button_mode_1_2;
	Button button_mode_1_3;
	Button button_mode_1_4;
	Button button_mode_2_1;
	Button button_mode_2_2;
	Button button_mode_2_3;
	TextView text_0;
	TextView text_1;
	TextView text_text;
	/**
	 * These start as the received URIs; after a successful save in sauvegarder_mini_copy,
	 * uri_taken_0 and uri_taken_1 hold the plain path of the saved copy instead.
	 */
	Uri uri_taken_0;
	Uri uri_taken_1;
	Uri uri_taken_2;
	/**
	 * Reloads made after interstitial load failures; the listener and the retry thread stop
	 * reloading once it reaches 3.
	 */
	int int_interstitial = 0;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	public Bitmap bitmap_img_0;
	public Bitmap bitmap_img_1 = null;
	public Bitmap bitmap_result;
	/**
	 * Origin of the launch as read from the extras; "2" sends Back to Pick_2_pictures and any
	 * other value to Debut. It is forwarded unchanged to Troisieme.
	 */
	String str_intent_from_camera_ou_pick = "0";
	Intent intent_received;
	Bundle bundle_received;
	/**
	 * Last number on the first line of /proc/meminfo, used as the pixel budget when shrinking the
	 * two pictures.
	 */
	long long_total_memory;
	/**
	 * Checked for 0 so the reverse action sends the paired mode once, even though its thread keeps
	 * waking afterwards.
	 */
	int int_thread_reverse = 0;
	Thread thread_reverse;
	Thread thread_failed_interstitial;
	/**
	 * The text "null" marks a name that was not taken from the extras.
	 */
	String fname_0_received = "null";
	String fname_1_received = "null";
	String fname_2_received = "null";

	/**
	 * Order matters: the extras fill the URI and name fields before both the reverse thread and
	 * the picture loading at the end read them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deuxieme_1 = Deuxieme.this;
		setContentView(R.layout.activity_deuxieme);
		// Each try finishes the screen held in another class's static field; if that field holds
		// no screen the call throws, the error is only logged, and onCreate goes on.
		try
		{
			Acceuil_ancien_api.acceuil_ancien_api_1.finish();
		}
		catch (Exception e)
		{
			Log.i("Deuxieme - closing acceuil - error  "," acme : erreur : " + e);
		}
		try
		{
			Pick_2_pictures.pick_2_pictures_1.finish();
		}
		catch (Exception e)
		{
			Log.i("Deuxieme - closing pick 2 pictures - error  "," acme : erreur : " + e);
		}
		try
		{
			Troisieme.troisieme_1.finish();
		}
		catch (Exception e)
		{
			Log.i("Deuxieme - closing troisieme - error  "," acme : erreur : " + e);
		}

		// MobileAds.initialize is called again below, outside this try, so the interstitial is
		// still set up when the banner setup throws.
		final String str_value_app_id_admob = getString(R.string.app_id_admob);
		String str_value_code_admob_banner = getString(R.string.code_admob_banner);
		String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
		try {
			MobileAds.initialize(this, str_value_app_id_admob);
			AdView newAdView = new AdView(this);
			newAdView.setAdSize(AdSize.BANNER);
			newAdView.setAdUnitId(str_value_code_admob_banner);
			mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (Exception ex0) {
			ex0.printStackTrace();
		}
		MobileAds.initialize(this, str_value_app_id_admob);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// This reload counts toward the same cap of 3 as the retries below
				if(int_interstitial < 3) {
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
					int_interstitial = int_interstitial + 1;
				}
				// Retries loading the interstitial every 15 seconds until 3 loads are done. A later
				// failure replaces this thread, and onDestroy interrupts it.
				if (thread_failed_interstitial != null) {
					thread_failed_interstitial.interrupt();
				}
				thread_failed_interstitial = new Thread() {
					@Override
					public void run() {
						while (!isInterrupted() && int_interstitial < 3) {
							try {
								// The sleep comes before each reload, so this thread's first
								// reload happens 15 seconds after the failure; the loop does not
								// stop when a load succeeds, only on interrupt or once the count
								// reaches 3.
								Thread.sleep(15000);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// runOnUiThread runs its Runnable at once when already on
										// the UI thread, so this inner call adds no further delay.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The counter is never reset and is only touched on
												// the UI thread. It caps every reload after a
												// failure, the immediate ones included.
												if(int_interstitial < 3) {
													mInterstitialAd.loadAd(new AdRequest.Builder().build());
													int_interstitial = int_interstitial + 1;
												}
											}
										});
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
								// Interrupting during the sleep clears the interrupt flag and
								// throws; calling interrupt() again sets the flag so the while
								// test ends the loop.
								interrupt();
							}
						}
					}
				};
				// Example: a first failure reloads at once (count 1); this thread then reloads
				// after 15 s (2) and 30 s (3), and the loop ends once it sees 3. A failure in
				// between replaces the thread, and its immediate reload also counts.
				thread_failed_interstitial.start();
			}
			@Override
			public void onAdOpened() {
			}
			public void onAdClicked() {
			}
			@Override
			public void onAdLeftApplication() {
			}
			@Override
			public void onAdClosed() {
				// A fresh ad is requested each time one is closed, so the next mode button has one
				// to show; this reload is not counted in int_interstitial.
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});


		button_mode_1 = findViewById(R.id.button_mode_1);
		button_mode_2 = findViewById(R.id.button_mode_2);
		button_mode_3 = findViewById(R.id.button_mode_3);
		button_mode_1_1 = findViewById(R.id.button_mode_1_1);
		button_mode_1_2 = findViewById(R.id.button_mode_1_2);
		button_mode_1_3 = findViewById(R.id.button_mode_1_3);
		button_mode_1_4 = findViewById(R.id.button_mode_1_4);
		button_mode_2_1 = findViewById(R.id.button_mode_2_1);
		button_mode_2_2 = findViewById(R.id.button_mode_2_2);
		button_mode_2_3 = findViewById(R.id.button_mode_2_3);
		text_0 = findViewById(R.id.text_0);
		text_1 = findViewById(R.id.text_1);
		text_text = findViewById(R.id.text_text);
		RelativeLayout_child_2_1 = findViewById(R.id.RelativeLayout_child_2_1);
		RelativeLayout_child_2_2 = findViewById(R.id.RelativeLayout_child_2_2);
		RelativeLayout_child_2_3 = findViewById(R.id.RelativeLayout_child_2_3);

		// Buttons are square: top-level ones take a quarter and sub-mode ones a fifth of the
		// screen width less 70 px, so a 1080 px wide screen gives 1010/4 = 252 px and 1010/5 = 202
		// px.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int ecran_width = metrics.widthPixels;
		button_mode_1.getLayoutParams().width = (ecran_width-70)/4;
		button_mode_1.getLayoutParams().height = (ecran_width-70)/4;
		button_mode_2.getLayoutParams().width = (ecran_width-70)/4;
		button_mode_2.getLayoutParams().height = (ecran_width-70)/4;
		button_mode_3.getLayoutParams().width = (ecran_width-70)/4;
		button_mode_3.getLayoutParams().height = (ecran_width-70)/4;
		button_mode_1_1.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_1_1.getLayoutParams().height = (ecran_width-70)/5;
		button_mode_1_2.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_1_2.getLayoutParams().height = (ecran_width-70)/5;
		button_mode_1_3.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_1_3.getLayoutParams().height = (ecran_width-70)/5;
		button_mode_1_4.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_1_4.getLayoutParams().height = (ecran_width-70)/5;
		button_mode_2_1.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_2_1.getLayoutParams().height = (ecran_width-70)/5;
		button_mode_2_2.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_2_2.getLayoutParams().height = (ecran_width-70)/5;
		button_mode_2_3.getLayoutParams().width = (ecran_width-70)/5;
		button_mode_2_3.getLayoutParams().height = (ecran_width-70)/5;

		// All three panels and button_mode_3 start hidden, so at first only modes 1 and 2 can be
		// chosen.
		RelativeLayout_child_2_1.setVisibility(View.GONE);
		RelativeLayout_child_2_2.setVisibility(View.GONE);
		RelativeLayout_child_2_3.setVisibility(View.GONE);
		button_mode_3.setVisibility(View.GONE);

		// Modes 1 and 2 only switch which panel is visible; the sub-mode buttons inside them show
		// the interstitial and then start Troisieme with a mode ending in _1.
		button_mode_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RelativeLayout_child_2_1.setVisibility(View.VISIBLE);
				RelativeLayout_child_2_2.setVisibility(View.GONE);
				RelativeLayout_child_2_3.setVisibility(View.GONE);
			}
		});
		button_mode_1_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_1_1_1");
			}
		});
		button_mode_1_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_1_2_1");
			}
		});
		button_mode_1_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_1_3_1");
			}
		});
		button_mode_1_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_1_4_1");
			}
		});
		button_mode_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RelativeLayout_child_2_1.setVisibility(View.GONE);
				RelativeLayout_child_2_2.setVisibility(View.VISIBLE);
				RelativeLayout_child_2_3.setVisibility(View.GONE);
			}
		});
		button_mode_2_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_2_1_1");
			}
		});
		button_mode_2_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_2_2_1");
			}
		});
		button_mode_2_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mInterstitialAd.show();
				fct_envoyer_mode("mode_2_3_1");
			}
		});
		// Unlike modes 1 and 2, this button both shows its panel and starts Troisieme with
		// mode_3_1 right away.
		button_mode_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RelativeLayout_child_2_1.setVisibility(View.GONE);
				RelativeLayout_child_2_2.setVisibility(View.GONE);
				RelativeLayout_child_2_3.setVisibility(View.VISIBLE);
				fct_envoyer_mode("mode_3_1");
			}
		});

		try {
			// First line of /proc/meminfo holds the total memory
			RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
			String load = reader.readLine();
			// The loop keeps the last run of digits on the line, so for "MemTotal: 3870000 kB" the
			// value is 3870000; only IOException is caught around this parsing.
			Pattern p = Pattern.compile("(\\d+)");
			Matcher m = p.matcher(load);
			String value = "";
			while (m.find()) {
				value = m.group(1);
			}
			reader.close();

			double totRam = Double.parseDouble(value);
			long_total_memory = (long) totRam;


		} catch (IOException ex) {
			ex.printStackTrace();
		}

		try
		{
			Log.i(" deuxieme - etat", "acme : start get intent");
			intent_received = getIntent();
			bundle_received = intent_received.getExtras();
			if (bundle_received.containsKey("str_extra_from_camera_ou_pick"))
			{
				str_intent_from_camera_ou_pick = bundle_received.getString("str_extra_from_camera_ou_pick");
			}
			if (bundle_received.containsKey("str_extra_uri_0"))
			{
				uri_taken_0 = Uri.parse(bundle_received.getString("str_extra_uri_0"));
			}
			// A name is taken only when present and not the text "null"; a missing key gives the
			// default picture_1.jpg, while a key holding "null" leaves the field at "null".
			if (bundle_received.containsKey("str_fname_0") && !bundle_received.getString("str_fname_0").equals("null"))
			{
				fname_0_received = bundle_received.getString("str_fname_0");
			}
			if (!bundle_received.containsKey("str_fname_0"))
			{
				fname_0_received = "picture_1.jpg";
			}
			try
			{
				// A failure while filling this text view is ignored so the remaining extras are
				// still read.
				text_0.setText(String.valueOf(uri_taken_0));
			}
			catch (Exception e)
			{
			}
			if (bundle_received.containsKey("str_extra_uri_1"))
			{
				uri_taken_1 = Uri.parse(bundle_received.getString("str_extra_uri_1"));
			}
			if (bundle_received.containsKey("str_extra_uri_2"))
			{
				uri_taken_2 = Uri.parse(bundle_received.getString("str_extra_uri_2"));
			}
			if (bundle_received.containsKey("str_fname_1") && !bundle_received.getString("str_fname_1").equals("null"))
			{
				fname_1_received = bundle_received.getString("str_fname_1");
			}
			if (!bundle_received.containsKey("str_fname_1"))
			{
				fname_1_received = "picture_2.jpg";
			}
			try
			{
				text_1.setText(String.valueOf(uri_taken_1));
			}
			catch (Exception e)
			{
			}
			// The thread waits 2.5 seconds, then on the UI thread hides the two mode buttons and
			// forwards the paired mode, swapping a final _1 and _2, so mode_2_3_1 becomes
			// mode_2_3_2.
			if (bundle_received.containsKey("reverse"))
			{
				Log.i("activity deuxieme - reverse", "acme : reverse found");
				thread_reverse = new Thread() {
					@Override
					public void run() {
						// After the one forward, the loop keeps waking every 2.5 seconds and only
						// logs until onDestroy interrupts it.
						while (!isInterrupted()) {
							try {
								Thread.sleep(2500);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The values compared below all differ, so at most
												// one branch fires.
												if(int_thread_reverse==0) {
													button_mode_1.setVisibility(View.GONE);
													button_mode_2.setVisibility(View.GONE);
													if (bundle_received.getString("reverse").equals("mode_1_1_1"))
													{
														fct_envoyer_mode("mode_1_1_2");
													}
													if (bundle_received.getString("reverse").equals("mode_1_1_2"))
													{
														fct_envoyer_mode("mode_1_1_1");
													}
													if (bundle_received.getString("reverse").equals("mode_1_2_1"))
													{
														fct_envoyer_mode("mode_1_2_2");
													}
													if (bundle_received.getString("reverse").equals("mode_1_2_2"))
													{
														fct_envoyer_mode("mode_1_2_1");
													}
													if (bundle_received.getString("reverse").equals("mode_1_3_1"))
													{
														fct_envoyer_mode("mode_1_3_2");
													}
													if (bundle_received.getString("reverse").equals("mode_1_3_2"))
													{
														fct_envoyer_mode("mode_1_3_1");
													}
													if (bundle_received.getString("reverse").equals("mode_1_4_1"))
													{
														fct_envoyer_mode("mode_1_4_2");
													}
													if (bundle_received.getString("reverse").equals("mode_1_4_2"))
													{
														fct_envoyer_mode("mode_1_4_1");
													}
													if (bundle_received.getString("reverse").equals("mode_2_1_1"))
													{
														fct_envoyer_mode("mode_2_1_2");
													}
													if (bundle_received.getString("reverse").equals("mode_2_1_2"))
													{
														fct_envoyer_mode("mode_2_1_1");
													}
													if (bundle_received.getString("reverse").equals("mode_2_2_2"))
													{
														fct_envoyer_mode("mode_2_2_1");
													}
													if (bundle_received.getString("reverse").equals("mode_2_2_1"))
													{
														fct_envoyer_mode("mode_2_2_2");
													}
													if (bundle_received.getString("reverse").equals("mode_2_3_2"))
													{
														fct_envoyer_mode("mode_2_3_1");
													}
													if (bundle_received.getString("reverse").equals("mode_2_3_1"))
													{
														fct_envoyer_mode("mode_2_3_2");
													}
													// mode_3_1 maps to mode_3_2 but nothing maps back,
													// so a reverse of mode_3_2 or of an unlisted value
													// forwards nothing; the counter is still raised, so
													// later ticks do not retry.
													if (bundle_received.getString("reverse").equals("mode_3_1"))
													{
														fct_envoyer_mode("mode_3_2");
													}
													int_thread_reverse = int_thread_reverse + 1;
												}
												Log.i(" deuxieme - etat", "acme : ici 4 pas probleme");
											}
										});
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
								// Re-sets the interrupt flag cleared by the thrown exception so
								// the while test ends the loop.
								interrupt();
							}
						}
					}
				};
				thread_reverse.start();
				Log.i(" deuxieme - etat", "acme : ici 5 pas probleme");
			}
			text_text.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("Deuxieme activity ", " acme : catch error intent ");
		}


		// Decoding, shrinking and copying run only when no reverse extra is present; with one, the
		// received URIs are forwarded as they came.
		if (!bundle_received.containsKey("reverse")) {
			try {
				// A picture is shrunk only when its pixel count exceeds 0.9 times the memory
				// figure. Example: with 2,000,000 and a 4000x3000 picture the factor is 6, so each
				// side is scaled by 0.9/6 = 0.15 to 600x450, which is 270,000 pixels, well under
				// the limit since scaling both sides cuts pixels by the square of the ratio.
				float float_facteur_memory_voulu = 0.9f;
				try{
					// The URI text is first read as a file path; for a content URI that path does
					// not exist, and the FileNotFoundException leads to a second attempt through
					// the content resolver with the URI itself.
					bitmap_img_0 = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(uri_taken_0.toString()))));
				 }
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
					Log.i("Deuxieme - error bitmap 0", "acme : not loaded retry");
					if (bitmap_img_0 == null)
					{
						bitmap_img_0 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri_taken_0));
						Log.i("Deuxieme - catch and success bitmap 0", "acme : loaded now");
					}
				}

				Log.i("deuxieme - etat ", "acme : ici ligne 573");
				try{
					bitmap_img_1 = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(uri_taken_1.toString()))));
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
					Log.i("Deuxieme - error bitmap 1", "acme : not loaded retry");
					if (bitmap_img_1 == null)
				    {
						bitmap_img_1 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri_taken_1));
						Log.i("Deuxieme - catch and success bitmap 1", "acme : loaded now");
					}
				}
				// If a picture could not be decoded, its null bitmap throws here and the outer
				// catch logs it, so no copy of that picture or the ones after it is written.
				int int_nbr_pixel_img_0 = bitmap_img_0.getWidth() * bitmap_img_0.getHeight();
				float float_facteur_memory_0 = (float) (int_nbr_pixel_img_0)/(int)long_total_memory;
				if (float_facteur_memory_0>float_facteur_memory_voulu)
				{
					bitmap_img_0 = Bitmap.createScaledBitmap(bitmap_img_0,(int) (bitmap_img_0.getWidth()*float_facteur_memory_voulu/float_facteur_memory_0),(int) (bitmap_img_0.getHeight()*float_facteur_memory_voulu/float_facteur_memory_0), false);
				}
				// The first copy is saved and uri_taken_0 repointed before picture 1 is measured,
				// so an error with picture 1 still leaves picture 0's copy in place.
				sauvegarder_mini_copy(bitmap_img_0,fname_0_received,0);

				int int_nbr_pixel_img_1 = bitmap_img_1.getWidth() * bitmap_img_1.getHeight();
				float float_facteur_memory_1 = (float) (int_nbr_pixel_img_1)/(int)long_total_memory;
				if (float_facteur_memory_1>float_facteur_memory_voulu)
				{
					bitmap_img_1 = Bitmap.createScaledBitmap(bitmap_img_1,(int) (bitmap_img_1.getWidth()*float_facteur_memory_voulu/float_facteur_memory_1),(int) (bitmap_img_1.getHeight()*float_facteur_memory_voulu/float_facteur_memory_1), false);
				}
				Log.i("activity deuxieme", "acme : i'm here 1");
				sauvegarder_mini_copy(bitmap_img_1,fname_1_received,1);


			} catch (Exception e) {
				e.printStackTrace();
				Log.i("Deuxieme activity - error " , " acme : catch error le try : " + e);
			}
		}

	}

	/**
	 * Each URI and name extra is passed on only if it came in with the launch, but with the
	 * current field value, which for the two URIs may be the saved copy's path; the origin and the
	 * chosen mode are always added.
	 */
	public void fct_envoyer_mode(String str_mode) {
		Intent intent = new Intent(Deuxieme.this, Troisieme.class);
		Log.i("fct envoyer", "acme : start intent envoyer");
		if (bundle_received.containsKey("str_extra_uri_0"))
		{
			intent.putExtra("str_extra_uri_0",uri_taken_0.toString());
		}
		if (bundle_received.containsKey("str_fname_0"))
		{
			intent.putExtra("str_fname_0",fname_0_received);
		}
		if (bundle_received.containsKey("str_extra_uri_1"))
		{
			intent.putExtra("str_extra_uri_1",uri_taken_1.toString());
		}
		if (bundle_received.containsKey("str_fname_1"))
		{
			intent.putExtra("str_fname_1",fname_1_received);
		}
		if (bundle_received.containsKey("str_extra_uri_2"))
		{
			intent.putExtra("str_extra_uri_2",uri_taken_2.toString());
		}
		if (bundle_received.containsKey("str_fname_2"))
		{
			intent.putExtra("str_fname_2",fname_2_received);
		}
		intent.putExtra("str_extra_from_camera_ou_pick",str_intent_from_camera_ou_pick);
		intent.putExtra("str_mode", str_mode);
		startActivity(intent);
	}

	/**
	 * int_index 0 or 1 selects which URI field is repointed; any other value only saves. The new
	 * path is built from the received-name field, which matches fname in the calls made here.
	 * An existing file with that name is deleted first, so it is overwritten.
	 */
	private void sauvegarder_mini_copy(Bitmap bitmap, String fname, int int_index) {
		try
		{
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/" + string_app_name + "/");
			myDir.mkdirs();
			File file = new File (myDir, fname);
			if (file.exists ()) file.delete ();
			Log.i("LOAD", root + fname);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

				out.flush();
				out.close();

				// The URI becomes a plain path with no scheme, the external storage root plus
				// string_app_name plus the name, and fct_envoyer_mode passes it on through
				// toString().
				if (int_index == 0) {
					uri_taken_0 = Uri.parse(root + "/" + string_app_name + "/" + fname_0_received);
				}
				if (int_index == 1) {
					uri_taken_1 = Uri.parse(root + "/" + string_app_name + "/" + fname_1_received);
				}

				// Each call also writes the bitmap over the single private profile.jpg, so after
				// both copies in onCreate it holds the second picture.
				saveToInternalStorage(bitmap);


			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("fct ecraser  ", " acme : reussi ");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("fct ecraser - error " , " acme : catch error " + e);
		}
	}

	/**
	 * Writes a JPEG named DC_ plus the local time as yyyyMMdd_HHmmss plus _r.jpg, so two saves
	 * within the same second replace each other through the delete below, then shows a toast and
	 * keeps a private copy.
	 */
	private void sauvegarder_image(Bitmap bitmap) {
		try
		{
			String root = Environment.getExternalStorageDirectory().toString();
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			String fname = "DC_" + timeStamp + "_r" + ".jpg";
			File myDir = new File(root + "/" + string_app_name + "/");
			myDir.mkdirs();
			File file = new File (myDir, fname);
			if (file.exists ()) file.delete ();
			Log.i("LOAD", root + fname);
			try {
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

				out.flush();
				out.close();
				final String toast_sauvegarde_reussie = getString(R.string.toast_sauvegarde_reussie);
				Toast.makeText(this, toast_sauvegarde_reussie,Toast.LENGTH_LONG).show();
				saveToInternalStorage(bitmap);


			} catch (Exception e) {
				e.printStackTrace();
			}
			// The scan runs even when writing failed, since it sits outside the inner try; it lets
			// the media store list the file, and the callback only logs.
			MediaScannerConnection.scanFile(this,new String[]{file.toString()}, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Log.i(" fct sauvegarde - scanner", "acme : path : "+path + ":" );
							Log.i(" fct sauvegarde - scanner", "acme : uri : "+uri);
						}
					});
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Every call writes to the same file, profile.jpg in the app-private imageDir folder, encoded
	 * as PNG at quality 100; the return value is the folder's path, not the file's.
	 */
	private String saveToInternalStorage(Bitmap currentFrame){
		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		File mypath=new File(directory,"profile.jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mypath);
			currentFrame.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			try {
				fos.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return directory.getAbsolutePath();
	}

	/**
	 * Stops the reverse and interstitial retry threads, which would otherwise run on after this
	 * screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (thread_reverse != null) {
			thread_reverse.interrupt();
		}
		if (thread_failed_interstitial != null) {
			thread_failed_interstitial.interrupt();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Back returns to Pick_2_pictures when the origin was "2" and to Debut otherwise, passing
		// restart_camera as "yes", then ends this screen.
		Intent intent;
		if (str_intent_from_camera_ou_pick.equals("2"))
		{
			intent = new Intent(Deuxieme.this, Pick_2_pictures.class);
		}
		else
		{
			intent = new Intent(Deuxieme.this, Debut.class);
		}
		intent.putExtra("restart_camera","yes");
		startActivity(intent);
		super.finish();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here with the same navigation as onBackPressed and returns true
		// so the default back handling does not also run; other keys go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent;
			if (str_intent_from_camera_ou_pick.equals("2"))
			{
				intent = new Intent(Deuxieme.this, Pick_2_pictures.class);
			}
			else
			{
				intent = new Intent(Deuxieme.this, Debut.class);
			}
			intent.putExtra("restart_camera","yes");
			startActivity(intent);
			super.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

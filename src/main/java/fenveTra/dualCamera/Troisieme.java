/*
 * Shows the two pictures handed over by the previous screen combined into one image, and lets the
 * user save it or go back to pick another layout. onCreate closes the previous screen, starts the
 * banner and interstitial ads, and sizes the views to the screen width. It then reads the mode,
 * the picture Uris and the file names from the intent extras, decodes both pictures, and passes
 * them to fct_mode_1 or fct_mode_2 according to the mode string. Either method leaves its
 * composition in bitmap_resultat and shows it; the save button writes that bitmap out. The invert
 * button and the back key start Deuxieme again with the same Uris.
 */
package fenveTra.dualCamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class Troisieme extends Activity {

    /**
     * Set to this instance in onCreate. It mirrors Deuxieme.deuxieme_1, which onCreate uses to
     * finish the previous screen.
     */
    public static Activity troisieme_1 = null ;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Counts the extra interstitial loads made after load failures. Both the immediate reload and
     * the retry thread stop once it reaches 3.
     */
    int int_interstitial = 0 ;
    /**
     * Only one retry thread is kept: each new failure interrupts the previous thread before
     * replacing it.
     */
    Thread thread_failed_interstitial ;

    Bundle bundle_received;
    Intent intent_received;

    /**
     * Picture origin, passed through unchanged to Deuxieme by the invert and back paths. It stays
     * "0" if the extra is absent.
     */
    String str_intent_from_camera_ou_pick = "0" ;
    Uri uri_taken_0,
        uri_taken_1,
        uri_taken_2 ;

    /**
     * The string "null" marks a name that was not received. It is replaced only by a real value
     * from the extras or by a default name.
     */
    String fname_0_received = "null";
    String fname_1_received = "null";
    String fname_2_received = "null";

    /**
     * Name of the folder under external storage where sauvegarder_image writes the result.
     */
    String string_app_name = "Lumeo-DualCamera" ;

    /**
     * Selects the composition, such as "mode_1_2_1" or "mode_2_3_2". It is null when the intent
     * carries no "str_mode" extra.
     */
    String str_mode ;

    RelativeLayout RelativeLayout_child_2,
            RelativeLayout_child_2_1 ;
    ImageView imageView_1,
        imageView_2,
        imageView_3,
        imageView_result ;

    Button button_inverser,
        button_sauvegarder ;

    /**
     * The two decoded input pictures and the last composed image. The save button writes
     * bitmap_resultat.
     */
    public Bitmap bitmap_img_0,
            bitmap_img_1,
            bitmap_resultat;

    /**
     * Total RAM as the number read from the first line of /proc/meminfo, which that file gives in
     * kB.
     */
    long long_total_memory ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troisieme);

        // Published before anything else in onCreate, so it is set even if a later step fails.
        troisieme_1 =  this ;

        Log.i("Troisieme  " , " lumeo : start troisieme ");

        // Closes the previous screen so it does not stay on the back stack. If Deuxieme has not
        // set its static yet, the exception is only logged.
        try {
            Deuxieme.deuxieme_1.finish();
        }
        catch (Exception e) {
            Log.i("Troisieme - closing deuxieme - error  ", " lumeo : erreur : " + e);
        }

        String str_value_app_id_admob ;
        String str_value_code_admob_banner ;
        String str_value_code_admob_interstitial ;
        str_value_app_id_admob = getString(R.string.app_id_admob);
        str_value_code_admob_banner = getString(R.string.code_admob_banner);
        str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);


        // Admob

        try {
            MobileAds.initialize(this ,
                    str_value_app_id_admob);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(str_value_code_admob_banner);
            // The banner that loads ads is the one declared in the layout, not the AdView built
            // just above.
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        MobileAds.initialize(this ,
                str_value_app_id_admob);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);

        // First interstitial load. The buttons call show(), and onAdClosed reloads, so a fresh ad
        // is ready for the next click.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){

            }

            @Override
            public void onAdFailedToLoad(int error) {
                // Reloads at once, and a background thread retries later. Both count toward the
                // cap of 3 extra loads.
                if (int_interstitial < 3) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    int_interstitial++;
                }

                // Retry every 15 seconds until 3 extra loads are done. A later failure replaces
                // this thread, and onDestroy interrupts it.
                if (thread_failed_interstitial != null) {
                    thread_failed_interstitial.interrupt();
                }
                thread_failed_interstitial = new Thread() {
                    @Override
                    public void run() {
                        // After an interrupt, isInterrupted() ends the loop at the next check.
                        // Otherwise the loop ends once the shared counter reaches 3.
                        while (!isInterrupted() && int_interstitial < 3) {
                            try {
                                Thread.sleep(15000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This inner post already runs on the UI thread, so
                                        // runOnUiThread executes it at once rather than queueing
                                        // it again.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The counter is checked and incremented only on the
                                                // UI thread, so the cap holds across the immediate
                                                // reloads and every retry thread: at most three
                                                // extra loads per activity.
                                                if (int_interstitial < 3) {
                                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                                    int_interstitial++;
                                                }
                                            }
                                        });

                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Catching InterruptedException clears the thread's interrupt
                                // flag. Interrupting again sets the flag back, so the while
                                // condition sees it and the loop stops.
                                interrupt();
                            }
                        }
                    }
                };

                thread_failed_interstitial.start();
            }

            public void onAdOpened(){

            }

            public void onAdClicked(){

            }

            public void onAdLeftApplication(){

            }

            public void onAdClosed(){
                // Loads a new ad after each one is dismissed. This reload does not count toward
                // the failure cap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });


        button_inverser = findViewById(R.id.button_inverser);
        button_sauvegarder = findViewById(R.id.button_sauvegarder);
        imageView_result = findViewById(R.id.imageView_result);
        imageView_1 = findViewById(R.id.imageView_1);
        imageView_2 = findViewById(R.id.imageView_2);
        imageView_3 = findViewById(R.id.imageView_3);

        RelativeLayout_child_2 = findViewById(R.id.RelativeLayout_child_2);

        // ---------------------------

        // Taille résolution

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int ecran_width = metrics.widthPixels;

        // The result view is a square as wide as the screen and each thumbnail is a sixth of that.
        // For example, a 1080 px wide screen gives a 1080x1080 result and 180x180 thumbnails.
        imageView_result.getLayoutParams().width = ecran_width;
        imageView_result.getLayoutParams().height = ecran_width;

        imageView_1.getLayoutParams().width = (ecran_width) /6 ;
        imageView_1.getLayoutParams().height = (ecran_width) /6 ;

        imageView_2.getLayoutParams().width = (ecran_width) /6 ;
        imageView_2.getLayoutParams().height = (ecran_width) /6 ;

        imageView_3.getLayoutParams().width = (ecran_width) /6 ;
        imageView_3.getLayoutParams().height = (ecran_width) /6 ;

        // Only two thumbnails are used: imageView_1 and imageView_2 receive the two inputs in the
        // mode methods.
        imageView_3.setVisibility(View.GONE);

        // ---------------------------

        // RAM MEMOIRE

        try {
            // Reads only the first line of the file. Its digits are taken as the total memory.
            RandomAccessFile var_reader = new RandomAccessFile("/proc/meminfo", "r");
            String var_load = var_reader.readLine();

            // Pattern pour trouver un nombre à partir de la ligne de MemTotal
            Pattern var_pattern = Pattern.compile("(\\d+)");
            Matcher var_matcher = var_pattern.matcher(var_load);
            String var_valueString = "";
            // Keeps the last run of digits found on the line. For example, "MemTotal: 3809284 kB"
            // gives "3809284".
            while (var_matcher.find()) {
                var_valueString = var_matcher.group(1);

            }
            var_reader.close();

            double var_totRam = Double.parseDouble(var_valueString);

            long_total_memory = ((long) var_totRam);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // ---------------------------
        // Récupération de l'Uri
        try {
            intent_received = getIntent();
            bundle_received = intent_received.getExtras() ;

            // Each extra is optional. A missing bundle or a failing read is caught below, and
            // every field after the failure keeps its default.
            if (bundle_received.containsKey("str_extra_from_camera_ou_pick")) {
                str_intent_from_camera_ou_pick = bundle_received.getString("str_extra_from_camera_ou_pick") ;
            }

            if (bundle_received.containsKey("str_extra_uri_0")) {
                uri_taken_0 = Uri.parse(bundle_received.getString("str_extra_uri_0"));
            }

            // A received "null" string is ignored and the field keeps "null". Only a missing key
            // gives the default name picture_1.jpg, set just below.
            if (bundle_received.containsKey("str_fname_0")) {
                if (!bundle_received.getString("str_fname_0").equals("null")) {
                    fname_0_received = bundle_received.getString("str_fname_0") ;
                }
            }

            if (!bundle_received.containsKey("str_fname_0")) {
                fname_0_received = "picture_1.jpg" ;
            }

            if (bundle_received.containsKey("str_extra_uri_1")) {
                uri_taken_1 = Uri.parse(bundle_received.getString("str_extra_uri_1"));
            }

            if (bundle_received.containsKey("str_extra_uri_2")) {
                uri_taken_2 = Uri.parse(bundle_received.getString("str_extra_uri_2"));
            }

            if (bundle_received.containsKey("str_fname_1")) {
                if (!bundle_received.getString("str_fname_1").equals("null")) {
                    fname_1_received = bundle_received.getString("str_fname_1") ;
                }
            }

            if (!bundle_received.containsKey("str_fname_1")) {
                fname_1_received = "picture_2.jpg" ;
            }

            // De deuxième activité
            if (bundle_received.containsKey("str_mode")) {
                str_mode = bundle_received.getString("str_mode");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Troisieme activity " , " lumeo : catch error intent ");

        }

        try {
            try {
                // First treats the Uri string as a plain file path. For a string that is not a
                // readable path, such as a content Uri, opening fails with FileNotFoundException
                // and the catch retries.
                bitmap_img_0 = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(uri_taken_0.toString()))));
                } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("troisieme - error bitmap 0" , "lumeo : not loaded retry");
                if (bitmap_img_0 == null) {
                    // The retry opens the string as a real Uri through the content resolver. If
                    // that also fails, the exception escapes to the outer catch, which also skips
                    // the remaining picture.
                    bitmap_img_0 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri_taken_0));
                    Log.i("troisieme - catch and success bitmap 0" , "lumeo : loaded now");
                }

            }

            try {
                bitmap_img_1 = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(uri_taken_1.toString()))));
                } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("troisieme - error bitmap 1" , "lumeo : not loaded retry");

                if (bitmap_img_1 == null) {
                    bitmap_img_1 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri_taken_1));
                    Log.i("troisieme - catch and success bitmap 1" , "lumeo : loaded now");
                }
            }

            Log.i("activity " , " lumeo : good ici");

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Troisieme activity - error " , " lumeo : catch error le try : " + e);
        }

        // The result view stays hidden until a mode method finishes. If it fails or no mode string
        // matches, only the thumbnails appear.
        imageView_result.setVisibility(View.GONE);

        // ---------------------------

        // ---------------------------
        // ---------------------------
        if (str_mode.equals("mode_1_1_1")) {
            fct_mode_1(1 , 1 ) ;
        }

        if (str_mode.equals("mode_1_2_1")) {
            fct_mode_1(2 , 1 ) ;
        }

        if (str_mode.equals("mode_1_3_1")) {
            fct_mode_1(3 , 1 ) ;

        }

        if (str_mode.equals("mode_1_4_1")) {
            fct_mode_1(4 , 1 ) ;
        }

        if (str_mode.equals("mode_1_1_2")) {
            fct_mode_1(1 , 2 ) ;
        }

        if (str_mode.equals("mode_1_2_2")) {
            fct_mode_1(2 , 2 ) ;
        }

        if (str_mode.equals("mode_1_3_2")) {
            fct_mode_1(3 , 2 ) ;
        }

        if (str_mode.equals("mode_1_4_2")) {
            fct_mode_1(4 , 2 ) ;
        }

        // ---------------------------

        if (str_mode.equals("mode_2_1_1")) {
            fct_mode_2(1 , 1 ) ;
        }

        if (str_mode.equals("mode_2_1_2")) {
            fct_mode_2(1 , 2 ) ;
        }

        if (str_mode.equals("mode_2_2_1")) {
            fct_mode_2(2 , 1 ) ;
        }

        if (str_mode.equals("mode_2_2_2")) {
            fct_mode_2(2 , 2 ) ;
        }

        if (str_mode.equals("mode_2_3_1")) {
            fct_mode_2(3, 1 ) ;
        }

        if (str_mode.equals("mode_2_3_2")) {
            fct_mode_2(3, 2 ) ;
        }
        // ---------------------------
        // ---------------------------
        // ---------------------------

        button_inverser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The interstitial is shown before the action. The action runs in the same click
                // whether or not an ad appears.
                mInterstitialAd.show();

                fct_inverser();

            }
        });
        // ---------------------------

        button_sauvegarder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mInterstitialAd.show() ;

                // Saves whatever the last mode method stored. It stays null if composing failed
                // before the assignment.
                sauvegarder_image(bitmap_resultat);

            }
        });

        // ---------------------------


    }

    // Fonction --------------------------------------------------------------------------
    // Fonction --------------------------------------------------------------------------
    // Fonction --------------------------------------------------------------------------

    public void fct_mode_1(int int_1_2_3_4 ,
                               int int_1_2_grand_petit ){
        // Mode 1 :
        // outil pour réaliser l'image

        Bitmap bitmap_petit ;
        Bitmap bitmap_grand ;
        Bitmap bitmap_calque = null ;

        // Inset layout: one picture is drawn inside a red zone of an overlay, at the size of the
        // other picture. With order 1, picture 0 is the inset and picture 1 the background; with
        // order 2 they swap.
        if (int_1_2_grand_petit == 1) {
            // Mutable ARGB_8888 copies are taken because setPixel below writes into bitmap_grand,
            // and the decoded inputs must stay unchanged for later modes.
            bitmap_petit = bitmap_img_0.copy(Bitmap.Config.ARGB_8888 , true) ;
            bitmap_grand = bitmap_img_1.copy(Bitmap.Config.ARGB_8888 , true) ;

        }
        else {
            bitmap_petit = bitmap_img_1.copy(Bitmap.Config.ARGB_8888 , true) ;
            bitmap_grand = bitmap_img_0.copy(Bitmap.Config.ARGB_8888 , true) ;
        }

        // The thumbnails show the inset first and the background second, in the chosen order.
        imageView_1.setImageBitmap(bitmap_petit);
        imageView_2.setImageBitmap(bitmap_grand);

        if (int_1_2_3_4 == 1) {
            bitmap_calque = BitmapFactory.decodeResource(getResources(), R.drawable.calque_1) ;
        }

        if (int_1_2_3_4 == 2) {
            bitmap_calque = BitmapFactory.decodeResource(getResources(), R.drawable.calque_2) ;
        }

        if (int_1_2_3_4 == 3) {
            bitmap_calque = BitmapFactory.decodeResource(getResources(), R.drawable.calque_3) ;
        }

        if (int_1_2_3_4 == 4) {
            bitmap_calque = BitmapFactory.decodeResource(getResources(), R.drawable.calque_4) ;
        }



        // Stretching the overlay to the background's exact size makes the zone coordinates found
        // below valid pixel coordinates in bitmap_grand.
        bitmap_calque = Bitmap.createScaledBitmap(bitmap_calque, bitmap_grand.getWidth(), bitmap_grand.getHeight(), false);

        int int_old_width_petit = bitmap_petit.getWidth();
        int int_old_height_petit =bitmap_petit.getHeight();



        try {

            // Locate the red zone of the overlay where the small picture goes
            int int_debut_i_rouge_calque = 0;
            int int_debut_j_rouge_calque = 0;
            int int_fin_i_rouge_calque = 0;
            int int_fin_j_rouge_calque = 0;

            // The scan goes column by column, left to right, and top to bottom within a column. A
            // pixel counts as zone red when its red channel is 255 and its green is 0.
            for (int i = 0; i < bitmap_calque.getWidth(); i++) {
                for (int j = 0; j < bitmap_calque.getHeight(); j++) {

                    int color_pixel_i_j = bitmap_calque.getPixel(i, j);
                    int int_red_pixel_i_j = Color.red(color_pixel_i_j);
                    int int_green_pixel_i_j = Color.green(color_pixel_i_j);

                    // The zone's left edge is the first column that holds a red pixel. A red pixel
                    // in column 0 leaves 0 here, so later red pixels keep overwriting it.
                    if ((int_debut_i_rouge_calque == 0) & (int_red_pixel_i_j == 255) & (int_green_pixel_i_j == 0)) {
                        Log.i("fct mode 1" , " : ceci 1 ");
                        int_debut_i_rouge_calque = i ;
                    }

                    // Every red pixel after the start overwrites the end, so it ends one column
                    // left of the last column holding red.
                    if ((int_debut_i_rouge_calque != 0) & (int_red_pixel_i_j == 255) & (int_green_pixel_i_j == 0)) {
                        Log.i("fct mode 1" , " : ceci 2 ");
                        int_fin_i_rouge_calque = i - 1 ;
                    }

                    // The zone's top comes from the first red pixel met in scan order, which is
                    // the topmost red pixel of the leftmost red column.
                    if ((int_debut_j_rouge_calque == 0) & (int_red_pixel_i_j == 255) & (int_green_pixel_i_j == 0)) {
                        Log.i("fct mode 1" , " : ceci 3 ");
                        int_debut_j_rouge_calque = j ;
                    }

                    // The zone's bottom is set once, one row above the first pixel after the start
                    // whose red and green are both 255.
                    if ((int_fin_j_rouge_calque == 0) & (int_red_pixel_i_j == 255) & (int_green_pixel_i_j == 255) & (int_debut_j_rouge_calque != 0)) {
                        Log.i("fct mode 1" , " : ceci 4 ");
                        int_fin_j_rouge_calque = j - 1 ;
                    }

                }
            }

            // Inset size in overlay pixels. With no red in the overlay both sizes are 0, the
            // scaling below throws, and the catch leaves bitmap_resultat as it was and the result
            // view hidden.
            int int_taille_i_petit = int_fin_i_rouge_calque - int_debut_i_rouge_calque ;
            int int_taille_j_petit = int_fin_j_rouge_calque - int_debut_j_rouge_calque ;

            int int_if_taille = 0 ;

            // The inset is only shrunk, never enlarged. If the zone is at least as large as the
            // picture in both directions, the picture keeps its size and is pasted from the zone's
            // top-left corner.
            if ((int_taille_i_petit < bitmap_petit.getWidth()) || (int_taille_j_petit <  bitmap_petit.getHeight())) {

                float float_facteur_width = 1 ;
                float float_facteur_height = 1 ;

                if (int_taille_i_petit < bitmap_petit.getWidth()) {
                    // Example: a 4000 wide picture in a 1500 wide zone gives 4000 / 1500 = 2.67,
                    // so the result is about 1500 wide.
                    float_facteur_width = (float) bitmap_petit.getWidth() / int_taille_i_petit ;
                }

                if (int_taille_j_petit < bitmap_petit.getHeight()) {
                    float_facteur_height = (float) bitmap_petit.getHeight() / int_taille_j_petit ;
                }

                // The larger factor keeps the aspect ratio while fitting both sides. For example,
                // a 4000x3000 picture in a 1500x1000 zone gives 2.67 and 3.0; using 3.0 yields a
                // 1333x1000 inset.
                float float_facteur = Math.max(float_facteur_width , float_facteur_height) ;

                bitmap_petit = Bitmap.createScaledBitmap(bitmap_petit, (int) (bitmap_petit.getWidth()/float_facteur), (int)(bitmap_petit.getHeight()/float_facteur), false);

                // Used only in the log line below.
                int_if_taille = 1 ;

            }

            // Fin Compteur - production de l'image


            Log.i("fct mode 1" , "lumeo : etape 2");

            int int_nbr = 0 ;
            for (int i = 0; i < bitmap_petit.getWidth(); i++) {
                for (int j = 0; j < bitmap_petit.getHeight(); j++) {

                    int_nbr ++;

                    int color_pixel_i_j = bitmap_petit.getPixel(i, j);
                    int int_red_pixel_i_j = Color.red(color_pixel_i_j);
                    int int_green_pixel_i_j = Color.green(color_pixel_i_j);
                    int int_blue_pixel_i_j = Color.blue(color_pixel_i_j);

                    // Each inset pixel goes to the same offset from the zone's top-left corner in
                    // the background.
                    int target_i = int_debut_i_rouge_calque + i ;
                    int target_j = int_debut_j_rouge_calque + j ;

                    // A pixel that falls outside the background throws, and only that pixel is
                    // skipped and logged; the copy goes on.
                    try {
                        // Color.rgb rebuilds the color fully opaque, so any transparency in the
                        // inset is dropped.
                        bitmap_grand.setPixel(target_i, target_j , Color.rgb(int_red_pixel_i_j , int_green_pixel_i_j , int_blue_pixel_i_j )) ;
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                        Log.i("fct mode 1 - set pixel error : " , "lumeo : catch error set pixel" + e);
                    }

                }
            }

            // The result is the background copy with the inset pasted in. The overlay is only read
            // to find the zone; it is not drawn into the result.
            bitmap_resultat = bitmap_grand ;


            Log.i("fct mode 1 - etat " , " lumeo : position : " + int_debut_i_rouge_calque + " " + int_debut_j_rouge_calque);
            Log.i("fct mode 1 - etat " , " lumeo : taille : " + int_taille_i_petit + " " + int_taille_j_petit);
            Log.i("fct mode 1 - etat " , " lumeo : if : " + int_if_taille );

            Log.i("fct mode 1 - etat " , " lumeo : old petit : " + int_old_width_petit + " " + int_old_height_petit);
            Log.i("fct mode 1 - etat " , " lumeo : petit : " + bitmap_petit.getWidth() + " " + bitmap_petit.getHeight());
            Log.i("fct mode 1 - etat " , " lumeo : grand : " + bitmap_grand.getWidth() + " " + bitmap_grand.getHeight());

            Log.i("fct mode 1 - etat " , " lumeo : nbr : " + int_nbr);

            imageView_result.setImageBitmap(bitmap_resultat);
            imageView_result.setVisibility(View.VISIBLE);

        }

        catch (Exception e) {
            e.printStackTrace();
            Log.i("fct mode 1 - error " , " lumeo : catch error " + e);
        }

    }

    /**
     * Stacked layout: one picture on top of the other in a square canvas. With order 1, picture 1
     * is on top and picture 0 below; with order 2 they swap. Fill style 1 centers both pictures at
     * their own size. Fill style 2 centers only the top picture and leaves the stretched
     * background below it. Fill style 3 stretches both pictures to the full width.
     */
    public void fct_mode_2(int int_bas_remplis ,
                               int int_1_2_haut_bas ){
        // Mode 2 :
        // outil pour réaliser l'image

        Bitmap bitmap_bas ;
        Bitmap bitmap_bas_2 ;
        Bitmap bitmap_haut ;
        Bitmap bitmap_haut_2 ;

        // The "_2" variables begin as the same bitmaps and are replaced below by copies stretched
        // to the canvas width. The untouched originals are used for the centered copy.
        if (int_1_2_haut_bas == 1) {
            bitmap_bas = bitmap_img_0 ;
            bitmap_bas_2 = bitmap_img_0 ;
            bitmap_haut = bitmap_img_1 ;
            bitmap_haut_2 = bitmap_img_1 ;

            Log.i("activity " , " lumeo : fct 2 : choix 1");

        }
        else {
            bitmap_bas = bitmap_img_1 ;
            bitmap_bas_2 = bitmap_img_1 ;
            bitmap_haut = bitmap_img_0 ;
            bitmap_haut_2 = bitmap_img_0 ;
            Log.i("activity " , " lumeo : fct 2 : choix 2");

        }

        imageView_1.setImageBitmap(bitmap_bas);
        imageView_2.setImageBitmap(bitmap_haut);

        // Préparation - composition
        int int_max_width = Math.max(bitmap_img_0.getWidth() , bitmap_img_1.getWidth()) ;
        // The canvas is a square whose side is the larger of the wider width and the summed
        // heights. For example, pictures of 1000x800 and 1200x900 give max(1200, 1700) = 1700.
        int int_max_dimensions = Math.max(int_max_width , (bitmap_img_0.getHeight()+ bitmap_img_1.getHeight())) ;

        // Each stretched copy keeps its own height and takes the canvas width. These copies are
        // read only by fill style 3.
        bitmap_haut_2 = Bitmap.createScaledBitmap(bitmap_haut_2, int_max_dimensions, bitmap_haut.getHeight(), false);
        bitmap_bas_2 = Bitmap.createScaledBitmap(bitmap_bas_2, int_max_dimensions, bitmap_bas.getHeight(), false);
        // The canvas starts as the lower picture stretched over the whole square. Any pixel not
        // written below keeps this background.
        Bitmap bitmap_tout = Bitmap.createScaledBitmap(bitmap_bas_2, int_max_dimensions, int_max_dimensions, false);

        int int_difference_width_haut = 0 ;
        int int_difference_width_bas = 0 ;

        // Half the spare width centers a picture. In the example, a top picture 1000 wide in a
        // 1700 canvas starts at x = 350.
        if (int_max_dimensions > bitmap_haut.getWidth()) {
            int_difference_width_haut = (int_max_dimensions - bitmap_haut.getWidth())/2 ;
        }

        if (int_max_dimensions > bitmap_bas.getWidth()) {
            int_difference_width_bas = (int_max_dimensions - bitmap_bas.getWidth())/2 ;
        }
        Log.i("activity " , " lumeo : bas width : " + bitmap_bas.getWidth());

        Log.i("activity " , " lumeo : difference : " + int_difference_width_bas);
        Log.i("activity " , " lumeo : tout : " + int_max_dimensions);

        // Composition
        for(int i=0; i <int_max_dimensions; i++){
            for(int j=0; j < int_max_dimensions; j++) {
                // Any read outside a source bitmap throws here. The empty catch leaves that canvas
                // pixel as the background and moves to the next one.
                try {
                if (int_bas_remplis != 3) {

                    // Pour remplir l'image haute


                    if (j <= bitmap_haut.getHeight()) {
                        // Rows down to the top picture's height are taken from the top picture.
                        // Columns inside the centered span copy the picture, and columns outside
                        // it keep the background.
                        if ((i >= int_difference_width_haut) && (i <= int_max_dimensions - int_difference_width_haut)) {
                            int color_pixel_i_j = bitmap_haut.getPixel(i - int_difference_width_haut, j);
                            int int_red_pixel_i_j = Color.red(color_pixel_i_j);
                            int int_green_pixel_i_j = Color.green(color_pixel_i_j);
                            int int_blue_pixel_i_j = Color.blue(color_pixel_i_j);

                            bitmap_tout.setPixel(i, j, Color.rgb(int_red_pixel_i_j, int_green_pixel_i_j, int_blue_pixel_i_j));

                        }
                    }
                       // Pour remplir l'image basse
                      else {
                        if ((i >= int_difference_width_bas) && ((i <= int_max_dimensions - int_difference_width_bas))) {
                            // Only fill style 1 copies the lower picture under the top one. With
                            // fill style 2, the lower part keeps the stretched background from the
                            // canvas.
                            if (int_bas_remplis == 1) {
                                int color_pixel_i_j = bitmap_bas.getPixel(i - int_difference_width_bas, j - bitmap_haut.getHeight());
                                int int_red_pixel_i_j = Color.red(color_pixel_i_j);
                                int int_green_pixel_i_j = Color.green(color_pixel_i_j);
                                int int_blue_pixel_i_j = Color.blue(color_pixel_i_j);

                                bitmap_tout.setPixel(i, j, Color.rgb(int_red_pixel_i_j, int_green_pixel_i_j, int_blue_pixel_i_j));
                            }
                        }
                    }

                }

                // Fill style 3 ignores the centering offsets. Both stretched copies cover the full
                // width, the lower one starting right under the top picture's height.
                if (int_bas_remplis == 3) {

                    if (j <= bitmap_haut.getHeight()) {

                        int color_pixel_i_j_2 = bitmap_haut_2.getPixel(i , j);
                        int int_red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
                        int int_green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
                        int int_blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);

                        bitmap_tout.setPixel(i, j, Color.rgb(int_red_pixel_i_j_2, int_green_pixel_i_j_2, int_blue_pixel_i_j_2));
                    }

                    else {

                        int color_pixel_i_j = bitmap_bas_2.getPixel(i, j - bitmap_haut.getHeight());
                        int int_red_pixel_i_j = Color.red(color_pixel_i_j);
                        int int_green_pixel_i_j = Color.green(color_pixel_i_j);
                        int int_blue_pixel_i_j = Color.blue(color_pixel_i_j);

                        bitmap_tout.setPixel(i, j, Color.rgb(int_red_pixel_i_j, int_green_pixel_i_j, int_blue_pixel_i_j));
                    }
                }
                }

                catch (Exception e) {

                }
            }
        }

        try {

            // Publishing and showing the canvas follows the loop, so the view shows only a
            // finished composition.
            bitmap_resultat = bitmap_tout ;
            imageView_result.setImageBitmap(bitmap_resultat);

            imageView_result.setVisibility(View.VISIBLE);

        }

        catch (Exception e) {
            e.printStackTrace();
            Log.i("fct mode 2 - error " , " lumeo : catch error " + e);
        }

    }



    /**
     * Opens Deuxieme in reverse mode. The uri_1 and uri_2 extras are forwarded only if they were
     * received, which is checked on the received bundle rather than on the fields.
     */
    public void fct_inverser() {
        Intent intent_2 = new Intent(this,
                Deuxieme.class);

        // Sends the current mode back under "reverse" with the pictures' origin and Uris. Finishing
        // after the start drops this screen from the back stack.
        intent_2.putExtra("reverse", str_mode);
        intent_2.putExtra("str_extra_from_camera_ou_pick", str_intent_from_camera_ou_pick);

        // uri_0 is always sent. If it was never received, toString throws here before anything
        // starts.
        intent_2.putExtra("str_extra_uri_0", uri_taken_0.toString());

        if (bundle_received.containsKey("str_extra_uri_1")) {
            intent_2.putExtra("str_extra_uri_1", uri_taken_1.toString());
        }

        if (bundle_received.containsKey("str_extra_uri_2")) {
            intent_2.putExtra("str_extra_uri_2", uri_taken_2.toString());
        }

        startActivity(intent_2);
        super.finish();
    }

    /**
     * Writes the bitmap as a JPEG into the app's folder on external storage, confirms with a
     * toast, keeps a private copy, and asks the media scanner to index the file.
     */
    private void sauvegarder_image(Bitmap image_a_sauvegarder) {

        try {
            String root = Environment.getExternalStorageDirectory().toString();

            // Names carry a timestamp to the second. For example, a save at 14:05:09 gives
            // DC_<date>_140509_r.jpg.
            String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String fname = "DC" + "_" + var_timestamp + "_" + "r" + ".jpg";

            File myDir = new File(root + "/" + string_app_name + "/");

            myDir.mkdirs();

            File file = new File(myDir, fname);

            // Only a second save within the same second reuses a name. The older file is deleted
            // first and the new one replaces it.
            if (file.exists())

                file.delete();

            Log.i("LOAD", root + fname);

            // Sauvegarde
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90. A null bitmap throws here, so neither the toast nor the
                // private copy happens.
                image_a_sauvegarder.compress(Bitmap.CompressFormat.JPEG, 90, out);

                out.flush();
                // The explicit close runs before the toast. The try-with-resources closes the
                // stream again on exit, and closing a FileOutputStream twice does nothing more.
                out.close();

                String toast_sauvegarde_reussie;
                toast_sauvegarde_reussie = getString(R.string.toast_sauvegarde_reussie);

                Toast.makeText(this , toast_sauvegarde_reussie, Toast.LENGTH_LONG).show();

                // Runs only after the external write succeeded. Its returned path is not used
                // here.
                saveToInternalStorage(image_a_sauvegarder);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // OUTIL MEDIA - METTRE A JOUR LE TELEPHONE - TELEPHONE
            MediaScannerConnection.scanFile(this, new String[]{
                            file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // The scanner is asked for the path even when the write above failed. The
                        // callback only logs the scanned path and Uri.
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i(" fct sauvegarde - scanner", "lumeo : path : " + path + ":");
                            Log.i(" fct sauvegarde - scanner", "lumeo : uri : " + uri);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as PNG into the app-private "imageDir" folder and returns that folder's
     * path. The fixed name means each save overwrites the previous copy.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile.jpg");

        FileOutputStream fos = null;

        try {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If the stream could not be opened, fos is still null; the NullPointerException
                // from close is caught and only printed.
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The folder path is returned whether or not the write succeeded.
        return directory.getAbsolutePath();

    }

    /**
     * Stops the interstitial retry thread, which would otherwise run on after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread_failed_interstitial != null) {
            thread_failed_interstitial.interrupt();
        }
    }

    // ---------------------
    // Gestion des touches

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        // Returns to Deuxieme with the origin and Uris but without the "reverse" extra or the file
        // names, then finishes this screen.
        Intent intent_retour2 = new Intent(this,
                Deuxieme.class);

        intent_retour2.putExtra("str_extra_from_camera_ou_pick", str_intent_from_camera_ou_pick);

        intent_retour2.putExtra("str_extra_uri_0", uri_taken_0.toString());

        if (bundle_received.containsKey("str_extra_uri_1")) {
            intent_retour2.putExtra("str_extra_uri_1", uri_taken_1.toString());
        }

        if (bundle_received.containsKey("str_extra_uri_2")) {
            intent_retour2.putExtra("str_extra_uri_2", uri_taken_2.toString());
        }



        startActivity(intent_retour2);
        super.finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press that reaches onKeyDown is consumed here by returning true. This path
        // also sends the file names, which onBackPressed does not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent_retour2 = new Intent(this,
                    Deuxieme.class);

            intent_retour2.putExtra("str_extra_from_camera_ou_pick", str_intent_from_camera_ou_pick);

            intent_retour2.putExtra("str_extra_uri_0", uri_taken_0.toString());

            // fname_0_received may be the received name, the default picture_1.jpg, or the string
            // "null", as set in onCreate.
            intent_retour2.putExtra("str_fname_0", fname_0_received);

            if (bundle_received.containsKey("str_extra_uri_1")) {
                intent_retour2.putExtra("str_extra_uri_1", uri_taken_1.toString());
                intent_retour2.putExtra("str_fname_1", fname_1_received);
            }

            if (bundle_received.containsKey("str_extra_uri_2")) {
                intent_retour2.putExtra("str_extra_uri_2", uri_taken_2.toString());
            }

            startActivity(intent_retour2);
            super.finish();
            return true;
        } else

            return super.onKeyDown(keyCode, event);
    }
}

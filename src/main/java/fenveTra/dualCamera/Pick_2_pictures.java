/*
 * Lets the user pick two images from the device's content providers and forwards both URIs to
 * Deuxieme. Each photo button calls fct_chercher_img with a slot number, which is stored in
 * int_img_1_ou_2 before a chooser is launched. onActivityResult reads that slot to route the
 * returned URI into uri_img_1 or uri_img_2, raises the matching flag and shows the URI text. Once
 * both flags are 1 the start button appears, and fct_send_uri passes both URIs as strings plus a
 * source marker. On creation it also finishes any open Deuxieme and, on API 23 and up, requests
 * storage and settings permissions.
 */
package fenveTra.dualCamera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Pick_2_pictures extends Activity{
    protected final static int PICKFILE_RESULT_CODE = 0;
    private static final int READ_REQUEST_CODE = 150;
    /**
     * Static handle to the latest instance, assigned in onCreate.
     */
    public static Activity pick_2_pictures_1 = null;

    Button button_add_photo_1, button_add_photo_2, button_commencer;

    TextView text_0_pick_2_pictures, text_1_pick_2_pictures;

    /**
     * Request code given to the chooser in fct_chercher_img; onActivityResult matches returned
     * results against it.
     */
    public int PICK_IMAGE_REQUEST = 86;

    /**
     * Carries the target slot across the chooser round trip, because the result callback only
     * returns the request code. A result that arrives while this is still 0 fills neither slot.
     */
    int int_img_1_ou_2 = 0; // passe a 1 pour l'image 1, a 2 pour la 2


    public Uri uri_img_1 = null;
    final Uri str_uri_img_1 = null;
    public Uri uri_img_2 = null;
    final Uri str_uri_img_2 = null;


    /**
     * Each flag becomes 1 once its slot holds a URI and is never reset, so picking again for a
     * slot only replaces that URI.
     */
    int int_picture_1_taken = 0, int_picture_2_taken = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_2_pictures);

        Pick_2_pictures.pick_2_pictures_1 = this ;

//  ------------------- fermer deuxieme si deja ouverte
        try{
            // Closes a previously opened Deuxieme so the new picks start fresh; when none exists
            // the static is null, and the resulting exception is logged and ignored.
            Deuxieme.deuxieme_1.finish() ;
        }catch (Exception e){ Log.i("Pick_2_pictures - closing deuxieme_1 - error  "," up-alta : erreur : "+ e );}

        button_add_photo_1 = findViewById(R.id.button_add_photo_1) ;
        button_add_photo_2 = findViewById(R.id.button_add_photo_2) ;
        button_commencer = findViewById(R.id.button_commencer) ;


        String str_value_button_commencer = getString(R.string.button_valider_image);
        button_commencer.setText(str_value_button_commencer);


        text_0_pick_2_pictures = findViewById(R.id.text_0) ;
        text_1_pick_2_pictures = findViewById(R.id.text_1) ;


        Log.i("Pick_2_pictures "," up-alta : created ");

//----------------------permissions a aller DEMANDER
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){ // si on tourne sur un android 23 ou plus
    // Each permission is checked and requested separately with its own request code (123, 124,
    // 125); any exception here is swallowed, so the screen still finishes setting up.
    try{
        if (this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_DENIED){
            Log.d("permission", "permission denied to WRITE_EXTERNAL_STORAGE - requesting it");
            String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, 123);
        } // permission_granted = 0 ; permission denied = -1

        if (this.checkSelfPermission(android.Manifest.permission.WRITE_SETTINGS ) == PackageManager.PERMISSION_DENIED){
            Log.d("permission", "permission denied to WRITE_SETTINGS - requesting it");
            String[] permissions = {android.Manifest.permission.WRITE_SETTINGS};
            requestPermissions(permissions, 124);
        } // permission_granted = 0 ; permission denied = -1

        if (this.checkSelfPermission(android.Manifest.permission.WRITE_SECURE_SETTINGS ) == PackageManager.PERMISSION_DENIED){
            Log.d("permission", "permission denied to WRITE_SECURE_SETTINGS - requesting it");
            String[] permissions = {android.Manifest.permission.WRITE_SECURE_SETTINGS};
            requestPermissions(permissions, 125);
        } // permission_granted = 0 ; permission denied = -1
    }catch (Exception e){
    }

}
//----------------------FIN permissions a aller DEMANDER


        button_commencer.setVisibility(View.GONE);



//----------------- quand on clique sur le bouton image 1
        button_add_photo_1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Slot 1: the chosen image ends up in uri_img_1 and text_0.
                    fct_chercher_img(1); // entre 1 ou 2
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

//----------------- quand on clique sur le bouton image 2
        button_add_photo_2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Slot 2: the chosen image ends up in uri_img_2 and text_1.
                    fct_chercher_img(2); // entre 1 ou 2
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

//----------------- quand on clique sur le bouton commencer
        button_commencer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    fct_send_uri();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


// ------------------ fonction chercher img
    public void fct_chercher_img (int int_fct){
        // Must be stored before launching, since onActivityResult uses it to decide which slot the
        // result fills.
        int_img_1_ou_2 = int_fct;
            // ouvre la gallerie pour aller chercher des images
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), PICK_IMAGE_REQUEST);
    }
        //----------------- get result of above
        public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
            // ----------- si on entre une fonction de request 150
            // ------------s si j'ai tout
            // && keeps getData() from running when resultData is null.
            if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK && resultData != null && resultData.getData() != null) {
                // Branch for results tagged with READ_REQUEST_CODE (150); the routing logic is the
                // same as in the PICK_IMAGE_REQUEST branch below.
                if (int_img_1_ou_2 == 1) {
                    uri_img_1 = resultData.getData();
                    int_picture_1_taken = 1;
                    text_0_pick_2_pictures.setText(String.valueOf(uri_img_1));
                } else if (int_img_1_ou_2 == 2) {
                    uri_img_2 = resultData.getData();
                    int_picture_2_taken = 1;
                    text_1_pick_2_pictures.setText(String.valueOf(uri_img_2));
                }

                // Both comparisons are evaluated with &, and the button appears only when both are
                // true. For example, picking image 1 and then image 2 reveals it on the second
                // result.
                if (    (int_picture_1_taken == 1) & (int_picture_2_taken == 1)  ) {
                    button_commencer.setVisibility(View.VISIBLE);
                }else{
                    Log.i("pick 2 pictures", "up-alta : else 1 : "+ int_picture_1_taken +" "+ int_picture_2_taken);
                }
            }




            // ----------- si on entre une fonction de request PICK_IMAGE_REQUEST
            // ------------s si j'ai tout
            // Same guard as above, but for PICK_IMAGE_REQUEST results.
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && resultData != null && resultData.getData() != null) {
                // Results from the chooser opened by fct_chercher_img arrive here, because it
                // launches with PICK_IMAGE_REQUEST (86).
                if (int_img_1_ou_2 == 1) {
                    uri_img_1 = resultData.getData();
                    int_picture_1_taken = 1;
                    text_0_pick_2_pictures.setText(String.valueOf(uri_img_1));
                } else if (int_img_1_ou_2 == 2) {
                    uri_img_2 = resultData.getData();
                    int_picture_2_taken = 1;
                    text_1_pick_2_pictures.setText(String.valueOf(uri_img_2));
                }

                    if (    (int_picture_1_taken == 1) & (int_picture_2_taken == 1)  ) {
                        button_commencer.setVisibility(View.VISIBLE);
                    }else{
                        Log.i("pick 2 pictures", "up-alta : else 2 : "+ int_picture_1_taken +" "+ int_picture_2_taken);
                    }
            } else {
                // Logged for every result that is not a successful PICK_IMAGE_REQUEST with data,
                // including a cancelled chooser and results already handled by the 150 branch.
                Log.i("pick 2 pictures", "up-alta : no result 2");
            }



        }
//------------------ fin chercher img

// ------------------------------------ quand on clique sur le bouton commencer
    public void fct_send_uri(){
        // Only reached from the start button, which is shown only after both flags are 1, so both
        // URIs are set by this point.
        Intent intent = new Intent( Pick_2_pictures.this, Deuxieme.class);
        // The URIs are sent as strings under the keys str_extra_uri_0 and str_extra_uri_1.
        String str_uri_0 = uri_img_1.toString();
        String str_uri_1 = uri_img_2.toString();

        //--------------------fcts à faire passer dans Deuxieme
        intent.putExtra( "str_extra_uri_0", str_uri_0 );
        intent.putExtra( "str_extra_uri_1", str_uri_1 );

        // --------------------- et on lance l'activity
        intent.putExtra("str_extra_from_camera_ou_pick", "2" ); // = from_pick
        // The extra "2" under str_extra_from_camera_ou_pick tags this launch as the pick source
        // rather than the camera source, so the receiving activity can tell the two apart.
        startActivity( intent);
    }

}

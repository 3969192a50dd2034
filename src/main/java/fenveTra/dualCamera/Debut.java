/*
 * Launcher that picks a home screen by platform level: below Lollipop (API 21) it starts
 * Acceuil_ancien_api, otherwise Acceuil_new_api_2. If the check or the launch throws, it falls
 * back to the older screen and logs the error at info, verbose and debug levels. It also stores
 * itself in a static field so other classes can reach it.
 */
package fenveTra.dualCamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class Debut extends Activity {

    /**
     * Holds the most recently created instance, set first thing in onCreate, and stays null until
     * then.
     */
    public static  Activity Debut_1 = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debut.Debut_1 = this ;

        Log.i("Debut "," up-alta : created ");

        // ---------------------------------------------------- tester l'api du telephone ---------------------------------
        try{
            int version =  Build.VERSION.SDK_INT;
            if (version < Build.VERSION_CODES.LOLLIPOP) { // si < à lolipop
                Intent intent = new Intent(Debut.this, Acceuil_ancien_api.class);
                startActivity(intent);
            } else {   // si api >= lolipop
                Intent intent = new Intent(Debut.this, Acceuil_new_api_2.class);
                startActivity(intent);
            }
        } catch (Exception e){
            // Fallback path: any exception from reading the SDK level or starting the newer screen
            // leads here, so the older screen is opened instead.
            Intent intent = new Intent(Debut.this, Acceuil_ancien_api.class);
            startActivity(intent);
            Log.i("Debut - error i"," up-alta : "+ e);
            Log.v("Debut - error v"," up-alta : "+ e);
            Log.d("Debut - error d"," up-alta : "+ e);
        }

    }

}

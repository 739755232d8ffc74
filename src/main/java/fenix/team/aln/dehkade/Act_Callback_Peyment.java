/*
 * Handles a link that opens the app. It reads up to four query values from the incoming URI by
 * position and stores the third as the wallet value in shared preferences. It then starts Act_Main
 * in a fresh task with the other three values as extras.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;

import fenix.team.aln.dehkade.component.ClsSharedPreference;

public class Act_Callback_Peyment extends AppCompatActivity {
    private Context contInst;
    private ClsSharedPreference sharedPreference;

    String typeLink;
    String valueLink;
    String wallet;
    String typeTrain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callback_peyment);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        initiInnerLike();

    }


    private void initiInnerLike() {
        Uri u = getIntent().getData();
        Log.e("data", u + "");
        // Only URIs whose text contains the marker string are parsed; for any other URI, and for a
        // null URI, the extras below are null.
        if (u != null && u.toString().contains("manshadamapp")) {
            // "?" must be escaped because split takes a regex; with no "?" the parameter list is
            // empty.
            String newStr[] = u.toString().split("\\?");
            String str1[] = newStr.length > 1 ? newStr[1].split("&") : new String[0];
            for (int i = 0; i < str1.length; i++) {
                // Values go by position, not key: "a=1&b=2&c=300&d=4" gives typeLink 1, valueLink
                // 2, wallet 300 and typeTrain 4. Limit -1 keeps an empty value, so "c=" yields "".
                String str2[] = str1[i].split("=", -1);
                if (i == 0) {
                    typeLink = str2[1];
                } else if (i == 1) {
                    valueLink = str2[1];
                } else if (i == 2) {
                    wallet = str2[1];
                    sharedPreference.setWallet(wallet);
                } else if (i == 3) {
                    typeTrain = str2[1];
                }
            }


        }
        // Clearing the task makes Act_Main the only screen; the wallet value is not passed here,
        // only stored.
        Intent intentTrue = new Intent(contInst, Act_Main.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        intentTrue.putExtra("type_link", typeLink);
        intentTrue.putExtra("value_link", valueLink);
        intentTrue.putExtra("type_train", typeTrain);
        startActivity(intentTrue);

    }

}

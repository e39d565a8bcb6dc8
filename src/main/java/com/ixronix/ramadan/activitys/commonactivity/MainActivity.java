package com.ixronix.ramadan.activitys.commonactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;

/**
 * The main screen: the toolbar and the drawer with the main menu from SQLite. Once the menu is
 * there the first-run download is done; the Ramadan dates and the Eid images come from Firebase.
 */
public class MainActivity extends NavigationBaseActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;

        initCommonView();

        String toolBarTitle = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
        if (toolBarTitle != null) {
            setToolbarTitle(toolBarTitle);
        }

        // setDrawerItems finishes this screen and goes back to the splash when the main menu is
        // empty; otherwise the menu is there and later launches skip the download.
        if (!isFinishing()) {
            AppPreference.getInstance(mContext).setBoolean(PrefKey.IS_FIRST_TIME, false);
        }

        firebaseRojaEid();
    }

    private void firebaseRojaEid() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        firebaseValueToPref(database, AppConstant.FIREBASE_ROJA_START_URL_KEY, PrefKey.APP_PREF_ROJA_START_DATE);
        firebaseValueToPref(database, AppConstant.FIREBASE_ROJA_END_URL_KEY, PrefKey.APP_PREF_ROJA_END_DATE);
        firebaseValueToPref(database, AppConstant.FIREBASE_EID_MUBARAK_URL_KEY, PrefKey.APP_PREF_EID_IMAGE_URL);
    }

    private void firebaseValueToPref(FirebaseDatabase database, String firebaseKey, final String prefKey) {
        final AppPreference appPreference = AppPreference.getInstance(mContext);
        DatabaseReference myRef = database.getReference(firebaseKey);

        // Read from the database
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String value = dataSnapshot.getValue(String.class);
                Log.d("FCDB_TEST", prefKey + " is: " + value);

                if (value != null) {
                    appPreference.setString(prefKey, value);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("FCDB_TEST", "Failed to read value.", error.toException());
            }
        });
    }
}

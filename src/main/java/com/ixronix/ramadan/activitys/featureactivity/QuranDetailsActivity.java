/*
 * Shows the text of one sura, read line by line from an asset file into a ListView, with the title
 * taken from QURAN_SURA_ARRAY. onCreate reads the index and title extras, inflates the views, sets
 * the toolbar and listener, and only then loads the sura, because loading writes into the views.
 * Tapping the bottom audio bar opens QuranPlayerActivity with the same index and title when the
 * network is available, and otherwise shows a snackbar.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.adapter.SuraDetailsAdapter;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class QuranDetailsActivity extends ToolBarActivity {


    private Context mContext;

    private String mToolBarText;
    /**
     * Zero-based: it indexes QURAN_SURA_ARRAY directly, while the asset name adds one, so index 0
     * reads "sura_1.dat".
     */
    private int mSuraIndex;
    private Scanner mSuraScanner;

    private TextView mQuranDtlSuraTitle;
    private ListView mQuranDtlListView;
    private SuraDetailsAdapter mSuraDetailsAdapter;
    private  LinearLayout quranDtlLayoutBottomAudio;

    private Typeface mArabicFont;





    private void initialListener() {

        // The player receives the same index and title this screen got, so both screens refer to
        // the same sura.
        quranDtlLayoutBottomAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {

                    Intent intent = new Intent(mContext, QuranPlayerActivity.class);
                    intent.putExtra(AppConstant.INTENT_KEY_QURAN_SURA_INDEX, mSuraIndex);
                    intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);

                    startActivity(intent);
                } else {

                    // The snackbar is anchored on the audio bar, and its click listener does
                    // nothing.
                    SnackUtility.getInstance().showSnackBar(quranDtlLayoutBottomAudio, mContext.getString(R.string.noInternet),
                            mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View v) {


                        }
                    });

                }

            }
        });

    }


    private void initialValue() {
        mContext = this;

        try {
            // Defaults to 0, the first sura, when the extra is absent.
            mSuraIndex = getIntent().getIntExtra(AppConstant.INTENT_KEY_QURAN_SURA_INDEX, 0);
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);

            Log.d("debug", "mSuraIndex= " + mSuraIndex);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

    }


    private void initialView() {
        setContentView(R.layout.activity_quran_details);
        mQuranDtlSuraTitle = findViewById(R.id.qranDtl_suraTitle);
        // The title stays empty until loadAndSetSura fills it.
        mQuranDtlSuraTitle.setText("");

        mQuranDtlListView = findViewById(R.id.qranDtl_listView);
        quranDtlLayoutBottomAudio = findViewById(R.id.qranDtl_layoutBottomAudio);


    }


    /**
     * Reads the whole asset on the UI thread before building the adapter, so the list appears
     * complete, never in parts.
     */
    private void loadAndSetSura(){

        try {
            mSuraScanner = new Scanner(getAssets().open("sura_"+(mSuraIndex+1)+".dat"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        mQuranDtlSuraTitle.setText(AppConstant.QURAN_SURA_ARRAY[mSuraIndex]);


        ArrayList<String> temp = new ArrayList<>();

        // Each line of the file becomes one row in the adapter, in file order.
        while (mSuraScanner.hasNext()) {
            temp.add(mSuraScanner.nextLine());
        }
        // Closing the scanner also closes the asset stream it wraps.
        mSuraScanner.close();

        mSuraDetailsAdapter = new SuraDetailsAdapter(mContext,temp);
        mQuranDtlListView.setAdapter(mSuraDetailsAdapter);


    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialValue();
        initialView();

        setToolbar();
        initialListener();

        // Runs last because it writes into the title view and list view that initialView looks up.
        loadAndSetSura();

    }



}

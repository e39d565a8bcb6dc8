package com.ixronix.ramadan.activitys.commonactivity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixronix.ramadan.R;

/**
 * Base of the screens with a toolbar: each layout includes @layout/toolbar, which initCommonView
 * installs as the action bar.
 */
public class ToolBarActivity extends AppCompatActivity {

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    public void initCommonView() {
        setSupportActionBar(getToolbar());
    }

    public void enableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

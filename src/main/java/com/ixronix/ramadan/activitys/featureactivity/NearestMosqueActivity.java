/*
 * Hosts a bottom navigation bar with two tabs, and each tab swaps a MenuFragment with its own
 * title and color into the container. Selecting a tab goes through selectFragment, which records
 * the item id in mSelectedItem, marks the item checked and replaces the fragment.
 * onSaveInstanceState stores that id and setDefaultItem restores it on recreation; without a saved
 * id it falls back to the first tab.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.fragment.MenuFragment;

public class NearestMosqueActivity extends ToolBarActivity {


    private Context mContext;

    private String mToolBarText;
    private String mContentId;


 /**
  * Bundle key for the selected menu item id across activity recreation.
  */
 private static final String SELECTED_ITEM = "arg_selected_item";
    private BottomNavigationView mBottomNav;
    /**
     * Holds a menu item id, not a position, so findItem is used to look it up again.
     */
    private int mSelectedItem;





    private void initialValue() {
        mContext = this;

        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

    }


    private void initialView() {
        setContentView(R.layout.activity_nearest_mosque);

        mBottomNav = findViewById(R.id.navigation);


    }


    private void selectFragment(MenuItem item) {
        Fragment frag = null;
        // An item other than the two known ids leaves frag null; the id is still recorded and
        // checked, but the container keeps its current fragment.
        switch (item.getItemId()){
            case R.id.menu_item1:
                frag=MenuFragment.newInstance(getString(R.string.tab1Title), getColorFromRes(R.color.colorDrawerItemBG));
                break;
            case R.id.menu_item2:
                frag=MenuFragment.newInstance(getString(R.string.tab2Title), getColorFromRes(R.color.colorAccent));
                break;
        }

        mSelectedItem=item.getItemId();

        // Marks only the chosen item as checked; the tabs are exclusive, so checking one unchecks
        // the other (setChecked(false) would check an exclusive item too).
        for (int i = 0; i < mBottomNav.getMenu().size(); i++) {
            MenuItem menuItem = mBottomNav.getMenu().getItem(i);
            if (menuItem.getItemId()==item.getItemId()) menuItem.setChecked(true);
        }

        if(frag!=null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container,frag,frag.getTag());
        transaction.commit();
        }

    }

    private void initialListener() {
        
        // Returning true lets the bar show the tapped item as selected.
        mBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                selectFragment(menuItem);
                return true;
            }
        });
    }

    private int getColorFromRes(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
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
        // Called after initialListener but invokes selectFragment directly, so the first fragment
        // is shown without going through the listener.
        setDefaultItem(savedInstanceState);

    }

    private void setDefaultItem(Bundle savedInstanceState) {
        MenuItem item;

        if(savedInstanceState != null){

            // The default 0 is not a menu id, so findItem returns null and the check below picks
            // the first tab.
            mSelectedItem = savedInstanceState.getInt(SELECTED_ITEM,0);
            item = mBottomNav.getMenu().findItem(mSelectedItem);
            // No saved selection: fall back to the first tab
            if (item == null) {
                item = mBottomNav.getMenu().getItem(0);
            }
        } else {
            item = mBottomNav.getMenu().getItem(0);
        }

        selectFragment(item);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id recorded by the last selectFragment call, which setDefaultItem reads back.
        outState.putInt(SELECTED_ITEM, mSelectedItem);
    }



}

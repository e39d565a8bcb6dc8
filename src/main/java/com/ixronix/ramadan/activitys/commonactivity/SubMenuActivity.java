/*
 * Shows a single-column list of sub-menu entries read from the local Sawab database for the
 * main-menu id passed in the launching intent, and starts the screen built for a tapped entry.
 * onCreate runs its steps in a fixed order: intent values are read first, then the layout and
 * RecyclerView are built, and the adapter is attached to the shared mResponseData list. After that
 * the toolbar is set and the click listener is attached, and last the database rows are copied
 * into that same list and the adapter is told to redraw. The list object is created once and only
 * changed in place afterwards, so the adapter always works on the same instance.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.adapter.SubMenuAdapter;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.SubMenuDataModel;
import com.ixronix.ramadan.helperclass.MenuListSelector;

import java.util.ArrayList;

public class  SubMenuActivity  extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    /**
     * Backing list shared with SubMenuAdapter; it is cleared and refilled in place rather than
     * replaced, because the adapter holds this instance.
     */
    private ArrayList<SubMenuDataModel> mResponseData;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    /**
     * Main-menu id from the intent; it stays null when the extra is absent and is passed unchanged
     * to the database query.
     */
    private String mMainMenuId;
    private String mToolBarText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initialView calls setContentView, so the flag is already set when the layout
        // is attached.
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Must come after initialValue, which supplies mMainMenuId, and after initFunctionality,
        // which creates the list and adapter this method fills and notifies.
        loadSubMenuData();
    }
    private void  initialValue(){
        mContext = this;
        mActivity = this;
        try {

            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            Log.d("debug","mToolBarText= "+mToolBarText+", mMainMenuId: "+mMainMenuId);
        } catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }
    }
    private void  initialView(){
        setContentView(R.layout.activity_sub_menu);
        mRecycleVSubMenu = findViewById(R.id.recycleV);
        // A span count of 1 lays the grid out as one vertical column.
        mLayoutManager = new GridLayoutManager(mActivity,1);
    }
    private void initFunctionality(){
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new SubMenuAdapter(mContext,mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }
    private void initialListener(){
        ((SubMenuAdapter) mDataAdapter).setOnItemClickListener(new SubMenuAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes mResponseData directly, so it relies on the adapter showing
                // this list in the same order.
                String menuId = mResponseData.get(position).getMenuId();
                String subMenuId = mResponseData.get(position).getSubMenuId();
                String subMenuTitle = mResponseData.get(position).getSubMenuName();

                MenuListSelector menuListSelector = new MenuListSelector();
                // The Intent is built from the menu and sub-menu ids; when it comes back null
                // nothing is started and the tap is only logged.
                Intent intent = menuListSelector.selectListBySubMenuId(mContext,menuId,subMenuId);
                if(intent!=null){
                    intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE,subMenuTitle);
                    // The sub-menu id goes out under the same content-item key this activity reads
                    // its own id from, so the next screen receives it the same way.
                    intent.putExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID,subMenuId);
                    startActivity(intent);
                }
                Log.d("debug","manuId: "+menuId+", subMenuId: "+subMenuId+", menuTitle: "+subMenuTitle);
            }
        });
    }
    private void loadSubMenuData(){
        SawabDbController sawabDbController = new SawabDbController(mContext);
        // Clearing before addAll keeps a repeated load from appending the same rows twice.
        if(mResponseData.size()>0){
            mResponseData.clear();
        }
       mResponseData.addAll(sawabDbController.getAllSubMenuByMenuID(mMainMenuId));
       // The rows are already copied into mResponseData, so the database is closed before the
       // adapter redraws from the list.
       sawabDbController.closeSawabDB();
       mDataAdapter.notifyDataSetChanged();
    }
    private void  setToolbar(){
        initCommonView();
        enableBackButton();
        // The title is set only for non-empty text; a null or empty extra leaves the existing
        // title in place.
        if(mToolBarText !=null && mToolBarText.length()>0)
            setTitle(mToolBarText);
    }
    private void setFullScreen(){
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e){
            Log.d("test","Ex: No full screen: "+e.toString());
        }
    }
}

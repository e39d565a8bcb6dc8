/*
 * Chooses which screen to open for a menu, based on what the local database holds under it.
 * selectListByMenuId checks for sub menus first and then for content rows. selectListBySubMenuId
 * checks for second-level menus first and otherwise for content rows under the sub menu. Each
 * method returns an Intent without extras, or null when it picks no screen, and closes the
 * database controller on every return path.
 */
package com.ixronix.ramadan.helperclass;

import android.content.Context;
import android.content.Intent;

import com.ixronix.ramadan.activitys.commonactivity.ContentListActivity;
import com.ixronix.ramadan.activitys.commonactivity.SubMenuActivity;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentListDataModel;
import com.ixronix.ramadan.datamodel.Sub2MenuDataModel;
import com.ixronix.ramadan.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class MenuListSelector {

    /**
     * menuId is used both as the parent of sub menus and as the parent id of content rows, which
     * matches how ApiToSqlDataLoader stores the contents of a main menu that has no sub menus.
     */
    public Intent selectListByMenuId (Context context, String menuId) {
        SawabDbController sawabDbController = new SawabDbController(context);

        // lets check for SUB_MENU first
        ArrayList<SubMenuDataModel> subMenuArray = sawabDbController.getAllSubMenuByMenuID(menuId);
        if (subMenuArray != null && subMenuArray.size() > 0) {
            sawabDbController.closeSawabDB();
            return new Intent(context, SubMenuActivity.class);
        }

        // lets check for CONTENT_LIST then
        ArrayList<ContentListDataModel> contentArray = sawabDbController.getAllContentListByParentId(menuId);
        if (contentArray != null && contentArray.size() > 0) {
            sawabDbController.closeSawabDB();
            return new Intent(context, ContentListActivity.class);
        }

        // neither SUB_MENU nor CONTENT_LIST found
        sawabDbController.closeSawabDB();
        return null;
    }

    /**
     * If second-level menu rows exist, the check ends with null. Content rows are looked up only
     * under subMenuId, never under parentMenuId.
     */
    public Intent selectListBySubMenuId (Context context, String parentMenuId, String subMenuId) {
        SawabDbController sawabDbController = new SawabDbController(context);

        // lets check for SUB2_MENU first
        ArrayList<Sub2MenuDataModel> sub2MenuArray = sawabDbController.getSub2MenuData(parentMenuId, subMenuId);
        if (sub2MenuArray != null && sub2MenuArray.size() > 0) {
            sawabDbController.closeSawabDB();
            return null;
        }
        else {
            // lets check for CONTENT_LIST then
            ArrayList<ContentListDataModel> contentArray = sawabDbController.getAllContentListByParentId(subMenuId);
            if (contentArray != null && contentArray.size() > 0) {
                sawabDbController.closeSawabDB();
                return new Intent(context, ContentListActivity.class);
            }
        }

        // no CONTENT_LIST found
        sawabDbController.closeSawabDB();
        return null;
    }

}

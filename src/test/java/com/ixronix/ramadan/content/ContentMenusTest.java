/*
 * Seeds SawabDbController with menu, sub menu, content list and details rows, then follows the
 * navigation from MainActivity to SubMenuActivity, ContentListActivity and ContentDetailsActivity.
 * Each hop taps a RecyclerView row, takes the started Intent with next and launches that Intent
 * with start, so extras flow from screen to screen as the app passes them. The second test calls
 * MenuListSelector directly to check which screen, if any, a menu id or sub menu id leads to.
 */
package com.ixronix.ramadan.content;

import static com.ixronix.ramadan.content.ContentFixtures.app;
import static com.ixronix.ramadan.content.ContentFixtures.db;
import static com.ixronix.ramadan.content.ContentFixtures.next;
import static com.ixronix.ramadan.content.ContentFixtures.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ContentDetailsActivity;
import com.ixronix.ramadan.activitys.commonactivity.ContentListActivity;
import com.ixronix.ramadan.activitys.commonactivity.MainActivity;
import com.ixronix.ramadan.activitys.commonactivity.SubMenuActivity;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentDetailsDataModel;
import com.ixronix.ramadan.datamodel.ContentListDataModel;
import com.ixronix.ramadan.helperclass.MenuListSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dua, Hajj and learn-namaz menus lead through sub menus and content lists to the details. */
@RunWith(RobolectricTestRunner.class)
public class ContentMenusTest {

    @Before
    public void setUp() throws Exception {
        // Clears the singletons and makes AsyncTasks inline before any row is inserted.
        ContentFixtures.reset();
    }

    @Test
    public void duaFromDrawerOpensSubMenuThenContentListThenHtmlDetails() {
        SawabDbController db = db();
        // One chain: main menu 561, its sub menu 9001, a content list row 9101 under 9001, and
        // details for 9101.
        db.insertMainMenuData("561", "দোয়া", "1", "");
        db.insertSubMenuData("561", "9001", "সকালের দোয়া", "1", "");
        db.insertContentListData("9001", new ContentListDataModel("9101", "ঘুম থেকে উঠে", "", ""));
        // The title and body carry HTML tags; the details screen renders them, so the expected
        // texts have the tags stripped.
        db.insertContentDetailsData(new ContentDetailsDataModel("9101", "<b>ঘুম</b> থেকে উঠে",
                "<p>আলহামদু <i>লিল্লাহ</i></p>", "", "", "", "", "", "", "", "", ""));
        db.closeSawabDB();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the drawer's adapter lay out its rows so row 0, the only main menu, has a view
        // holder to tap.
        ContentFixtures.idle();
        tapRow((RecyclerView) main.findViewById(R.id.recycleVDrawerMenu), 0);
        Intent toSub = next(main);
        assertEquals(SubMenuActivity.class.getName(), toSub.getComponent().getClassName());
        assertEquals("561", toSub.getStringExtra("contentFileSawabId"));

        SubMenuActivity sub = start(SubMenuActivity.class, toSub);
        // The sub menu screen takes its title from the main menu name.
        assertEquals("দোয়া", sub.getTitle().toString());
        RecyclerView subRows = sub.findViewById(R.id.recycleV);
        assertEquals("সকালের দোয়া", rowText(subRows, 0));
        tapRow(subRows, 0);
        Intent toList = next(sub);
        assertEquals(ContentListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("9001", toList.getStringExtra("contentFileSawabId"));
        // Tapping a sub menu row passes that sub menu's own id and name on to the content list.
        assertEquals("সকালের দোয়া", toList.getStringExtra("toolBarTitle"));

        ContentListActivity list = start(ContentListActivity.class, toList);
        RecyclerView listRows = list.findViewById(R.id.recycleV);
        assertEquals("ঘুম থেকে উঠে", rowText(listRows, 0));
        tapRow(listRows, 0);
        Intent toDetails = next(list);
        assertEquals(ContentDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals("9101", toDetails.getStringExtra("contentDetailsId"));

        ContentDetailsActivity details = start(ContentDetailsActivity.class, toDetails);
        assertEquals("ঘুম থেকে উঠে", ((TextView) details.findViewById(R.id.tvContTitl)).getText().toString());
        // trim drops the line breaks that rendering the paragraph tag adds.
        assertEquals("আলহামদু লিল্লাহ", ((TextView) details.findViewById(R.id.tvDetails)).getText().toString().trim());
    }

    /**
     * Menu 563 has both a sub menu and a content list, and the sub menu wins. Menu 559 has only a
     * content list, and menu 561 has neither, so it yields null.
     */
    @Test
    public void selectorPrefersSubMenuThenContentListElseNothing() {
        SawabDbController db = db();
        db.insertSubMenuData("563", "9301", "ওযু", "1", "");
        db.insertContentListData("563", new ContentListDataModel("9302", "নামাজের নিয়ম", "", ""));
        db.insertContentListData("559", new ContentListDataModel("9303", "হজ্জের নিয়ম", "", ""));
        // Sub menu 9301 has a sub-sub row and also a content list; the sub-sub row wins and yields
        // null. Sub menu 9305 has a content list and yields ContentListActivity. Sub menu 9307 has
        // neither and yields null.
        db.insertSub2MenuData("563", "9301", "9401", "ফরজ", "1", "");
        db.insertContentListData("9301", new ContentListDataModel("9304", "ওযুর দোয়া", "", ""));
        db.insertContentListData("9305", new ContentListDataModel("9306", "তায়াম্মুম", "", ""));
        db.closeSawabDB();
        MenuListSelector selector = new MenuListSelector();

        assertEquals(SubMenuActivity.class.getName(), selector.selectListByMenuId(app(), "563").getComponent().getClassName());
        assertEquals(ContentListActivity.class.getName(), selector.selectListByMenuId(app(), "559").getComponent().getClassName());
        assertNull(selector.selectListByMenuId(app(), "561"));

        // Sub-sub menus win over content and give no screen; otherwise the sub menu's content list.
        assertNull(selector.selectListBySubMenuId(app(), "563", "9301"));
        assertEquals(ContentListActivity.class.getName(),
                selector.selectListBySubMenuId(app(), "563", "9305").getComponent().getClassName());
        assertNull(selector.selectListBySubMenuId(app(), "563", "9307"));
    }

    private static void tapRow(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Fails with the position when the row has no holder, for instance when it is not laid out
        // or the adapter is short.
        assertTrue("row " + position + " is laid out", holder != null);
        holder.itemView.performClick();
    }

    private static String rowText(RecyclerView rows, int position) {
        // Reads the row's txtVwTitle; a row with no holder throws a NullPointerException here.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtVwTitle))
                .getText().toString();
    }
}

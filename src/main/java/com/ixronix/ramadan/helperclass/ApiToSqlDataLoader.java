/*
 * Downloads a menu tree from a remote service one level at a time, stores each level in the local
 * SQLite database and reports one completion through the listener. loadData sends the main menu
 * request. Its response replaces the stored main menus, reads them back, and for each main menu
 * asks for a content file list, for nothing, or for its sub menus. Each sub menu response asks for
 * content lists, and each content list response asks for the details of every content item it
 * holds. mPendingRequests is raised before each request is sent, and requestDone lowers it only
 * after that response has sent its own follow-up requests, so completion fires once the whole tree
 * is answered.
 */
package com.ixronix.ramadan.helperclass;

import android.content.Context;
import android.util.Log;

import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.sqlite.DbConstants;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentDetailsDataModel;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.datamodel.ContentListDataModel;
import com.ixronix.ramadan.datamodel.MainMenuDataModel;
import com.ixronix.ramadan.datamodel.Sub2MenuDataModel;
import com.ixronix.ramadan.datamodel.SubMenuDataModel;
import com.ixronix.ramadan.networkmodule.apiparams.ApiAgent;
import com.ixronix.ramadan.networkmodule.apiparams.ApiParams;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.networkmodule.requests.RequestPost;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each instance keeps its own counter and listener, and loadData resets the counter, so
 * overlapping loads on one instance would share one count.
 */
public class ApiToSqlDataLoader
{
    private Context mContext;

    /**
     * Called by requestDone and by updateLiveVideoURL when a response arrives, so it must be set
     * before either load starts.
     */
    private DataLoadingCompleteListener dataLoadingCompleteListener;
    /**
     * Each sub menu, sub2 menu and file list load overwrites mainMenuId. mPendingRequests counts
     * the requests of the load that are sent and not yet answered. Each response sends its next
     * level before it counts itself done, so the count reaches 0 once, after the last response.
     */
    private String mainMenuId;
    private int mPendingRequests;

    public interface DataLoadingCompleteListener {
        /**
         *  called once, after the last request of the load is answered, with the "Type:Id"
         *  string of that request, e.g.
         *     ContentDetails:ContentID
         * OR  ContentFileListSawab:MenuID
         * */
        void dataLoadingCompleteLestener (Object loadedItem);
    }


    public ApiToSqlDataLoader (Context context) {
        mContext = context;
    }

    /**
     * Returns a new loader on every call, so callers never share a counter or a listener.
     */
    public static ApiToSqlDataLoader getInstance (Context context) {
        return new ApiToSqlDataLoader(context);
    }

    /**
     * Stores the rows one by one through a single database controller and then closes it. Only the
     * code of the last insert decides the result: true when it is above 0, and false for an empty
     * list because ret stays -1.
     */
    private boolean insertContentDetailsSQL (ArrayList<ContentDetailsDataModel> contentDetailsDataModelArray) {
        int ret = -1;
        SawabDbController sawabDbController = new SawabDbController(mContext);

        for (ContentDetailsDataModel model : contentDetailsDataModelArray) {
            ret = sawabDbController.insertContentDetailsData(model);
            Log.d("dbug", model.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + ret);
        }

        sawabDbController.closeSawabDB();
        return (ret > 0)? true : false;
    }

    /**
     * Same pattern as insertContentDetailsSQL, but every row is passed along with the given menu
     * id.
     */
    private boolean insertContentFileListSawabSQL (ArrayList<ContentFileListSawabDataModel> contentFileListSawabDataModelArrayList, String menuId) {
        int ret = -1;
        SawabDbController sawabDbController = new SawabDbController(mContext);

        for (ContentFileListSawabDataModel model : contentFileListSawabDataModelArrayList) {
            ret = sawabDbController.insertContentFileListSawabData(model, menuId);
            Log.d("dbug", model.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + ret);
        }

        sawabDbController.closeSawabDB();
        return (ret > 0)? true : false;
    }

    /**
     * Stores every content row under parentId, which is the deepest menu id of the request;
     * MenuListSelector reads these rows back with getAllContentListByParentId.
     */
    private boolean insertContentListSQL (String parentId, ArrayList<ContentListDataModel> contentListDataModelArray) {
        int ret = -1;
        SawabDbController sawabDbController = new SawabDbController(mContext);

        for (ContentListDataModel model : contentListDataModelArray) {
            ret = sawabDbController.insertContentListData (parentId, model);
            Log.d("dbug", model.toString());
            Log.d("debug", "SQL ContentList insert code: " + ret);
        }

        sawabDbController.closeSawabDB();
        return (ret > 0)? true : false;
    }

    /**
     * Replaces the main menu table. Old rows are deleted only when the new list has entries, so a
     * null or empty list keeps the previous menu and returns false.
     */
    private boolean insertMainMenuSQL (ArrayList<MainMenuDataModel> mainMenuDataModelArray) {
        int ret = -1;
        SawabDbController sawabDbController = new SawabDbController(mContext);

        if (mainMenuDataModelArray != null && mainMenuDataModelArray.size() > 0) {
            // firstly delete prev entrys from SQL
            sawabDbController.deleteTbls(DbConstants.MAIN_MENU_TABLE_NAME);

            // lets insert data to table
            for (MainMenuDataModel model : mainMenuDataModelArray) {
                ret = sawabDbController.insertMainMenuData(model);
                Log.d("debug", "SQL insert code: " + ret);
            }

            sawabDbController.closeSawabDB();
        }
        return (ret > 0)? true : false;
    }

    /**
     * Unlike insertMainMenuSQL, no table is deleted here before inserting. The result is true when
     * the last insert code is above 0.
     */
    private boolean insertSub2MenuSQL (ArrayList<Sub2MenuDataModel> sub2MenuDataModelArray) {
        int ret = -1;
        SawabDbController sawabDbController = new SawabDbController(mContext);

        // lets insert data to table
        for (Sub2MenuDataModel model : sub2MenuDataModelArray) {
            ret = sawabDbController.insertSub2MenuData(model);
            Log.d("dbug", model.toString());
            Log.d("debug", "SQL SubMenu insert code: " + ret);
        }

        sawabDbController.closeSawabDB();
        return (ret > 0)? true : false;
    }

    /**
     * No table is deleted here before inserting. The result is true when the last insert code is
     * above 0, and false for an empty list.
     */
    private boolean insertSubMenuSQL (ArrayList<SubMenuDataModel> subMenuDataModelArray) {
        int ret = -1;
        SawabDbController sawabDbController = new SawabDbController(mContext);

        // lets insert data to table
        for (SubMenuDataModel model : subMenuDataModelArray) {
            ret = sawabDbController.insertSubMenuData(model);
            Log.d("dbug", model.toString());
            Log.d("debug", "SQL SubMenu insert code: " + ret);
        }

        sawabDbController.closeSawabDB();
        return (ret > 0)? true : false;
    }

    /**
     * Fetches the details of one content item and stores them. A null or empty answer stores
     * nothing but still counts as done.
     */
    private void loadOnlineContentDetailsData (String contId) {
        Log.d("debug", "ContentDetls for this ContentId: " + contId );
        // Index 0 holds the fixed literal that every request in this class sends; the content id
        // follows it.
        String[] strParamValue = {"66", contId};
        ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/ContentDetails.php",
                true, ApiParams.REQUEST_PARAM_CONT_DTLS_API, strParamValue,
                ApiParams.JSON_ARRAY_INDEX_CONTENT_DTLS, ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);
        RequestPost requestPost = new RequestPost(mContext, apiAgent);
        requestPost.setResponseListener(new RequestPost.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                ArrayList<String[]> responeData = (ArrayList<String[]>) object;
                if (responeData != null && responeData.size() > 0) {
                    ArrayList<ContentDetailsDataModel> contentDetailsDataModelArray = new ArrayList<>();
                    // convert contentDetailsDataModelArray from String Array
                    contentDetailsDataModelArray.addAll(stringArray2ContentDetailsDataModel(responeData));
                    // lets insert data to table
                    boolean isLoadedData = insertContentDetailsSQL(contentDetailsDataModelArray);
                    Log.d("debug", "ContentDetails DataModelArray  size: " + contentDetailsDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                }
                else Log.d("debug", "ContentDetails, return no data find for this id");
                // Counted done only after the rows are stored, so if this is the last request, its
                // rows are already written when the listener is called.
                requestDone("ContentDetails:" + contId);
            }
        });

        // The count is raised before execute, so it already includes this request when the
        // response arrives.
        mPendingRequests++;
        requestPost.execute();
    }

    /**
     * Fetches the file list of one of the three menus that loadOnlineFullData sends here, and
     * stores it tagged with menuId.
     */
    private void loadOnlineContentFileListSawab (final String menuId) {
        // Recorded before the request; only the sub2 menu load reads it.
        mainMenuId = menuId;
        Log.d("debug", "ContentFileListSawab for this MenuId: " + menuId );
        String[] strParamValue = {"66", menuId};
        ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/ContentfileListSawab.php",
                true, ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API, strParamValue,
                ApiParams.JSON_ARRAY_INDEX_CONTENT_FILE_LIST_SAWAB, ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);
        RequestPost requestPost = new RequestPost(mContext, apiAgent);
        requestPost.setResponseListener(new RequestPost.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                ArrayList<String[]> responeData = (ArrayList<String[]>) object;
                if (responeData!= null && responeData.size() > 0) {
                    ArrayList<ContentFileListSawabDataModel> contentFileListSawabDataModelArrayList = new ArrayList<>();
                    // convert contentFileListSawabDataModelArrayList from String Array
                    contentFileListSawabDataModelArrayList.addAll(stringArray2ContentFileListSawabDataModel(responeData));
                    // lets insert data to table
                    boolean isLoadedData = insertContentFileListSawabSQL(contentFileListSawabDataModelArrayList, menuId);

                    Log.d("debug", "ContentFileListSawab DataModelArray  size: " + contentFileListSawabDataModelArrayList.size() + ", isLoadedData: " + isLoadedData);
                }
                else Log.d("debug", "ContentFileListSawab, return no data find for this id");
                // Uses the final parameter rather than the field, so the tag names this request
                // even after mainMenuId has been overwritten.
                requestDone("ContentFileListSawab:" + menuId);
            }
        });

        mPendingRequests++;
        requestPost.execute();
    }

    /**
     * Takes one to three menu ids, from the top level down. The last id is the parent under which
     * the returned contents are stored.
     */
    private void loadOnlineContentListData (final String ...menuIds) {
        if (menuIds != null && menuIds.length > 0) {
            // the request params depend on how many menu levels are given (1 to 3)
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(menuIds));
            // Example: for menuIds ("A", "B"), parentId is "B", strParamValue becomes {"66", "A",
            // "B"}, and the sub menu parameter names are chosen below.
            final String parentId = menuIds[menuIds.length-1];
            String[] strParamValue = new String[menuIds.length+1];
            strParamValue[0] = "66";
            // The fixed literal takes index 0, so each id moves up by one place.
            for (int i = 1; i < menuIds.length+1; i++) {
                strParamValue[i] = menuIds[i-1];
            }

            String[] strParamName = null;
            if (menuIds.length == 1) {
                strParamName = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            }
            else if (menuIds.length == 2) {
                strParamName = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            }
            else if (menuIds.length == 3){
                strParamName = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/ContentList.php",
                    true, strParamName, strParamValue,
                    ApiParams.JSON_ARRAY_INDEX_CONTENT_LIST, ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
            RequestPost requestPost = new RequestPost(mContext, apiAgent);
            requestPost.setResponseListener(new RequestPost.ResponseListener() {
                @Override
                public void onResponse(Object object) {
                    ArrayList<String[]> responseData = (ArrayList<String[]>) object;
                    if (responseData != null && responseData.size() > 0) {
                        ArrayList<ContentListDataModel> contentListDataModelArray = new ArrayList<>();
                        // convert string array 2 ContentListDataModel
                        contentListDataModelArray.addAll(stringArray2ContentListDataModel(responseData));

                        if (contentListDataModelArray != null && contentListDataModelArray.size() > 0) {
                            boolean isLoadedData = insertContentListSQL(parentId, contentListDataModelArray);

                            // Detail requests for every content item are sent and counted before
                            // this list's own requestDone, so the count stays above 0 while they
                            // are outstanding.
                            for (ContentListDataModel model : contentListDataModelArray) {
                                loadOnlineContentDetailsData(model.getContentId());
                            }
                        Log.d("debug", "ContentListDataModelArray  size: " + contentListDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                        }
                    }
                    else Log.d("debug", " ContentList, return no data find for this id");
                    // Reached whether or not data came back, so an empty content list still closes
                    // its branch of the count.
                    requestDone("ContentList:" + parentId);
                 }
            });

            mPendingRequests++;
            requestPost.execute();
        }
    }

    /**
     * Works from the main menus just written to SQL rather than from the response, so it sees what
     * insertMainMenuSQL stored. Each main menu is handled by one of three branches, chosen by
     * comparing its id with the AppConstant values.
     */
    private void loadOnlineFullData () {
        // load list of main menu from SQL first
        // then an iteration with menu id for sub menu
        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<MainMenuDataModel> mainList = sawabDbController.getAllMainMenuData();
        sawabDbController.closeSawabDB();

        for (final MainMenuDataModel mmObj : mainList) {
            if (mmObj.getMenuId() != null && (mmObj.getMenuId().equals(AppConstant.VALUE_API_RINGTON_MENU_ID) || mmObj.getMenuId().equals(AppConstant.VALUE_API_VIDEO_MENU_ID) || mmObj.getMenuId().equals(AppConstant.VALUE_API_WALLPAPER_MENU_ID))) {
                // these menus hold a content file list
                loadOnlineContentFileListSawab (mmObj.getMenuId());
            }
            else if (mmObj.getMenuId() != null && (mmObj.getMenuId().equals(AppConstant.VALUE_API_PRAY_SCHEDULE_ID) || mmObj.getMenuId().equals(AppConstant.VALUE_API_RAMADAN_SCHEDULE_MENU_ID) || mmObj.getMenuId().equals(AppConstant.VALUE_API_TASBI_MENU_ID) || mmObj.getMenuId().equals(AppConstant.VALUE_API_COMPASS_ID))) {
                // nothing to load for these menus
            }
            else {
                // Get all from other items
                loadOnlineSubMenuData (mmObj.getMenuId());
            }
        }
    }

    /**
     * Starts the load: asks for all main menus, sending only the fixed literal as parameter.
     */
    private void loadOnlineMainMenuData () {
        String[] strParamValue = {"66"};
        ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/MainMenu.php",
                true, ApiParams.REQUEST_PARAM_MAIN_MENU_API, strParamValue,
                ApiParams.JSON_ARRAY_INDEX_MAINMENU, ApiParams.RESPONSE_KEY_ARRAY_MAINMENU_API);

        RequestPost requestPost = new RequestPost(mContext, apiAgent);
        requestPost.setResponseListener(new RequestPost.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                // Handle response
                ArrayList<String[]> responeData = (ArrayList<String[]>) object;
                // A null response ends here without calling requestDone, so the count stays at 1
                // and no completion is reported.
                if (responeData != null) {
                    Log.d("debug", "responseData size: " + responeData.size());

                    // convert string array to MainMenuDataModel dtm array
                    ArrayList<MainMenuDataModel> mainMenuDataModelArray = new ArrayList<>();
                    mainMenuDataModelArray.addAll(stringArray2MainMenuDataModel(responeData));

                    // lets insert data to table
                    if (mainMenuDataModelArray != null && mainMenuDataModelArray.size() > 0) {
                        boolean isLoadedData = insertMainMenuSQL(mainMenuDataModelArray);
                        // will call load SubMenu and innerData. A main menu that is not stored
                        // ends the load without completion, as a load without network does.
                        if (isLoadedData) {
                            // loadOnlineFullData runs first so that its requests raise the count
                            // before this request is counted done. Example: two main menus that
                            // each send a sub menu request take the count from 1 to 3, and this
                            // call brings it to 2. If no main menu sends any request, the count
                            // drops to 0 here and completion carries "MainMenu:66".
                            loadOnlineFullData();
                            requestDone("MainMenu:66");
                        }

                        Log.d("debug", "MainMenuDataModelArray  size: " + mainMenuDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                    }
                    else Log.d("debug", "MainMenu: hon't have any MAinMenu Item");
                }
                else Log.d("debug", "responseData size: null");
            }
        });

        mPendingRequests++;
        requestPost.execute();
    }

    /**
     * For each sub menu with a non-null id, asks for its second-level menus using both the main
     * menu id and the sub menu id. A response with data is stored; an empty one falls back to a
     * content list request.
     */
    private void loadOnlineSub2MenuData (final String mMenuId, ArrayList<SubMenuDataModel> subMenuDataModelArray) {
        for (final SubMenuDataModel sdObj : subMenuDataModelArray) {
            if (sdObj != null && sdObj.getSubMenuId() != null) {
                Log.d("debug", "SubMenuDataModelArray  size for Sub2Menu: " + subMenuDataModelArray.size() + ", sdObj: " + sdObj.toString());
                mainMenuId = mMenuId;
                Log.d("debug", "MenuId: " + mMenuId + ", SubMenuID: " + sdObj.getSubMenuId());
                String[] strParamValue = {"66", mMenuId, sdObj.getSubMenuId()};
                ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/SubSubMenu.php",
                        true, ApiParams.REQUEST_PARAM_SUB2_MENU_API, strParamValue,
                        ApiParams.JSON_ARRAY_INDEX_SUB2_MENU, ApiParams.RESPONSE_KEY_ARRAY_SUB2_MENU_API);
                RequestPost requestPost = new RequestPost(mContext, apiAgent);
                requestPost.setResponseListener(new RequestPost.ResponseListener() {
                    @Override
                    public void onResponse(Object object) {
                        ArrayList<String[]> responseData = (ArrayList<String[]>) object;
                        if (responseData != null && responseData.size() > 0) {
                            ArrayList<Sub2MenuDataModel> sub2MenuDataModelArray = new ArrayList<>();

                            // now convert sub2MenuDataModelArray From String[] array
                            sub2MenuDataModelArray.addAll(stringArrayToSub2MenuDataModel(responseData));

                            // insert it 2 database
                            boolean isLoadedData = insertSub2MenuSQL(sub2MenuDataModelArray);
                            Log.d("debug", "Sub2MenuDataModelArray  size: " + sub2MenuDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                        }
                        else {
                            // The field is read when the response arrives, not when the request
                            // was sent, so it holds the id most recently written by any sub menu,
                            // sub2 menu or file list load.
                            loadOnlineContentListData (mainMenuId);
                            Log.d("debug", " mainMenuId for ContentList: " + mainMenuId);
                        }
                        // sdObj is captured per loop pass, so the tag names the sub menu this
                        // response belongs to.
                        requestDone("SubSubMenu:" + sdObj.getSubMenuId());
                    }
                });

                // Exactly one count is added per request sent; a sub menu with a null id sends
                // nothing and adds nothing.
                mPendingRequests++;
                requestPost.execute();
            }
        }
    }

    /**
     * Fetches the sub menus of one main menu. With data, it stores them and asks for the content
     * list of each one. Without data, it treats the main menu itself as the parent of the contents
     * and asks for its content list using that id alone.
     */
    private void loadOnlineSubMenuData (final String mainMenuID) {
        mainMenuId = mainMenuID;
        Log.d("debug", "MenuId: " + mainMenuID + ",");
        String[] strParamValue = {"66", mainMenuID};
        ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/SubMenu.php",
                true, ApiParams.REQUEST_PARAM_SUB_MENU_API, strParamValue,
                ApiParams.JSON_ARRAY_INDEX_SUB_MENU, ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);
        RequestPost requestPost = new RequestPost(mContext, apiAgent);
        requestPost.setResponseListener(new RequestPost.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                ArrayList<String[]> responseData = (ArrayList<String[]>) object;

                if (responseData != null && responseData.size() > 0) {
                    ArrayList<SubMenuDataModel> subMenuDataModelArray = new ArrayList<>();
                    // convert from String array
                    subMenuDataModelArray.addAll(stringArray2SubMenuDataModel(responseData));
                    // now insert it
                    boolean isLoadedData = insertSubMenuSQL(subMenuDataModelArray);
                    Log.d("debug", "SubMenuDataModelArray  size: " + subMenuDataModelArray.size() + ", isLoadedData: " + isLoadedData);

                    // load contents under each sub menu
                    for (SubMenuDataModel subMOdl : subMenuDataModelArray) {
                        // Passing two ids selects the sub menu parameter names, and the contents
                        // are stored under the sub menu id.
                        loadOnlineContentListData (subMOdl.getMenuId(), subMOdl.getSubMenuId());
                    }
                }
                else {
                    // Uses the captured parameter, not the field, so the content list belongs to
                    // this main menu.
                    loadOnlineContentListData (mainMenuID);
                    Log.d("debug", " mainMenuId for ContentList: " + mainMenuId );
                }
                requestDone("SubMenu:" + mainMenuID);
            }
        });

        mPendingRequests++;
        requestPost.execute();
    }

    /**
     * Counts one answered request of the load, with or without data, and reports completion when
     * no other request of the load is left.
     */
    private void requestDone (String loadedItem) {
        // Example: with 3 requests pending, the first two answers leave 2 and then 1. The third
        // reaches 0 and passes its own tag to the listener, so the tag names whichever request, of
        // any type, was answered last.
        if (--mPendingRequests == 0) {
            dataLoadingCompleteListener.dataLoadingCompleteLestener(loadedItem);
        }
    }


    /**
     * Turns each response row into one model, keeping the order and logging every row. An empty
     * list gives an empty result.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel (ArrayList<String[]> list) {
        ArrayList<ContentDetailsDataModel> contDtls = new ArrayList<>();
        for (String[] obj : list) {
            Log.d("debug", "ContentList: " + Arrays.toString(obj));
            contDtls.add(new ContentDetailsDataModel(obj));
        }
        return contDtls;
    }

    /**
     * Each row becomes one file list model; the menu id is attached later, at insert time.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel (ArrayList<String[]> list) {
        ArrayList<ContentFileListSawabDataModel> contFlstSwb = new ArrayList<>();
        for (String[] obj : list) {
            Log.d("debug", "ContentList: " + Arrays.toString(obj));
            contFlstSwb.add(new ContentFileListSawabDataModel(obj));
        }
        return contFlstSwb;
    }


    /**
     * Each row becomes one content list model; the parent id is attached later, at insert time.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel (ArrayList<String[]> list) {
        ArrayList<ContentListDataModel> contLst = new ArrayList<>();
        for (String[] obj : list) {
            Log.d("debug", "ContentList: " + Arrays.toString(obj));
            contLst.add(new ContentListDataModel(obj));
        }
        return contLst;
    }

    /**
     * Each row becomes one main menu model, in response order, without logging.
     */
    private ArrayList<MainMenuDataModel> stringArray2MainMenuDataModel (ArrayList<String[]> list) {
        ArrayList<MainMenuDataModel> mainMenu = new ArrayList<>();
        for (String[] obj : list) {
            mainMenu.add(new MainMenuDataModel(obj));
        }
        return mainMenu;
    }

    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel (ArrayList<String[]> list) {
        ArrayList<SubMenuDataModel> subMenu = new ArrayList<>();
        for (String[] obj : list) {
            subMenu.add(new SubMenuDataModel(obj));
        }
        return subMenu;
    }

    /**
     * Each row becomes one second-level menu model, in response order.
     */
    private ArrayList<Sub2MenuDataModel> stringArrayToSub2MenuDataModel (ArrayList<String[]> list) {
        ArrayList<Sub2MenuDataModel> sub2Menu = new ArrayList<>();
        for (String[] obj : list) {
            sub2Menu.add(new Sub2MenuDataModel(obj));
        }
        return sub2Menu;
    }

    /**
     * With no network this returns at once: nothing is sent and the listener is never called.
     */
    public void loadData () {
        // Get data from server
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            // A main menu that was not stored left its request counted; each load counts afresh.
            mPendingRequests = 0;
            // will get mainmenu list from here
            loadOnlineMainMenuData ();
        }
    }

    /**
     * Replaces any earlier listener; whichever listener is set when the final response arrives is
     * the one called.
     */
    public void setDataLoadingCompleteListener (DataLoadingCompleteListener dataLoadingCompleteListener) {
        this.dataLoadingCompleteListener = dataLoadingCompleteListener;
    }

    /**
     * Fetches the details for one fixed content id. If any row comes back, it stores them and
     * reports the first row's id at once; this request is not counted with those of loadData.
     */
    public void updateLiveVideoURL () {
        Log.d("debug", "ContentDetls for this ContentId: " + "7239" + "" );
        String[] strParamValue = {"66", "7239"};
        ApiAgent apiAgent = new ApiAgent("http://ramadan-service.example/mobsvc/ContentDetails.php",
                true, ApiParams.REQUEST_PARAM_CONT_DTLS_API, strParamValue,
                ApiParams.JSON_ARRAY_INDEX_CONTENT_DTLS, ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);
        RequestPost requestPost = new RequestPost(mContext, apiAgent);
        requestPost.setResponseListener(new RequestPost.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                ArrayList<String[]> responeData = (ArrayList<String[]>) object;
                if (responeData != null && responeData.size() > 0) {
                    ArrayList<ContentDetailsDataModel> contentDetailsDataModelArray = new ArrayList<>();
                    // convert contentDetailsDataModelArray from String Array
                    contentDetailsDataModelArray.addAll(stringArray2ContentDetailsDataModel(responeData));
                    // lets insert data to table
                    boolean isLoadedData = insertContentDetailsSQL(contentDetailsDataModelArray);
                    // The size check above ensures row 0 exists. This call skips requestDone and
                    // reports the result directly.
                    dataLoadingCompleteListener.dataLoadingCompleteLestener("ContentDetails:" + contentDetailsDataModelArray.get(0).getContentId());
                    Log.d("debug", "ContentDetails DataModelArray  size: " + contentDetailsDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                }
                else Log.d("debug", "ContentDetails, return no data find for this id");
            }
        });
        requestPost.execute();
    }
}

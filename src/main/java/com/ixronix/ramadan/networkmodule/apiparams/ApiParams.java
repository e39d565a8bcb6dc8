/*
 * Holds the fixed strings the network module uses to call the content service and the
 * device-registration endpoint. These are the base URLs, the app id key, the script names for each
 * endpoint, and, per endpoint, the JSON array name plus arrays of request parameter names and
 * response keys. They have the same shape as the pieces an ApiAgent holds: a full link, an array
 * index, parameter names and response keys.
 */
package com.ixronix.ramadan.networkmodule.apiparams;

public class ApiParams {

    public static final String BASE_URL = "https://contenthost.example/mobsvc/";
    public static final String FCM_BASE_URL = "https://notify.example/push_services/";
    public static final String API_PARAM_APP_ID_KEY = "AppId";
    public static final String VALUE_API_APP_ID = "YOUR_APP_ID";

    //API
    public static final String API_MAIN_MENU = "MainMenu.php";
    /**
     * Script names carry no host; the ApiAgent link format is domain/apiName.php, so each one is
     * joined to a base URL.
     */
    public static final String API_SUB_MENU = "SubMenu.php";
    public static final String API_SUB2_MENU = "SubSubMenu.php";
    public static final String API_CONTENT_LIST = "ContentList.php";
    public static final String API_CONTENT_DTLS = "ContentDetails.php";
    public static final String API_CONTENT_FILE_LIST_SAWAB = "ContentfileListSawab.php";
    public static final String API_FCM_DEVICE_ID = "device_reg.php";


    //JSON Array Index
    public static final String JSON_ARRAY_INDEX_MAINMENU = "MainMenu";
    public static final String JSON_ARRAY_INDEX_SUB_MENU = "SubMenu";
    public static final String JSON_ARRAY_INDEX_SUB2_MENU = "SubSubMenu";
    public static final String JSON_ARRAY_INDEX_CONTENT_LIST = "contentlist";
    public static final String JSON_ARRAY_INDEX_CONTENT_DTLS = "content";
    public static final String JSON_ARRAY_INDEX_CONTENT_FILE_LIST_SAWAB = "contentfilelist";
    public static final String JSON_ARRAY_INDEX_FCM_SUCCESS = "success";


    //MainMenu
    public static final String[] REQUEST_PARAM_MAIN_MENU_API = {API_PARAM_APP_ID_KEY};
    /**
     * Request arrays list parameter names only, since ApiAgent keeps the values in a separate
     * array, and AppId leads every one of them.
     */
    public static final String[] RESPONSE_KEY_ARRAY_MAINMENU_API = {"MenuId", "Name", "Status", "IMG"};

    //SubMenu
    public static final String[] REQUEST_PARAM_SUB_MENU_API = {API_PARAM_APP_ID_KEY, "MenuId"};
    public static final String[] RESPONSE_KEY_ARRAY_SUB_MENU_API = {"MenuId", "SubMenuId", "SubMenuName", "Status", "IMG"};

    //Sub2Menu
    public static final String[] REQUEST_PARAM_SUB2_MENU_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId"};
    public static final String[] RESPONSE_KEY_ARRAY_SUB2_MENU_API = {"MenuId", "SubMenuId", "SubSubMenuId", "SubMenuName", "Status", "IMG"};

    //Content List
    public static final String[] REQUEST_PARAM_CONT_LST_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId"};
    public static final String[] REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId"};
    public static final String[] REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId", "SubSubMenuId"};
    /**
     * Response keys name the fields read from each object in the JSON array given by the matching
     * JSON_ARRAY_INDEX constant.
     */
    public static final String[] RESPONSE_KEY_ARRAY_CONT_LST_API = {"ContentId", "Title", "Entry", "LastUpdated"};

    //Content Sawab Files
    public static final String[] REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API = {API_PARAM_APP_ID_KEY, "MenuId"};
    public static final String[] RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API = {"Id", "Title", "IMG", "IMGTHMB", "ISize", "AUDIO", "ASize", "VPHOTO", "VIDEO", "VSize", "YT"};

    //Content Details
    public static final String[] REQUEST_PARAM_CONT_DTLS_API = {API_PARAM_APP_ID_KEY, "ContentId"};
    public static final String[] RESPONSE_KEY_ARRAY_CONT_DTLS_API = {"Id", "Title", "Details", "Phone", "LatLang", "IMG", "AUDIO", "VIDEO", "FILE", "YT", "Entry", "LastUpdated"};

    // FCM DEVICE ID
    public static final String[] REQUEST_PARAM_LOCAL_FCM = {API_PARAM_APP_ID_KEY, "token", "device_type", "device_info", "device_unique_id"};
    /**
     * Unlike every other endpoint this one is null, so code that reads response keys must handle
     * null for device registration.
     */
    public static final String[] RESPONSE_KEY_ARRAY_FCM = null;

}

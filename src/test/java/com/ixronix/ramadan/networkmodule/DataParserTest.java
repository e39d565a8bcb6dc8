/*
 * Checks DataParser.getCoverData and RequestPost. getCoverData reads one named JSON array into
 * string rows ordered by a key list, and gives null for anything it cannot read. RequestPost hands
 * its listener null when the request fails. The key list is the main-menu one from ApiParams, so
 * the column order asserted here follows that array.
 */
package com.ixronix.ramadan.networkmodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixronix.ramadan.networkmodule.apiparams.ApiAgent;
import com.ixronix.ramadan.networkmodule.apiparams.ApiParams;
import com.ixronix.ramadan.networkmodule.parser.DataParser;
import com.ixronix.ramadan.networkmodule.requests.RequestPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataParserTest {

    /**
     * Rows follow this key order; the assertions below show it runs MenuId, Name, Status, IMG.
     */
    private static final String[] KEYS = ApiParams.RESPONSE_KEY_ARRAY_MAINMENU_API;

    @Test
    public void rowsInKeyOrderOrNullForOtherText() {
        ArrayList<String[]> rows = new DataParser().getCoverData(
                "{\"MainMenu\":[{\"IMG\":\"http://x/a.png\",\"Name\":\"দোয়া\",\"MenuId\":561,\"Status\":\"1\"},"
                        + "{\"MenuId\":\"562\",\"Name\":\"কুরআন\",\"Status\":null}]}", "MainMenu", KEYS);
        assertEquals(2, rows.size());
        // Numbers become text, so MenuId 561 reads as "561", and each value lands at its key's
        // index whatever its position in the JSON object.
        assertArrayEquals(new String[]{"561", "দোয়া", "1", "http://x/a.png"}, rows.get(0));
        // A JSON null and an absent key both give a Java null in the row, not the text "null".
        assertArrayEquals(new String[]{"562", "কুরআন", null, null}, rows.get(1));
        // An empty array gives an empty list. The next lines give null instead, for a missing
        // array, cut-off JSON, non-JSON text or a null input.
        assertEquals(0, new DataParser().getCoverData("{\"MainMenu\":[]}", "MainMenu", KEYS).size());

        assertNull(new DataParser().getCoverData("{\"SubMenu\":[]}", "MainMenu", KEYS));
        assertNull(new DataParser().getCoverData("{\"MainMenu\":[{\"MenuId\":", "MainMenu", KEYS));
        assertNull(new DataParser().getCoverData("<html>error</html>", "MainMenu", KEYS));
        assertNull(new DataParser().getCoverData(null, "MainMenu", KEYS));
    }

    @Test
    public void failedRequestHandsNullToListener() {
        // the backend stand-in has no such page: the listener still gets called, with null
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        final Object[] result = {"not called"};
        RequestPost request = new RequestPost(RuntimeEnvironment.getApplication(), new ApiAgent(
                "http://ramadan-service.example/mobsvc/NoSuchApi.php", true, ApiParams.REQUEST_PARAM_MAIN_MENU_API,
                new String[]{"66"}, "MainMenu", KEYS));
        request.setResponseListener(r -> result[0] = r);
        request.execute();
        // The listener has not run yet, because the result is posted to the main looper.
        assertEquals("not called", result[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, the listener has been called, and with null, as sent for a failed
        // request.
        assertNull(result[0]);
    }
}

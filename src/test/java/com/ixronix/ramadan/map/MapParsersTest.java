/*
 * Checks the two JSON readers for map answers. MapPlaceDataParser turns a nearby-places answer
 * into one string map per result. PathJSONParser turns a directions answer into one list of
 * lat/lng point maps per route. Each test feeds literal JSON and asserts on the exact keys and
 * texts the parsers fill. Each test also checks how empty answers differ from unreadable ones.
 */
package com.ixronix.ramadan.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixronix.ramadan.location.PathJSONParser;
import com.ixronix.ramadan.networkmodule.parser.MapPlaceDataParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two readers of Google's answers: nearby places and direction routes. */
@RunWith(RobolectricTestRunner.class)
public class MapParsersTest {

    @Test
    public void mapPlaceDataParserReadsResultsAndRejectsOtherText() {
        // The second result has only a name and geometry, so it exercises the defaults for absent
        // fields; its lng is the bare integer 2.
        List<HashMap<String, String>> places = new MapPlaceDataParser().parse("{\"status\":\"OK\",\"results\":["
                + "{\"name\":\"Masjid A\",\"vicinity\":\"Road 1\",\"reference\":\"r1\",\"icon\":\"http://i/1.png\","
                + "\"geometry\":{\"location\":{\"lat\":23.75,\"lng\":90.39}}},"
                + "{\"name\":\"Masjid B\",\"geometry\":{\"location\":{\"lat\":-1.5,\"lng\":2}}}]}");
        assertEquals(2, places.size());
        HashMap<String, String> a = places.get(0);
        assertEquals("Masjid A", a.get("place_name"));
        assertEquals("Road 1", a.get("vicinity"));
        // Coordinates come back as decimal text, so 23.75 stays "23.75" and -1.5 keeps its sign.
        assertEquals("23.75", a.get("lat"));
        assertEquals("90.39", a.get("lng"));
        assertEquals("r1", a.get("reference"));
        assertEquals("http://i/1.png", a.get("icon"));
        assertEquals("-1.5", places.get(1).get("lat"));
        // A missing vicinity becomes the empty string rather than a missing key.
        assertEquals("", places.get(1).get("vicinity"));

        // A well-formed answer with an empty results array gives an empty list, while the
        // unreadable or incomplete answers below give null, so the two outcomes must be told
        // apart.
        assertTrue(new MapPlaceDataParser().parse("{\"status\":\"ZERO_RESULTS\",\"results\":[]}").isEmpty());
        assertNull(new MapPlaceDataParser().parse(""));
        assertNull(new MapPlaceDataParser().parse("<html>502 Bad Gateway</html>"));
        assertNull(new MapPlaceDataParser().parse("{\"error_message\":\"denied\"}"));
        // A result without geometry turns the whole parse into null instead of skipping that one
        // result, unlike the missing vicinity above.
        assertNull(new MapPlaceDataParser().parse("{\"results\":[{\"name\":\"no geometry\"}]}"));
    }

    @Test
    public void pathJsonParserDecodesEachRouteAndStopsAtBrokenParts() throws Exception {
        // Google's documented example (38.5,-120.2) (40.7,-120.95) (43.252,-126.453), split over two steps.
        String steps = "\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},"
                + "{\"polyline\":{\"points\":\"_t~fGfzxbW\"}}]";
        // The second route has no legs and is left out, so one route comes back, and the points of
        // the first route's two steps are joined in step order into one path.
        List<List<HashMap<String, String>>> routes = new PathJSONParser().parse(new JSONObject(
                "{\"routes\":[{\"legs\":[{" + steps + "}]},{\"summary\":\"no legs\"}]}"));
        assertEquals(1, routes.size());
        List<HashMap<String, String>> path = routes.get(0);
        assertEquals(3, path.size());
        String[][] expected = {{"38.5", "-120.2"}, {"40.7", "-120.95"}, {"43.252", "-126.453"}};
        for (int i = 0; i < 3; i++) {
            // Coordinates are compared as text, so the decoder's rounding must give exactly these
            // decimal strings.
            assertEquals(expected[i][0], path.get(i).get("lat"));
            assertEquals(expected[i][1], path.get(i).get("lng"));
        }

        // An answer with no routes key gives an empty list, not null.
        assertTrue(new PathJSONParser().parse(new JSONObject("{\"status\":\"NOT_FOUND\"}")).isEmpty());
        // This points text is a cut-short prefix of the first step above; the broken step leaves
        // its route out entirely rather than returning part of it.
        assertTrue(new PathJSONParser().parse(new JSONObject(
                "{\"routes\":[{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ul\"}}]}]}]}")).isEmpty());
    }
}

/*
 * Robolectric tests that run the API clients against a local BackendServer started before each
 * test. They check that a design parses into a Scene, and that an error envelope and an unknown
 * call each reach onError once. They also check that an Unsplash HTTP error becomes an empty photo
 * list, and that two credit posts lower the count by one and cache the user. Replies arrive on
 * other threads, so each test polls with waitUntil, which also runs the main looper.
 */
package app.api;

import static app.editor.DashboardViewModelTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callback.ReplyCallback;
import app.editor3.ColorPickerTest;
import app.design.Scene;
import app.prefs.PreferenceStore;
import app.unsplash.ArrayResponseHandler;
import app.unsplash.UnsplashClient;
import layers.ImageLayer;
import layers.TextLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Callbacks add to these lists while waitUntil runs the main looper, and the assertions then
     * read them.
     */
    final List<Object> results = new ArrayList<>();
    final List<String> errors = new ArrayList<>();
    ApiClientHolder holder;

    @Before
    public void startServer() {
        BackendServer.start();
        // A fresh holder for each test, built after the server has started.
        holder = new ApiClientHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void designFetchedByIdParsesIntoSceneWithElements() throws InterruptedException {
        holder.apiClient.get("/designs/34", null, 10000, true,
                new DesignDataCallback(holder, scene -> results.add(scene)));
        waitUntil(() -> !results.isEmpty());

        Scene scene = (Scene) results.get(0);
        assertEquals(34, scene.id);
        assertEquals(1920, scene.width);
        assertEquals(1080, scene.height);
        assertEquals(2, scene.elements.size());
        // The first element's first property is its text layer, and its raw JSON still holds the
        // layer name "Fill 1".
        assertEquals("HAPPY BIRTHDAY", ((TextLayer) scene.elements.get(0).properties[0]).text);
        assertTrue(scene.elements.get(0).data.elementJson.contains("\"Fill 1\""));
        // The second element's image layer refers to an asset by uuid, and the scene's asset map
        // resolves that uuid to a URL.
        assertEquals("photo-3-4", ((ImageLayer) scene.elements.get(1).properties[1]).assetUuid);
        assertTrue(scene.assets.get("photo-3-4").url.endsWith("/images/photo_teal.png"));
        assertEquals("Solid background", scene.canvasSize.background.data.name);
    }

    @Test
    public void errorEnvelopeReachesOnErrorOnce() throws InterruptedException {
        holder.apiClient.get("/designs/999", null, 10000, false, new ApiClient.ObjectCallback() {
            public void onObject(JSONObject object) { results.add(object); }
            public boolean onError(String message, int code, boolean isNetworkError) {
                errors.add(code + " " + message);
                return true;
            }
        });
        // Waiting for the first error before the second call fixes the order of the errors for the
        // list comparison below.
        waitUntil(() -> !errors.isEmpty());
        holder.apiClient.get("/no-such-list", new ApiClient.ArrayCallback() {
            public void onArray(JSONArray array) { results.add(array); }
            public boolean onError(String message, int code, boolean isNetworkError) {
                errors.add(code + " " + message);
                return true;
            }
        });
        waitUntil(() -> errors.size() > 1);
        // settle gives late callbacks time to run, so a second onError for the same call would
        // show up in the list.
        ColorPickerTest.settle(5);

        // Both failures are 404s: one from the server's error envelope for design 999, the other
        // for a route the server doesn't know.
        assertEquals(Arrays.asList("404 Not found", "404 No such call: GET /no-such-list"), errors);
        assertTrue(results.isEmpty());
    }

    @Test
    public void anUnsplashHttpErrorReachesThePhotoCallbackAsNoPhotos() throws InterruptedException {
        UnsplashClient client = new UnsplashClient(RuntimeEnvironment.getApplication());
        client.sendRequest("no/such/list", null, new ArrayResponseHandler(client, photos -> results.add(photos)));
        waitUntil(() -> !results.isEmpty());

        // Exactly one result, an empty list: the HTTP error reached the handler as no photos.
        assertEquals(Arrays.asList(Arrays.asList()), results);
    }

    @Test
    public void creditPostLowersTheUsersCreditsAndCachesTheUser() throws InterruptedException {
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        Map<String, String> params = new HashMap<>();
        params.put("credits", "-1");
        // credits[i] holds the count left after call i. Each call waits for its reply, so the
        // second post follows the first.
        int[] credits = new int[2];
        for (int i = 0; i < 2; i++) {
            final int call = i;
            session.api.request("/credit", 1, params, new UserCallback(session, new ReplyCallback<Integer>() {
                public void onResponse(Integer left) { credits[call] = left; results.add(left); }
                public void onError(String message) { errors.add(message); }
            }), 0);
            waitUntil(() -> results.size() == call + 1);
        }

        // Each post sends credits -1, so the second answer is one below the first.
        assertEquals(credits[0] - 1, credits[1]);
        // The cached credits match the last answer; the default of -1 makes a missing key fail.
        assertEquals(credits[1], PreferenceStore.getInt(session.context, "user_cached_credits", -1).intValue());
        assertEquals("user@example.com", PreferenceStore.getPreferences(session.context).getString("user_cached_email", null));
        assertTrue(errors.isEmpty());
    }
}

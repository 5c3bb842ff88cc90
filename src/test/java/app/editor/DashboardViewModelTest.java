/*
 * Checks the dashboard view model against the local BackendServer. Building the view model starts
 * a first load; setting page 3 and reloading then delivers three categories, and every template in
 * them holds one 1280 by 720 scene under key 3. Other tests also use waitUntil to pump the main
 * looper while server replies come in.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callback.LoadingListener;
import app.design.Template;
import app.design.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardViewModelTest {
    final List<List<TemplateCategory>> results = new ArrayList<>();
    int finished;

    @Before
    public void startServer() {
        BackendServer.start();
    }

    @Test
    public void sizeChangeLoadsCategoriesWithTemplatesOfThatSize() throws InterruptedException {
        DashboardViewModel viewModel = new DashboardViewModel(RuntimeEnvironment.getApplication());
        viewModel.listener = new LoadingListener() {
            public void onLoadingStarted(boolean refresh) {}
            public void onLoadingFinished() { finished++; }
            public void onRefreshStarted() {}
        };
        // The view model loads on its own when built. That first finish is waited out before
        // dashboardListener is set, so results holds only the page 3 load.
        waitUntil(() -> finished == 1);

        viewModel.dashboardListener = data -> results.add(data);
        // After this reload, every template's scenes hold exactly one scene, under key 3, sized
        // 1280 by 720.
        viewModel.page = 3;
        viewModel.loadDashboard(true);
        waitUntil(() -> finished == 2);

        assertEquals(1, results.size());
        List<TemplateCategory> categories = results.get(0);
        assertEquals(3, categories.size());
        assertEquals("Sale", categories.get(0).name);
        assertEquals(2, categories.get(0).templates.size());
        for (TemplateCategory category : categories) {
            for (Template template : category.templates) {
                assertEquals(1, template.scenes.size());
                assertEquals(1280, template.scenes.get(3).width);
                assertEquals(720, template.scenes.get(3).height);
            }
        }
        assertEquals("Happy Birthday", categories.get(1).templates.get(0).name);
        // The first template of the second category starts with scene 33.
        assertEquals(33, categories.get(1).templates.get(0).getFirstScene().id);
    }

    /** Runs the main looper until done holds; the server stand-in answers on Volley threads. */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // A 10 second deadline; the assertion fails the test once it has passed.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the server stand-in", System.currentTimeMillis() < deadline);
            // Idling the main looper runs the callbacks that the network threads have posted to
            // it, and the sleep gives those threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

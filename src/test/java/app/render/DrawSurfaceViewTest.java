package app.render;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawSurfaceViewTest {

    @Test
    public void theDrawThreadRestartsOnANewSurfaceAndOnResume() throws Exception {
        DrawSurfaceView view = new DrawSurfaceView(RuntimeEnvironment.getApplication(), null);
        view.surfaceCreated(view.getHolder());
        Thread first = view.drawThread;

        // a new surface while the old thread runs: that one ends and another takes over
        view.surfaceCreated(view.getHolder());
        assertNotSame(first, view.drawThread);
        assertTrue(view.drawThread.isAlive());

        // the editor's onPause and onResume
        view.paused = true;
        view.stopDrawThread();
        view.resume();
        assertTrue(view.drawThread.isAlive());
        view.stopDrawThread();
    }
}

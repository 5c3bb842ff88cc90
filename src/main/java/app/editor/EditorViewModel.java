/*
 * Holds the edited scene and the services around it. loadProject reads the scene and its asset
 * bitmaps on the disk executor and reports each stage on the main thread; selectPosition resizes
 * the scene to a preset; chargeCredits spends one credit. The export tasks read frameRenderer,
 * encoder, executors, scene and listener from this object, so these fields are shared with
 * background work.
 */
package app.editor;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;

import app.account.LoginPrompt;
import app.prefs.PreferenceStore;
import app.api.ApiClientHolder;
import app.api.UserCallback;
import app.api.ElementServiceHolder;
import app.api.UserSession;
import app.core.AppExecutors;
import app.design.Asset;
import app.design.DesignElement;
import app.design.Scene;
import app.render.SceneRenderer;
import app.render.VideoEncoder;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

import androidx.lifecycle.AndroidViewModel;

public class EditorViewModel extends AndroidViewModel {

  public ElementServiceHolder elementService;
  public ApiClientHolder designService;
  public UserSession userStore;
  public SceneRenderer frameRenderer;
  public VideoEncoder encoder;
  public EditorViewModel.EditorListener listener;
  public AppExecutors executors;

  public Scene scene;
  public boolean showPreview = true;
  /**
   * Checked before each loading step and inside each posted main-thread task; nothing in this
   * class sets it to true.
   */
  public boolean cancelled = false;

  public EditorViewModel(Application application) {
    super(application);

    elementService = new ElementServiceHolder(application);
    designService = new ApiClientHolder(application);
    userStore = new UserSession(application);
    frameRenderer = new SceneRenderer(application);
    encoder = new VideoEncoder();

    executors = new AppExecutors();
  }

  /**
   * Does nothing while scene is null, which is why the project callbacks assign scene before
   * calling it.
   */
  public void loadProject() {
    if (scene != null) {
      final Context context = getApplication();
      // give the renderer a reference to the project design data
      frameRenderer.document = scene;

      executors.diskIo.execute(new Runnable() {
        @Override
        public void run() {

          // A NullPointerException or ConcurrentModificationException anywhere below ends the load
          // quietly, with no listener callback for the stages not yet reached.
          try {

            if (cancelled) return;

            scene.load(context);

            if (cancelled) return;

            // onLoadSuccess is posted once the scene data is read but before asset bitmaps load,
            // so the listener can show the scene while bitmaps are still arriving.
            executors.mainThread.execute(new Runnable() {
              @Override
              public void run() {

              // scene is checked again because it may have been cleared between posting and
              // running this task.
              if (cancelled || scene == null) return;

              frameRenderer.updateZoom();

              if (listener != null) {
                listener.onLoadSuccess(scene);
              }

              }
            });

            // loop asset bitmap loading
            for (Asset asset : scene.assets.values()) {

              if (cancelled) return;

              asset.loadBitmaps(context);
            }

            if (cancelled) return;

            // Binding runs only after every asset's bitmaps have loaded.
            scene.bindAssets();


            if (cancelled) return;

            // now attempting to dismiss the loading dialog
            executors.mainThread.execute(new Runnable() {
              @Override
              public void run() {
                if (cancelled) return;

                if (listener != null) {
                  // hiding the loading window
                  listener.onLoadComplete(scene);
                }
              }
            });

          } catch (NullPointerException e) {
            // loading is abandoned
          } catch (ConcurrentModificationException e) {
            // loading is abandoned
          }
        }
      });

    }
  }

  public void selectPosition(int position) {
    if (this.scene != null) {

      // The preset index is stored even when getPresetSize returns null and the size stays
      // unchanged; showPreview is cleared in both cases.
      this.scene.sizePreset = position;

      final Scene scene = this.scene;
      final float currentWidth = scene.width;
      final float currentHeight = scene.height;

      final Point size = scene.getPresetSize(position);

      if (size != null) {

        final float newWidth = size.x;
        final float newHeight = size.y;

        // keep each element's far corner at the same relative position in the new size
        for (int i = 0; i < scene.elements.size(); i++) {
          // Example: a 1000x1000 scene resized to 500x2000, element at x 400 with drawable width
          // 200 and scaleX 1: the right edge 500 maps to 250, so x becomes 150; at y 300 with
          // height 200 the bottom edge 400 maps to 800, so y becomes 700. The element's own size
          // is not scaled.
          DesignElement element = scene.elements.get(i);

          float right = scene.elements.get(i).positionX + scene.elements.get(i).data.drawable.getBounds().width() / (scene.elements.get(i).scaleX * 2f);
          float lp = (right / currentWidth) * newWidth;

          float bottom = scene.elements.get(i).positionY + scene.elements.get(i).data.drawable.getBounds().height() / (scene.elements.get(i).scaleX * 2f);
          float tp = (bottom / currentHeight) * newHeight;

          element.positionX = lp - (element.data.drawable.getBounds().width() / (element.scaleX * 2f));
          element.positionY = tp - (element.data.drawable.getBounds().height() / (element.scaleX * 2f));
        }


        this.scene.width = size.x;
        this.scene.height = size.y;
      }

      this.showPreview = false;


    }
  }


  /**
   * Export tasks post this to the main thread only after a successful export.
   */
  public void chargeCredits() {
    UserSession session = this.userStore;
    if (UserSession.getApiToken(session.context).length() > 0
        && PreferenceStore.getInt(session.context, "user_cached_credits", 0).intValue() > 0) {
      // charge the user 1 credit
      HashMap<String, String> params = new HashMap<>();
      params.put("credits", "-1");
      session.api.request("/credit", 1, params, new UserCallback(session, null), 0);
    }
    else {
      // not signed in or no cached credits left
      LoginPrompt.show(session.context);
    }
  }


  public interface EditorListener {
    void onLoadSuccess(Scene project);
    void onLoadComplete(Scene project);
    void onExportProgress(int progress);
    void onExportComplete(File file);
    void onExportError(String message);
  }
}

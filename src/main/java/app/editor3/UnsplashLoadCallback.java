/*
 * Glide target for an image picked from Unsplash. It centers the downloaded bitmap to the layer's
 * bitmap size and stores it as the layer's asset image and thumbnail. It then rebuilds the
 * editor's renderer from the new layer bitmap and rebuilds the filter thumbnails.
 */
package app.editor3;

import android.graphics.Bitmap;
import android.util.Log;

import app.design.Asset;
import app.render.ImageProcessor;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class UnsplashLoadCallback extends SimpleTarget {

  public final ImageEditor owner;

  public UnsplashLoadCallback(ImageEditor editor) {
    super();
    this.owner = editor;
  }

  @Override
  public void onResourceReady(Object result, Transition transition) {
    Bitmap resource = (Bitmap) result;
    Log.v("dim",  "w" + resource.getWidth() + " h: " + resource.getHeight());
    Bitmap bitmap = ImageProcessor.centerBitmap(resource, owner.state.bitmapWidth, owner.state.bitmapHeight);
    owner.state.setAsset(new Asset(bitmap, bitmap));
    // Rebuilt after setAsset so that later applyChanges calls use a processor built from the new
    // bitmap.
    owner.renderer = new ImageProcessor(owner.state.getBitmap());
    owner.loadFilterThumbnails();
  }
}

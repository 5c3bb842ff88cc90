/*
 * Builds the editing panel for one image layer, with a tools tab of eight items and a filters tab
 * of preview thumbnails. Each tool changes a field of the shared ImageLayer and calls
 * applyChanges, which renders the layer again through the ImageProcessor and stores the result
 * back into the layer. Slider tools open a SliderEditor through the screen listener, and its
 * ValueListener writes each new value back into the layer. Replace opens a Matisse picker keyed by
 * the layer's key hash. onActivityResult loads the picked image with Glide and hands the bitmap to
 * a load callback, which swaps the asset, rebuilds the renderer and rebuilds the thumbnails.
 */
package app.editor3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.render.ImageProcessor;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.engine.impl.GlideEngine;
import layers.ImageLayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import androidx.core.content.ContextCompat;
import screens.EditorScreen;
import util.DimensionUtils;

import com.google.android.material.tabs.TabLayout;
import com.fentato.videobannerad.advideointromaker.R;

import java.util.List;

public class ImageEditor extends EditorScreen {
  public static int NO_SELECTION = 0;
  public static int SATURATION_SLOT = 2;
  public static int SATURATION_ITEM = 6;
  /**
   * The scale item uses SCALE_SLOT to pick its label from LABEL_RES. It uses SCALE_ITEM to pick
   * its minimum, maximum, suffix and default from the ImageLayer tables.
   */
  public static int SCALE_SLOT = 1;
  public static int ROTATE_SLOT = 0;
  public static int SCALE_ITEM = 1;

  /**
   * Layer being edited; every tool handler reads and writes its fields directly.
   */
  public ImageLayer state;
  /**
   * Built from the layer bitmap here and rebuilt by the load callbacks whenever the asset is
   * replaced.
   */
  public ImageProcessor renderer;

  public TabLayout tabLayout;
  public LinearLayout filtersLayout;
  public Button doneButton;
  public LinearLayout editLayout;

  /**
   * ICON_RES and LABEL_RES are parallel: index i gives the icon and label of tool item i. The
   * click handlers below are attached by the same indices (0 replace through 7 contrast), so
   * reordering one array means reordering the other and the handlers.
   */
  public static int[] ICON_RES = {
      R.drawable.ic_add_images1,
      R.drawable.ic_resize,
      R.drawable.ic_rotate_24dp,
      R.drawable.ic_flip_h_24dp,
      R.drawable.ic_flip_v_24dp,
      R.drawable.ic_brightness_24dp,
      R.drawable.ic_gradient_24dp,
      R.drawable.ic_contrast_24dp
  };

  public static int[] LABEL_RES = {
      R.string.replace,
      R.string.scale,
      R.string.rotate,
      R.string.flip_horizontal,
      R.string.flip_vertical,
      R.string.brightness,
      R.string.saturation,
      R.string.contrast
  };

  /**
   * Sized to match the two resource arrays. The fill loop runs to LABEL_RES.length, so adding a
   * tool needs this array to grow as well.
   */
  public View[] editItems = new View[8];

  public ImageEditor(ImageLayer state) {
    this.state = state;
    this.renderer = new ImageProcessor(state.getBitmap());
  }

  @Override
  public View createView() {
    View view = LayoutInflater.from(activity).inflate(R.layout.editor_image, null);
    editLayout = view.findViewById(R.id.edit);

    for (int idx = 0; idx < LABEL_RES.length; ++idx) {
      editItems[idx] = LayoutInflater.from(activity).inflate(R.layout.editor_image_edit_item, null);
      ((ImageView) editItems[idx].findViewById(R.id.icon))
          .setImageDrawable(ContextCompat.getDrawable(activity, ICON_RES[idx]));
      ((TextView) editItems[idx].findViewById(R.id.text))
          .setText(activity.getString(LABEL_RES[idx]));
      editLayout.addView(editItems[idx]);
    }

    // Replace lets the user pick a single image with Unsplash enabled, one column and no preview.
    // The layer's key hash is the request code so that onActivityResult can match the result to
    // this layer.
    editItems[0].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SelectionCreator builder = new Matisse(activity).choose(MimeType.ofImage());
        SelectionSpec spec = builder.spec;
        spec.unsplashEnabled = true;
        spec.unsplashKey = "YOUR_UNSPLASH_ACCESS_KEY";
        spec.countable = false;
        builder.maxSelectable(1);
        spec = builder.spec;
        spec.fixedSpan = true;
        spec.spanCount = 1;
        GlideEngine imageLoader = new GlideEngine();
        spec = builder.spec;
        spec.imageEngine = imageLoader;
        spec.showPreview = false;
        builder.forResult(state.getKeyHashCode());
      }
    });

    // state.scale is a float, but the slider works in whole percent: scale 1.5 opens at 150, and a
    // slider value of 150 is stored back as 1.5f.
    editItems[1].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SliderEditor editor = new SliderEditor(new SliderEditor.ValueListener() {
          @Override
          public void onValueChanged(int val) {
            state.scale = val / 100f;
            applyChanges();
          }
        }, (int) (state.scale * 100), LABEL_RES[ImageEditor.SCALE_SLOT],
            ImageLayer.minValues[ImageEditor.SCALE_ITEM],
            ImageLayer.maxValues[ImageEditor.SCALE_ITEM],
            ImageLayer.labelIds[ImageEditor.SCALE_ITEM],
            ImageLayer.defaults[ImageEditor.SCALE_ITEM]);
        // Set after construction but before openEditor, so it is already on when the slider builds
        // its view.
        editor.fineMode = true;
        listener.openEditor(editor);
      }
    });


    // The flips take no input: each tap toggles the flag and renders at once, so two taps restore
    // the image.
    editItems[3].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        state.flipHorizontal = !state.flipHorizontal;
        applyChanges();
      }
    });

    editItems[4].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        state.flipVertical = !state.flipVertical;
        applyChanges();
      }
    });

    // Brightness reads ImageLayer table entry 3, saturation entry 2, rotation entry 0 and contrast
    // entry 4. Each label comes from the item's own slot in LABEL_RES.
    editItems[5].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SliderEditor editor = new SliderEditor(new SliderEditor.ValueListener() {
          @Override
          public void onValueChanged(int val) {
            state.brightness = val;
            applyChanges();
          }
        }, state.brightness, LABEL_RES[5],
            ImageLayer.minValues[3],
            ImageLayer.maxValues[3],
            ImageLayer.labelIds[3],
            ImageLayer.defaults[3]);
        listener.openEditor(editor);
      }
    });

    editItems[6].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SliderEditor editor = new SliderEditor(new SliderEditor.ValueListener() {
          @Override
          public void onValueChanged(int val) {
            state.saturation = val;
            applyChanges();
          }
        }, state.saturation, LABEL_RES[ImageEditor.SATURATION_ITEM],
            ImageLayer.minValues[2],
            ImageLayer.maxValues[2],
            ImageLayer.labelIds[2],
            ImageLayer.defaults[2]);
        listener.openEditor(editor);
      }
    });

    editItems[2].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SliderEditor editor = new SliderEditor(new SliderEditor.ValueListener() {
          @Override
          public void onValueChanged(int val) {
            state.rotation = val;
            applyChanges();
          }
        }, state.rotation, LABEL_RES[2],
            ImageLayer.minValues[0],
            ImageLayer.maxValues[0],
            ImageLayer.labelIds[0],
            ImageLayer.defaults[0]);
        listener.openEditor(editor);
      }
    });

    editItems[7].setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SliderEditor editor = new SliderEditor(new SliderEditor.ValueListener() {
          @Override
          public void onValueChanged(int val) {
            state.contrast = val;
            applyChanges();
          }
        }, state.contrast, LABEL_RES[7],
            ImageLayer.minValues[4],
            ImageLayer.maxValues[4],
            ImageLayer.labelIds[4],
            ImageLayer.defaults[4]);
        listener.openEditor(editor);
      }
    });

    filtersLayout = view.findViewById(R.id.filters);

    tabLayout = view.findViewById(R.id.tabs);
    // Tab 0 shows the tools and tab 1 shows the filters. Thumbnails are built lazily the first
    // time the filters tab appears, while filtersLayout is still empty.
    TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          filtersLayout.setVisibility(View.GONE);
          editLayout.setVisibility(View.VISIBLE);
        }
        else if (tab.getPosition() == 1) {
          if (filtersLayout.getChildCount() == 0) {
            loadFilterThumbnails();
          }
          filtersLayout.setVisibility(View.VISIBLE);
          editLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    };
    tabLayout.addOnTabSelectedListener(tabListener);

    doneButton = view.findViewById(R.id.doneBtn);
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onDone();
      }
    });
    return view;
  }

  /**
   * Only OK results whose request code equals this layer's key hash are handled. An Unsplash URL
   * extra is checked first; if it is absent, the first entry of the local selection list is used
   * and any others are ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == state.getKeyHashCode() && data != null) {
        final Activity activity = this.activity;

        String url = data.getStringExtra("extra_result_selection_unsplash_url");
        if (url != null) {
          Log.v("dim", "req w" + state.bitmapWidth + " h: " + state.bitmapHeight
              + " url:" + url + "&w=" + state.bitmapWidth);
          // The decode is overridden to the layer bitmap's width and height with fitCenter, so the
          // loaded image fits inside the layer size.
          BaseRequestOptions<RequestOptions> options = new RequestOptions();
          RequestBuilder request = Glide.with(activity)
              .asBitmap()
              .apply(options.override(state.bitmapWidth, state.bitmapHeight).fitCenter());
          // The layer width is appended to the returned URL as a w query parameter.
          request.load(url + "&w=" + state.bitmapWidth);
          request.into(new UnsplashLoadCallback(this));
        }
        else {
          List<Uri> selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
          if (selectedUris != null) {
            if (selectedUris.size() != 0) {
              Uri uri = selectedUris.get(0);
              Log.v("dim", "req w" + state.bitmapWidth + " h: " + state.bitmapHeight);
              BaseRequestOptions<RequestOptions> options = new RequestOptions();
              RequestBuilder request = Glide.with(activity)
                  .asBitmap()
                  .apply(options.override(state.bitmapWidth, state.bitmapHeight).fitCenter());
              request.load(uri);
              request.into(new UriLoadCallback(this));
            }
          }
        }
      }
    }
  }

  /**
   * Every tool handler calls this after changing the layer, so each change redraws from the full
   * current state rather than from the previous output.
   */
  public void applyChanges() {
    state.setBitmap(renderer.process(state));
  }

  /**
   * Thumbnails come from the asset's thumbnail, or from ImageLayer.fallbackBitmap when there is no
   * asset; if that bitmap is null, nothing changes. Existing views are cleared first, so a rebuild
   * after a new asset never duplicates items.
   */
  public void loadFilterThumbnails() {
    Bitmap bitmap = state.asset == null ? ImageLayer.fallbackBitmap : state.asset.thumbnail;
    if (bitmap != null) {
      filtersLayout.removeAllViews();

      // One extra item leads the list as the no-filter entry. With 3 filters there are 4 items,
      // and item 2 shows filters.get(1) rendered with preset 2.
      for (int idx = 0; idx < DimensionUtils.filters.size() + 1; ++idx) {
        View view = LayoutInflater.from(activity).inflate(R.layout.editor_image_filter_item, null);
        ImageView imageView = view.findViewById(R.id.icon);

        // A separate processor is built for each thumbnail, so the preset flags set here never
        // reach the editor's main renderer.
        ImageProcessor busyRenderer = new ImageProcessor(state.asset == null ? ImageLayer.fallbackBitmap : state.asset.thumbnail);
        if (idx > 0) {
          busyRenderer.presetIndex = idx;
          busyRenderer.presetApplied = true;
        }
        // Because the whole layer state is passed in, each thumbnail also shows the layer's
        // current adjustments.
        imageView.setImageBitmap(busyRenderer.process(state));

        ((TextView) view.findViewById(R.id.text))
            .setText(idx == 0 ? activity.getString(R.string.filter_none)
                : DimensionUtils.filters.get(idx - 1).name);
        filtersLayout.addView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The tag holds the item index, so tapping item 0 sets filter 0 (none) and item n sets
            // filter n.
            state.filter = (int) v.getTag();
            applyChanges();
          }
        });
        imageView.setTag(idx); }
    }
  }
}

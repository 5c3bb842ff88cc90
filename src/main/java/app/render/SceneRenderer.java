/*
 * Draws a Scene onto a Canvas: first the optional background, then each element in list order so
 * later ones end up on top. Each element is rotated about its bounds centre, translated to its
 * position and faded by its transparency. A selected element also gets a dashed frame, corner
 * handles and a rotate icon, and export drawing adds a watermark. Paints and sizes come from
 * resources once, in the constructor. document must be set before drawScene or renderBitmap.
 * currentLayer is shared state that drawElement and setTextPass read, so those two only work while
 * drawScene walks the elements.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.design.CanvasSize;
import app.design.DesignElement;
import app.design.Scene;
import layers.TextLayer;
import util.DimensionUtils;

import com.fentato.videobannerad.advideointromaker.R;

public class SceneRenderer {

  public boolean showOverlay = false;

  /**
   * Set by the export dialog's cancel; the GIF export stops at the next frame.
   */
  public volatile boolean cancelled = false;

  /**
   * Copy of the bounds of the last selected element drawn.
   */
  public Rect selectionBounds;

  public Paint boxFillPaint = new Paint();
  public Paint circlePaint = new Paint();
  public Paint borderPaint = new Paint();
  public Paint highlightPaint = new Paint();
  public Paint watermarkPaint = new Paint();
  public Paint textBackgroundPaint = new Paint();

  /**
   * Takes effect only when updateZoom passes it to the document.
   */
  public float zoom = 1.0f;

  /**
   * The element being drawn. After drawScene it still points at the last element.
   */
  public DesignElement currentLayer;

  public Context context;

  public Scene document;

  /**
   * smallHandleRadius is half of this. The small circles are drawn over the large ones to form
   * two-tone handles.
   */
  public float handleRadius;
  public float smallHandleRadius;
  public Drawable rotateIcon;
  public Drawable watermarkIcon;
  public Rect watermarkBounds;


  public SceneRenderer(Context context) {
    Log.e("#####", "Renderer called...");

    this.context = context;

    borderPaint.setColor(ContextCompat.getColor(context, R.color.colorSelectorBox));
    borderPaint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.selector_stroke_width));
    // Dash and gap share the same dimension, so they are equal in length.
    DashPathEffect dashPathEffect = new DashPathEffect(new float[]{context.getResources().getDimension(R.dimen.selector_dash_size), context.getResources().getDimension(R.dimen.selector_dash_size)}, 0F);
    borderPaint.setPathEffect(dashPathEffect);
    borderPaint.setShadowLayer(3, 0, 0, ContextCompat.getColor(context, R.color.colorSelectorBoxShadow));

    boxFillPaint.setColor(ContextCompat.getColor(context, R.color.colorSelectorBox));
    boxFillPaint.setAntiAlias(true);
    boxFillPaint.setShadowLayer(3, 0, 0, ContextCompat.getColor(context, R.color.colorSelectorBoxShadow));

    circlePaint.setColor(ContextCompat.getColor(context, R.color.colorSecondary));
    circlePaint.setAntiAlias(true);

    highlightPaint.setColor(ContextCompat.getColor(context, R.color.colorTextHighlight));
    // DARKEN keeps the darker value per channel, so dark text stays visible under the highlight
    // colour.
    highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
    highlightPaint.setAntiAlias(true);

    textBackgroundPaint.setAntiAlias(true);

    handleRadius = context.getResources().getDimension(R.dimen.selector_circle_radius);
    smallHandleRadius = handleRadius / 2;

    rotateIcon = context.getDrawable(R.drawable.ic_rotate);
    watermarkIcon = context.getDrawable(R.drawable.ic_pinreel_watermark);
    watermarkPaint.setColor(ContextCompat.getColor(context, R.color.watermarkColor));
    watermarkPaint.setAntiAlias(true);
    watermarkPaint.setTextSize(context.getResources().getDimension(R.dimen.watermark_text_size));
    watermarkBounds = new Rect();
    final String watermarkText = context.getString(R.string.watermark);
    // Measures the watermark string at the watermark text size into watermarkBounds.
    watermarkPaint.getTextBounds(watermarkText, 0, watermarkText.length(), watermarkBounds);
  }

  public void drawScene(Canvas canvas, int frame, boolean forExport) {

    // The background is seeked to the same frame first, so it stays in step with the elements.
    if (document.hasBackground()) {
      CanvasSize canvasSize = document.canvasSize;
      if (canvasSize.background != null && canvasSize.background.data.drawable != null) {
        canvasSize.background.seekToFrame(frame);
        canvas.save();
        canvas.translate(canvasSize.background.getX(), canvasSize.background.getY());
        canvasSize.background.data.drawable.draw(canvas);
        canvas.restore();
      }
    }

    for (int j = 0; j < document.elements.size(); j++) {
      currentLayer = document.elements.get(j);

      // This save covers the rotation, so all of it is undone at the end of the iteration.
      int clip_controller = canvas.save();

      canvas.rotate(currentLayer.rotation, currentLayer.getBounds().centerX(), currentLayer.getBounds().centerY());

      // When this returns false, the element's content is skipped, but its selection frame is
      // still drawn.
      if (currentLayer.seekToFrame(frame)) {
        int clip = canvas.save();
        canvas.translate(currentLayer.getX(), currentLayer.getY());
        // At 100 the element draws directly. Otherwise it goes through an offscreen layer with
        // integer alpha, so a transparency of 50 gives 127.
        if (currentLayer.transparency == 100) {
          drawElement(canvas);
        } else {
          int saveCount = canvas.saveLayerAlpha(null, currentLayer.transparency * 255 / 100);
          drawElement(canvas);
          canvas.restoreToCount(saveCount);
        }

        canvas.restoreToCount(clip);
      }
      // selection frame with corner handles and rotate icon
      if (currentLayer.selected) {
        // Drawn after the translate is undone, so the frame uses the bounds' own coordinates
        // inside the element's rotation.
        selectionBounds = new Rect(currentLayer.getBounds());

        canvas.drawRect(selectionBounds, borderPaint);

        canvas.drawCircle(selectionBounds.left, selectionBounds.top, handleRadius, boxFillPaint);

        canvas.drawCircle(selectionBounds.right, selectionBounds.bottom, handleRadius, boxFillPaint);

        canvas.drawCircle(selectionBounds.right, selectionBounds.top, handleRadius, boxFillPaint);

        canvas.drawCircle(selectionBounds.left, selectionBounds.bottom, handleRadius, boxFillPaint);


        canvas.drawCircle(selectionBounds.left, selectionBounds.top, smallHandleRadius, circlePaint);

        canvas.drawCircle(selectionBounds.right, selectionBounds.bottom, smallHandleRadius, circlePaint);

        canvas.drawCircle(selectionBounds.right, selectionBounds.top, smallHandleRadius, circlePaint);

        canvas.drawCircle(selectionBounds.left, selectionBounds.bottom, smallHandleRadius, circlePaint);

        Rect iconAnchor = currentLayer.getBounds();
        // The icon is a square of side twice the half-size, centred on the bounds' centre X, with
        // its bottom at the bounds' top. A half-size of 20 with top 100 and centre X 200 gives
        // (180, 60, 220, 100).
        rotateIcon.setBounds(new Rect(iconAnchor.centerX() - DimensionUtils.rotateIconHalfSize, iconAnchor.top - DimensionUtils.rotateIconHalfSize - DimensionUtils.rotateIconHalfSize, iconAnchor.centerX() + DimensionUtils.rotateIconHalfSize, iconAnchor.top));

        rotateIcon.draw(canvas);
      }

      canvas.restoreToCount(clip_controller);
    }


    if (forExport) {
      // Stretched over the canvas clip bounds, which is the whole bitmap when renderBitmap
      // supplies a new canvas.
      watermarkIcon.setBounds(canvas.getClipBounds());
      watermarkIcon.draw(canvas);
    }

  }

  /**
   * Draws the current element at the canvas origin. With a text box or the typing highlight, pass 1
   * draws it without its texts, then come the boxes and highlights, and pass 2 draws the texts alone.
   */
  private void drawElement(Canvas canvas) {
    // True when any TextLayer has a background type other than 0 or is enabled.
    boolean overText = false;
    for (int k = 0; k < currentLayer.properties.length; k++) {
      if (currentLayer.properties[k] instanceof TextLayer)
        overText |= ((TextLayer) currentLayer.properties[k]).background.type != 0 || ((TextLayer) currentLayer.properties[k]).enabled;
    }
    setTextPass(overText ? 1 : 0);
    currentLayer.data.drawable.draw(canvas);
    if (!overText)
      return;
    // The element offset is removed because updateBounds takes that offset as arguments, and the
    // boxes are drawn in that frame.
    canvas.translate(-currentLayer.getX(), -currentLayer.getY());
    for (int k = 0; k < currentLayer.properties.length; k++) {
      if (currentLayer.properties[k] instanceof TextLayer) {
        TextLayer text = (TextLayer) currentLayer.properties[k];
        text.updateBounds(currentLayer.data.drawable, currentLayer.getX(), currentLayer.getY());
        // A box (1) or a rounded box (2) in the background's colour.
        if (text.background.type != 0 && text.bounds != null) {
          textBackgroundPaint.setColor(text.background.color);
          // Corners are a quarter of the box height for type 2, so a 40-pixel-high box gets a
          // radius of 10.
          float corner = text.background.type == 2 ? text.bounds.height() / 4f : 0;
          canvas.drawRoundRect(new RectF(text.bounds), corner, corner, textBackgroundPaint);
        }
        if (text.enabled && text.bounds != null) {
          canvas.drawRect(text.bounds, highlightPaint);
        }
      }
    }
    // Restores the element offset so pass 2 lines the texts up with pass 1.
    canvas.translate(currentLayer.getX(), currentLayer.getY());
    setTextPass(2);
    currentLayer.data.drawable.draw(canvas);
    // Resets the text layers to the pass used when no box or highlight is present.
    setTextPass(0);
  }

  private void setTextPass(int pass) {
    for (int k = 0; k < currentLayer.properties.length; k++) {
      if (currentLayer.properties[k] instanceof TextLayer)
        ((TextLayer) currentLayer.properties[k]).pass = pass;
    }
  }

  public Bitmap renderBitmap(int frame, float scale, boolean forExport) {
    // Truncated to int, so 1080 by 1920 at scale 0.5 gives 540 by 960.
    Bitmap bitmap = Bitmap.createBitmap((int) (document.width * scale), (int) (document.height * scale), Bitmap.Config.ARGB_8888);

    drawScene(new Canvas(bitmap), frame, forExport);

    return bitmap;
  }

  public void updateZoom() {
    // Passes zoom and the inverse of screen density to the document; nothing happens while
    // document is null.
    if (document != null)
      document.setScale(zoom, 1 / context.getResources().getDisplayMetrics().density);
  }
}

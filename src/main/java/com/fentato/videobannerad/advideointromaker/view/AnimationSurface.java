/*
 * Draws the current frame of a scene through a SceneRenderer under a zoom-and-pan matrix, and
 * edits elements through touch. While playing, each draw advances the frame and posts the playback
 * time to the edit activity on the UI thread. Touch events go to a tap detector, which picks an
 * element or opens the scene editor, and a pinch detector, which scales the selected element or
 * zooms the view. onTouch handles handle resizing, rotating, moving with edge snapping, and
 * panning. These paths share selectedElement with its resizing/rotating/moving flags, touchMode
 * and the guide flags that onTouch sets and onDrawFrame draws.
 */
package com.fentato.videobannerad.advideointromaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import util.DimensionUtils;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.editor.EditorLayout;
import com.fentato.videobannerad.advideointromaker.timeline.TimelineSeekBar;

import app.design.DesignElement;
import app.design.Scene;
import app.editor3.ElementCommand;
import app.render.DrawSurfaceView;
import app.render.RenderSettings;
import app.render.SceneRenderer;
import app.search.listeners.TimelineProgressRunnable;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

/**
 * Both listener fields are cast to EditActivity types wherever they are used, so any other
 * implementation fails with ClassCastException on the first callback.
 */
public class AnimationSurface extends DrawSurfaceView {

    /**
     * Implemented by EditActivity.EditorSelectionListener, which every use casts the listener to.
     */
    public interface SelectionListener {
    }

    /**
     * Callback for when the frame advances
     */
    public interface FrameCallback {
    }

    /**
     * Frame index drawn next; playback wraps it to 0 once it passes the document's totalFrames.
     */
    public int frame = 0;
    /**
     * Starts true, so frames advance from the first draw; selectElement turns it off.
     */
    public boolean playing = true;
    public SceneRenderer renderer;
    public DesignElement selectedElement;
    public boolean touchEnabled = true;
    public FrameCallback callback;
    public SelectionListener selectionListener;

    /**
     * Scratch buffer that mapToImage and mapToImageInverse both overwrite on every call.
     */
    public float[] matrixValues = new float[9];
    /**
     * matrix is rebuilt by updateMatrix as baseMatrix, then the live pinch zoom about the pivot,
     * then the pan; baseMatrix holds zoom already committed by earlier pinches.
     */
    public Matrix matrix = new Matrix(), baseMatrix = new Matrix();
    /**
     * Finger position minus pan at the start of a pan, so the pan during a drag is the current
     * finger position minus this offset.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public float panX;
    public float panY;
    public Paint handlePaint = new Paint();
    /**
     * Each guide flag is set while a moved element snaps to that line, drawn by onDrawFrame and
     * cleared on the next move step or when the finger lifts.
     */
    public boolean guideCenterV = false;
    public boolean guideCenterH = false;
    public Paint guidePaint = new Paint();
    public boolean guideLeft = false;
    public boolean guideRight = false;
    public boolean guideBottom = false;
    public boolean guideTop = false;
    /**
     * Total view zoom, reported to the listener as a percentage (1.5 gives 150); onScale drops
     * steps that would pass 5, or fall below 1 while shrinking.
     */
    public float zoom = 1.0f;

    /**
     * 0 is idle, 1 a view pinch-zoom, 2 a pan, 3 a pinch scaling the selected element.
     */
    public int touchMode = 0;
    /**
     * Factor of the pinch in progress, not yet folded into baseMatrix; pivotX/pivotY is its pivot,
     * measured before the pan translation.
     */
    public float zoomScale = 1.0f;
    public float pivotX;
    public float pivotY;

    /**
     * Focus at pinch start sets the pivot; focusX/focusY only store the latest focus.
     */
    public float startFocusX;
    public float startFocusY;
    public float focusX;
    public float focusY;
    public ScaleGestureDetector scaleDetector;
    public GestureDetectorCompat gestureDetector;

    /**
     * Builds the dashed guide paint from the snap dimensions and colours, and the two gesture
     * detectors that onTouch feeds every event.
     */
    public AnimationSurface(Context context, AttributeSet attrs) {
        super(context, attrs);


        guidePaint.setColor(ContextCompat.getColor(context, R.color.colorSecondary));
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.snap_stroke_width));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{context.getResources().getDimension(R.dimen.snap_dash_size), context.getResources().getDimension(R.dimen.snap_dash_size)}, 0));
        guidePaint.setShadowLayer(2, 0, 0, ContextCompat.getColor(context, R.color.colorSelectorBoxShadow));

        handlePaint.setColor(Color.RED);
        handlePaint.setAntiAlias(true);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetectorCompat(context, new TapListener());
    }

    /**
     * Called when a frame needs to be drawn
     *
     * @param canvas the canvas to draw on
     */
    @Override
    public void onDrawFrame(Canvas canvas) {
        // Until the renderer has a loaded document nothing is drawn and the frame does not
        // advance.
        if (renderer == null || renderer.document == null || !renderer.document.loaded)
            return;

        canvas.save();
        // The scene and the guides are drawn under the view matrix so they follow zoom and pan;
        // restore undoes it for anything drawn later.
        canvas.concat(matrix);
        renderer.drawScene(canvas, frame, false);

        // Guides use the canvas size, so they mark the canvas edges and centre lines under the
        // same transform as the scene.
        if (guideLeft) {
            canvas.drawLine(0, 0, 0, canvas.getHeight(), guidePaint);
        }
        if (guideRight) {
            canvas.drawLine(canvas.getWidth(), 0, canvas.getWidth(), canvas.getHeight(), guidePaint);
        }
        if (guideTop) {
            canvas.drawLine(0, 0, canvas.getWidth(), 0, guidePaint);
        }
        if (guideBottom) {
            canvas.drawLine(0, canvas.getHeight(), canvas.getWidth(), canvas.getHeight(), guidePaint);
        }
        if (guideCenterV) {
            canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), guidePaint);
        }
        if (guideCenterH) {
            canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, guidePaint);
        }

        canvas.restore();

        // The frame advances after drawing, so the frame just shown is the pre-increment one;
        // frames 0 through totalFrames are all shown, e.g. with totalFrames 90 the frame after 90
        // is 0.
        if (playing) {
            frame++;
            if (frame > renderer.document.totalFrames)
                frame = 0;
            if (callback != null) {
                // Frame to milliseconds: frame 45 at 30 fps gives 1500 ms. runOnUiThread makes the
                // timeline update run on the UI thread.
                int timeMs = (int) ((frame * 1000.0f) / renderer.document.fps);
                EditActivity.PlaybackCallback playback = (EditActivity.PlaybackCallback) callback;
                playback.editActivity.activity.runOnUiThread(new TimelineProgressRunnable(playback, timeMs));
            }
        }
    }


    /**
     * Clears the current element selection
     */
    public void clearSelection() {
        // Needs a renderer with a document. Every element is unselected, undoing the selected flag set
        // by selectElement.
        Scene scene = renderer.document;
        for (int i = 0; i < scene.elements.size(); i++) {
            scene.elements.get(i).selected = false;
        }
        // Resetting the gesture flags as well stops any resize, rotate or move still in progress.
        if (selectedElement != null) {
            selectedElement.selected = false;
            selectedElement.resizing = false;
            selectedElement.rotating = false;
            selectedElement.moving = false;
            selectedElement = null;
        }
        // The listener is told so the activity can update its editor UI.
        if (selectionListener != null) {
            ((EditActivity.EditorSelectionListener) selectionListener).onSelectionCleared();
        }
    }

    /**
     * Sets an FrameCallback.
     *
     * @param callback The callback to set.
     */
    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    /**
     * Synchronizes the animation surface's size with the scene size.
     */
    public void syncSize() {
        // Needs a renderer with a document. The scene's pixel size becomes the resolution the base
        // view measures against; requestLayout leads to onMeasure, which hands the new scaleFactor
        // to the renderer.
        Scene scene = renderer.document;
        resolutionWidth = scene.width;
        resolutionHeight = scene.height;
        requestLayout();
        requestLayout();
    }

    /**
     * Sets the current frame to render.
     *
     * @param frame The frame index to render.
     */
    public void setFrame(int frame) {
        // No range check; onDrawFrame only wraps values above totalFrames after its own increment.
        this.frame = frame;
    }

    /**
     * Marks an element as selected and opens its editor and timeline range.
     *
     * @param element The element to select.
     */
    public void selectElement(DesignElement element) {
        // Needs a non-null element; the editor, timeline and playback updates below run only when
        // a selection listener is set.
        selectedElement = element;
        // The element stays selected until the selection is cleared.
        element.selected = true;
        if (selectionListener != null) {
            EditActivity.EditorSelectionListener listener = (EditActivity.EditorSelectionListener) selectionListener;
            EditActivity activity = listener.editActivity;
            // Menu mode 1 is element editing; the tap on empty space in TapListener sets 2 for the
            // scene editor.
            activity.menuMode = 1;
            EditorLayout layout = activity.editorLayout;
            if (!layout.isExpanded()) {
                layout.expand();
            }
            layout.showElementEditor(new ElementCommand(element));
            activity.homeGroup.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.VISIBLE);
            activity.updateMenuVisibility();

            TimelineSeekBar bar = activity.timelineSeekBar;
            // Element frames become timeline milliseconds: startsAt 60 at 30 fps gives 2000 ms.
            int startMs = (int) (element.startsAt * 1000.0f / activity.viewModel.scene.fps);
            // Holds frame count times 1000, so dividing by fps gives milliseconds: 90 frames at 30
            // fps give 3000 ms.
            float durationFrames = element.getFrameCount() * 1000.0f;
            float fps = activity.viewModel.scene.fps;
            int durationMs = (int) (durationFrames / fps);
            // Clip offsets are converted from frames to milliseconds the same way.
            int clipStartMs = (int) (element.startClipOffset * 1000.0f / fps);
            int clipEndMs = (int) (element.endClipOffset * 1000.0f / fps);
            bar.startsAtValue = startMs;
            bar.elementDuration = durationMs;
            bar.clipStartValue = clipStartMs;
            bar.clipEndValue = clipEndMs;
            // The selection starts trackLeftX plus 2 px after the start time's pixel offset, and
            // its right edge lies gapWidth short of left plus the duration's width.
            int left = bar.elementStartX = bar.valueToPixel(startMs) + bar.trackLeftX + 2;
            bar.elementEndX = bar.valueToPixel(durationMs) + left - bar.gapWidth;
            int halfWidth = bar.valueToPixel(durationMs) / 2;
            bar.elementMoveMode = true;
            bar.updateClipRects();
            bar.invalidate();
            // Stops playback on the surface and the seek bar together, so the selected element
            // stays on the current frame while it is edited.
            playing = bar.isPlaying = false;
        }
    }

    /**
     * Sets the callback for when the user interacts with the interface, i.e.
     * selects an element or zooms.
     *
     * @param listener The callback for element selection events.
     */
    public void setOnSelectedListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Sets the renderer for this surface.
     *
     * @param renderer The renderer to set.
     */
    public void setRenderer(SceneRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Measures the surface and passes the resulting scale to the renderer.
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (renderer != null) {
            // Passes the base view's scaleFactor from this measure pass so the renderer zooms to
            // the view's scale.
            renderer.zoom = scaleFactor;
            renderer.updateZoom();
        }
    }

    /**
     * Sets the current frame from a time in milliseconds.
     *
     * @param time The time to set in milliseconds.
     */
    public void setTimeMs(int time) {
        // Needs a renderer with a document, which converts the time to a frame.
        frame = renderer.document.msToFrames(time);
    }


    /**
     * Screen point to scene point, undoing only the matrix's scale and translation: (x -
     * translate) / scale. With scale 2 and translation 100, screen x 300 maps to 100. Results are
     * truncated to whole pixels.
     */
    public Point mapToImage(float x, float y) {
        Point ret = new Point();
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float translateX = matrixValues[Matrix.MTRANS_X] * -1;
        float translateY = matrixValues[Matrix.MTRANS_Y] * -1;

        ret.y = (int) ((y + translateY) / scaleY);
        ret.x = (int) ((x + translateX) / scaleX);
        return ret;
    }

    /**
     * Same formula applied to the inverted matrix, so it maps a scene point to its screen position
     * (x * scale + translate); the pan limits use it to find where the scene corners land.
     */
    public final Point mapToImageInverse(float x, float y) {
        Point ret = new Point();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float translateX = matrixValues[Matrix.MTRANS_X] * -1;
        float translateY = matrixValues[Matrix.MTRANS_Y] * -1;

        ret.y = (int) ((y + translateY) / scaleY);
        ret.x = (int) ((x + translateX) / scaleX);
        return ret;
    }


    /**
     * Called when the user touches the surface.
     *
     * @param view  the view associated with this touch event
     * @param event the motion event that describes the touch
     * @return true if the listener has consumed the event, false otherwise
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consumes events while touch is off, so nothing else reacts to them.
        if (!touchEnabled) {
            return true;
        }

        // Both detectors see every event; while a pinch runs, the one-finger logic below is
        // skipped.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            return true;
        }

        boolean ret = false;
        final int action = event.getActionMasked();
        // imagePoint in scene coordinates is used for element hit tests, while currentX/currentY
        // stay in screen pixels for panning.
        final Point imagePoint = mapToImage(event.getX(), event.getY());

        final int currentX = (int) event.getX();
        final int currentY = (int) event.getY();


        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new press is ignored while a pan or pinch mode is still set.
                if (touchMode != 0) {
                    return true;
                }

                // test action ACTION_DOWN against the current element
                if (selectedElement != null) {
                    ret = false;

                    // Handles are tested in the order 2, 3, 4, 1; where rects overlap, the first
                    // match wins. activeHandle records the handle, and 0 means none.
                    if (selectedElement.getHandleRect(2).contains(imagePoint.x, imagePoint.y)) {
                        selectedElement.activeHandle = 2;
                    } else if (selectedElement.getHandleRect(3).contains(imagePoint.x, imagePoint.y)) {
                        selectedElement.activeHandle = 3;
                    } else if (selectedElement.getHandleRect(4).contains(imagePoint.x, imagePoint.y)) {
                        selectedElement.activeHandle = 4;
                    } else if (selectedElement.getHandleRect(1).contains(imagePoint.x, imagePoint.y)) {
                        selectedElement.activeHandle = 1;
                    } else {
                        selectedElement.activeHandle = 0;
                    }

                    // Press on a resize handle: the element resizes until the finger lifts.
                    if (selectedElement.activeHandle != 0) {
                        selectedElement.resizing = true;
                        Point anchor = selectedElement.getAnchorPoint(selectedElement.activeHandle);
                        // unitScaleDistance is the touch-down distance from the handle's anchor
                        // divided by the scale, so a move sets the scale to distance /
                        // unitScaleDistance. At scale 1, a 200 px start distance dragged to 300 px
                        // gives scale 1.5.
                        selectedElement.unitScaleDistance = DimensionUtils.distance(
                                anchor.x,
                                anchor.y,
                                imagePoint.x,
                                imagePoint.y) / selectedElement.scale;

                        // remember the corner that stays in place while resizing
                        if (selectedElement.activeHandle == 1) {
                            // The fixed corner depends on the handle. Handle 1 stores position
                            // plus size on both axes, handle 2 the left x with the bottom y,
                            // handle 3 the right x with the top y; handle 4 stores none, and its
                            // moves leave the position unchanged. Sizes divide by scaleX on both
                            // axes.
                            selectedElement.originX = selectedElement.bounds.width() / selectedElement.scaleX + selectedElement.positionX;
                            selectedElement.originY = selectedElement.bounds.height() / selectedElement.scaleX + selectedElement.positionY;
                        } else if (selectedElement.activeHandle == 2) {
                            selectedElement.originX = selectedElement.positionX;
                            selectedElement.originY = selectedElement.bounds.height() / selectedElement.scaleX + selectedElement.positionY;
                        } else if (selectedElement.activeHandle == 3) {
                            selectedElement.originX = selectedElement.bounds.width() / selectedElement.scaleX + selectedElement.positionX;
                            selectedElement.originY = selectedElement.positionY;
                        }

                        ret = true;
                    }

                    if (ret) {
                        return true;
                    }

                    // No handle hit; next the press is tested against the rotate handle, then the
                    // element body.
                    ret = false;

                    // the rotate handle sits above the top edge, turned with the element
                    Rect elementRect = selectedElement.getBounds();
                    int handleX = (int) DimensionUtils.rotatedX(selectedElement.rotation, elementRect.centerX(),
                            elementRect.top - DimensionUtils.handleSize, selectedElement.getCenter().x, selectedElement.getCenter().y);
                    int handleY = (int) DimensionUtils.rotatedY(selectedElement.rotation, elementRect.centerX(),
                            elementRect.top - DimensionUtils.handleSize, selectedElement.getCenter().x, selectedElement.getCenter().y);
                    int size = DimensionUtils.handleSize;
                    // The hit box spans handleSize on each side of the rotated handle centre.
                    Rect rotateHandle = new Rect(handleX - size, handleY - size, handleX + size, handleY + size);
                    if (rotateHandle.contains(imagePoint.x, imagePoint.y)) {
                        // rotating marks a rotation drag: the rotation at touch-down and the touch
                        // point are kept as the reference for the angle.
                        selectedElement.rotating = true;
                        selectedElement.startRotation = selectedElement.rotation;
                        selectedElement.rotateStartX = imagePoint.x;
                        selectedElement.rotateStartY = imagePoint.y;
                        ret = true;
                    }

                    if (ret) {
                        return true;
                    }

                    ret = false;

                    // A press inside the element starts a move; the grab offset keeps the element
                    // from jumping so its top-left sits under the finger.
                    if (selectedElement.containsPoint(imagePoint.x, imagePoint.y)) {
                        selectedElement.grabOffsetX = imagePoint.x - (int) selectedElement.getX();
                        selectedElement.grabOffsetY = imagePoint.y - (int) selectedElement.getY();
                        selectedElement.moving = true;
                        ret = true;
                    }

                    // Only one gesture flag may be active, so a move clears the other two.
                    if (ret) {
                        selectedElement.resizing = false;
                        selectedElement.rotating = false;

                        Log.v("move", "start move");
                        return true;
                    }

                    if (selectedElement.containsPoint(imagePoint.x, imagePoint.y)) {
                        return true;
                    } else {

                        // touched outside the selected element: clear the selection
                        if (selectedElement != null) {
                            selectedElement.selected = false;
                            selectedElement.resizing = false;
                            selectedElement.rotating = false;
                            selectedElement.moving = false;
                            selectedElement = null;
                        }

                        if (selectionListener != null) {
                            ((EditActivity.EditorSelectionListener) selectionListener).onSelectionCleared();
                        }
                    }

                }

                // A press not taken by an element starts a pan only when the view is zoomed; zoom
                // is compared as a whole percent, so 1.004 counts as 100 and starts none.
                if (touchMode == 0 && (int) (zoom * 100.0f) != 100) {
                    touchMode = 2; // start pan
                    commitZoom(2);
                    touchOffsetX = currentX - panX;
                    touchOffsetY = currentY - panY;
                }
                ret = true;
                break;
            }
            // Touches outside the view are consumed without effect.
            case MotionEvent.ACTION_OUTSIDE:
                ret = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Lifting or a cancel ends every gesture and hides all guides, but keeps the selected
                // element.
                touchMode = 0;

                if (selectedElement != null) {
                    selectedElement.rotating = false;
                    selectedElement.resizing = false;
                    selectedElement.moving = false;
                }

                guideLeft = false;
                guideTop = false;
                guideRight = false;
                guideBottom = false;
                guideCenterV = false;
                guideCenterH = false;
                ret = true;
                break;
            }
            // Modes 1 and 3 belong to pinches, so drags are only handled when idle or panning.
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 0 || touchMode == 2) {

                    if (selectedElement != null) {


                        // Resize takes priority over rotate (rotating), and rotate over move
                        // (moving).
                        if (selectedElement.resizing) {
                            Point anchor = selectedElement.getAnchorPoint(
                                    selectedElement.activeHandle
                            );
                            // The new scale is the anchor distance over unitScaleDistance, as set
                            // up at press.
                            selectedElement.setScale(DimensionUtils.distance(anchor.x, anchor.y, imagePoint.x, imagePoint.y) / selectedElement.unitScaleDistance);

                            // getBounds() is called before the bounds field is read; onScale
                            // likewise calls it when bounds is null.
                            selectedElement.getBounds();
                            // keep the remembered corner in place
                            if (selectedElement.activeHandle == 1) {
                                // Placing the top-left at origin minus size keeps the stored
                                // corner fixed while the size changes.
                                selectedElement.positionX = selectedElement.originX - selectedElement.bounds.width() / selectedElement.scaleX;
                                selectedElement.positionY = selectedElement.originY - selectedElement.bounds.height() / selectedElement.scaleX;
                            } else if (selectedElement.activeHandle == 4) {


                            } else if (selectedElement.activeHandle == 2) {
                                selectedElement.positionX = selectedElement.originX;
                                selectedElement.positionY = selectedElement.originY - selectedElement.bounds.height() / selectedElement.scaleX;
                            } else if (selectedElement.activeHandle == 3) {
                                selectedElement.positionX = selectedElement.originX - selectedElement.bounds.width() / selectedElement.scaleX;
                                selectedElement.positionY = selectedElement.originY;
                            }

                            return true;
                        }

                        if (selectedElement.rotating) {
                            Rect aRect = selectedElement.getBounds();
                            float x1 = selectedElement.rotateStartX,
                                    y1 = selectedElement.rotateStartY,
                                    cx = aRect.centerX(),
                                    cy = aRect.centerY();

                            float dx = imagePoint.x - cx;
                            float startDy = y1 - cy;
                            float startDx = x1 - cx;
                            float dy = imagePoint.y - cy;
                            // signed angle between the start and the current touch, seen from the center
                            float angle = -(float) (Math.atan2(dx * startDy - startDx * dy, startDy * dy + dx * startDx) * 180.0 / Math.PI);

                            // Rotation is relative to the angle at press, so the element turns
                            // with the finger from where it started.
                            selectedElement.rotation = angle + selectedElement.startRotation;
                            // restrict the angle
                            if (selectedElement.rotation > -RenderSettings.ROTATION_SNAP_ANGLE && selectedElement.rotation < RenderSettings.ROTATION_SNAP_ANGLE) {
                                selectedElement.rotation = 0;
                            }
                            if (selectedElement.rotation > -RenderSettings.ROTATION_SNAP_ANGLE + 90 && selectedElement.rotation < RenderSettings.ROTATION_SNAP_ANGLE + 90) {
                                selectedElement.rotation = 90;
                            }
                            if (selectedElement.rotation > -RenderSettings.ROTATION_SNAP_ANGLE + 180 && selectedElement.rotation < RenderSettings.ROTATION_SNAP_ANGLE + 180) {
                                selectedElement.rotation = 180;
                            }
                            if (selectedElement.rotation < RenderSettings.ROTATION_SNAP_ANGLE - 180 && selectedElement.rotation > -RenderSettings.ROTATION_SNAP_ANGLE - 180) {
                                selectedElement.rotation = -180;
                            }
                            if (selectedElement.rotation > -RenderSettings.ROTATION_SNAP_ANGLE - 90 && selectedElement.rotation < RenderSettings.ROTATION_SNAP_ANGLE - 90) {
                                selectedElement.rotation = -90;
                            }
                            return true;
                        }

                        if (selectedElement.moving) {
                            // Finger position minus the grab offset is the new top-left.
                            selectedElement.setPosition(imagePoint.x - selectedElement.grabOffsetX, imagePoint.y - selectedElement.grabOffsetY);

                            // Bounds after the raw move are used for the snap tests; x and y start
                            // unsnapped and are replaced by any snapped value.
                            Rect aRect = selectedElement.getBounds();

                            Log.v("bounds", "right: " + selectedElement.positionX);
                            float x = selectedElement.getX();
                            float y = selectedElement.getY();

                            guideLeft = false;
                            guideTop = false;
                            guideRight = false;
                            guideBottom = false;
                            guideCenterV = false;
                            guideCenterH = false;

                            // Within RenderSettings.SNAP_DISTANCE of a scene edge or center
                            // line, the element is aligned to it. Later checks overwrite earlier
                            // ones, so a center snap wins over an edge snap on the same axis.
                            if (aRect.left < RenderSettings.SNAP_DISTANCE && aRect.left > -RenderSettings.SNAP_DISTANCE) {
                                guideLeft = true;
                                x = 0;
                            }

                            if (aRect.top < RenderSettings.SNAP_DISTANCE && aRect.top > -RenderSettings.SNAP_DISTANCE) {
                                guideTop = true;
                                y = 0;
                            }

                            if (renderer.document.getScaledWidth() - RenderSettings.SNAP_DISTANCE < aRect.right &&
                                    renderer.document.getScaledWidth() + RenderSettings.SNAP_DISTANCE > aRect.right) {
                                guideRight = true;
                                // Right-edge snap aligns the element's right side with the scaled
                                // scene width: width 1080 and an element 200 wide give x = 880.
                                x = renderer.document.getScaledWidth() - aRect.width();
                            }

                            if (renderer.document.getScaledHeight() - RenderSettings.SNAP_DISTANCE < aRect.bottom &&
                                    renderer.document.getScaledHeight() + RenderSettings.SNAP_DISTANCE > aRect.bottom) {
                                guideBottom = true;
                                y = renderer.document.getScaledHeight() - aRect.height();
                            }

                            if (renderer.document.getScaledWidth() / 2.0f - RenderSettings.SNAP_DISTANCE < aRect.centerX() &&
                                    renderer.document.getScaledWidth() / 2.0f + RenderSettings.SNAP_DISTANCE > aRect.centerX()) {
                                guideCenterV = true;
                                // Centre snap centres the element on the scene: width 1080 and an
                                // element 200 wide give x = 540 - 100 = 440.
                                x = renderer.document.getScaledWidth() / 2.0f - aRect.width() / 2;
                            }

                            if (renderer.document.getScaledHeight() / 2.0f - RenderSettings.SNAP_DISTANCE < aRect.centerY() &&
                                    renderer.document.getScaledHeight() / 2.0f + RenderSettings.SNAP_DISTANCE > aRect.centerY()) {
                                guideCenterH = true;
                                y = renderer.document.getScaledHeight() / 2.0f - aRect.height() / 2;
                            }

                            // Position is set again with the snapped values; with no snap it
                            // equals the position set above.
                            selectedElement.setPosition(x, y);
                        }
                    } else {
                        // Panning only happens with no selected element and after a press started
                        // a pan.
                        if (touchMode == 2) {
                            float px = panX;
                            float py = panY;
                            panX = currentX - touchOffsetX;
                            panY = currentY - touchOffsetY;

                            // The scene's corners on screen are taken from the matrix before this
                            // step. If the top-left already lies inside the view on an axis,
                            // further pan in that direction is refused, e.g. ul.x 5 with the
                            // finger moving right keeps panX; the bottom-right works the same way
                            // in the other direction.
                            Point ul = mapToImageInverse(0, 0);
                            Point br = mapToImageInverse(getMeasuredWidth(), getMeasuredHeight());
                            if (ul.x > 0 && panX > px) {
                                panX = px;
                            }
                            if (ul.y > 0 && panY > py) {
                                panY = py;
                            }
                            if (br.x < getMeasuredWidth() && panX < px) {
                                panX = px;
                            }
                            if (br.y < getMeasuredHeight() && panY < py) {
                                panY = py;
                            }
                            // Applies the new pan to the matrix.
                            updateMatrix();
                        }
                    }
                }
                ret = true;
                break;
            }
            default:
                // Other actions, such as extra fingers going down, go to the default View touch
                // handling.
                ret = super.onTouchEvent(event);
                break;
        }

        return ret;
    }

    public void updateMatrix() {
        int canvasWidth = getMeasuredWidth();
        int canvasHeight = getMeasuredHeight();

        // Base zoom first, then the live pinch about its pivot, then the pan last in screen
        // pixels, so the pan is not scaled by zoom.
        matrix.reset();
        matrix.preConcat(baseMatrix);
        matrix.postScale(zoomScale, zoomScale, pivotX, pivotY);
        matrix.postTranslate(panX, panY);
    }

    /**
     * Only mode 1 changes anything; other modes leave the state as it is.
     */
    public void commitZoom(int mode) {
        switch (mode) {
            case 1:
                // zooms base matrix and resets vars
                baseMatrix.postScale(zoomScale, zoomScale, pivotX, pivotY);
                zoomScale = 1.0f;
                pivotX = 0;
                pivotY = 0;
                break;
        }
    }


    public class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            Log.v("scale", "onScaleBegin");

            if (selectedElement != null) {
                // With a selection, the pinch scales the element about its centre: origin is its
                // position plus half its size. unitScaleDistance stores the current scale, and the
                // drag flags are cleared so onTouch does not also move it.
                touchMode = 3;
                selectedElement.unitScaleDistance = selectedElement.scale;
                selectedElement.originX = selectedElement.bounds.width() / (selectedElement.scaleX * 2) + selectedElement.positionX;
                selectedElement.originY = selectedElement.bounds.height() / (selectedElement.scaleX * 2) + selectedElement.positionY;
                selectedElement.moving = false;
                selectedElement.rotating = false;
                selectedElement.resizing = false;
            } else {
                // With no selection, the pinch zooms the view. Earlier pinch zoom is committed
                // first, and the pivot is taken before the pan because updateMatrix translates
                // after scaling.
                touchMode = 1;
                commitZoom(1);
                startFocusX = detector.getFocusX();
                startFocusY = detector.getFocusY();
                pivotX = startFocusX - panX;
                pivotY = startFocusY - panY;
            }
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            touchMode = 0;
            // A pinch ending at 100% resets pan and base matrix too, so the view returns to its
            // start position.
            if ((int) (zoom * 100.0f) == 100) {
                resetView();
            }

            super.onScaleEnd(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float newZoom;

            Log.v("scale", "ScaleListener");

            // The element's scale is multiplied by each step's factor, and its position is
            // recomputed so its centre stays at the origin stored in onScaleBegin.
            if (selectedElement != null && touchMode == 3) {
                if (selectedElement.bounds == null) {
                    selectedElement.getBounds();
                }
                selectedElement.setScale(selectedElement.scale * scaleFactor);
                selectedElement.positionX = selectedElement.originX - selectedElement.bounds.width() / (selectedElement.scaleX * 2);
                selectedElement.positionY = selectedElement.originY - selectedElement.bounds.height() / (selectedElement.scaleX * 2);
            } else if (touchMode == 1) {
                newZoom = zoom * scaleFactor;

                // don't let the object get too small/large
                if (newZoom > 5 && scaleFactor > 0) {
                    return true;
                }

                // A shrinking step below 1 is dropped: zoom 1.0 with factor 0.95 is ignored.
                if (newZoom < 1 && scaleFactor < 1) {
                    return true;
                }

                // zoomScale holds this pinch's product for the matrix, while zoom keeps the total
                // for the limits and the listener.
                zoomScale *= scaleFactor;
                zoom = newZoom;

                focusX = detector.getFocusX();
                focusY = detector.getFocusY();

                updateMatrix();

                if (selectionListener != null) {
                    ((EditActivity.EditorSelectionListener) selectionListener).onZoom((int) (zoom * 100));
                }
            }
            return true;
        }
    }

    public class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap while an element is selected is consumed without changing the selection; a
            // press outside it will have cleared the selection already.
            Point imagePoint = mapToImage(event.getX(), event.getY());

            // user lifted up finger from element
            if (selectedElement != null) {

                return true;
            }

            final Scene scene = renderer.document;
            selectedElement = null;
            // Scanning from the end of the list means the last matching element, if visible at the
            // current frame, is picked.
            for (int i = scene.elements.size() - 1; i >= 0; i--) {
                if (scene.elements.get(i).containsPoint(imagePoint.x, imagePoint.y) && scene.elements.get(i).isVisibleAt(frame)) {
                    selectedElement = scene.elements.get(i);
                    break;
                }
            }

            if (selectedElement != null) {
                selectElement(selectedElement);
                return true;
            }

            if (selectionListener == null) {
                return true;
            }

            // tapped on empty space: open the scene editor
            EditActivity.EditorSelectionListener listener = (EditActivity.EditorSelectionListener) selectionListener;
            EditActivity activity = listener.editActivity;
            activity.menuMode = 2;
            activity.editorLayout.showBackground(activity.viewModel.scene.canvasSize);
            activity.homeGroup.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.VISIBLE);
            activity.timelineSeekBar.setVisibility(View.GONE);
            activity.updateMenuVisibility();

            return true;
        }

    }

    /**
     * Gets the currently selected design element.
     * Will be null if no element is selected.
     *
     * @return the design element currently selected, or null if no
     * element is selected
     */

    public DesignElement getSelectedElement() {
        return selectedElement;
    }


    /**
     * Each of these three setters converts milliseconds to frames through the document and does
     * nothing when no element is selected.
     */
    public void setCurrentElementStartsAt(int millis) {
        if (selectedElement != null) {
            selectedElement.startsAt =
                    renderer.document.msToFrames(millis);
        }
    }

    public void setCurrentElementClipEnd(int millis) {
        if (selectedElement != null) {
            selectedElement.endClipOffset =
                    renderer.document.msToFrames(millis);
        }
    }

    public void setCurrentElementClipStart(int millis) {
        if (selectedElement != null) {
            selectedElement.startClipOffset =
                    renderer.document.msToFrames(millis);
        }
    }

    public void resetView() {
        // Clears both zoom factors, the pan and the committed zoom; the pivot can stay, since
        // scaling by 1 about any point changes nothing.
        zoomScale = 1.0f;
        zoom = 1.0f;
        panX = 0.0f;
        panY = 0.0f;
        baseMatrix.reset();
        updateMatrix();

        if (selectionListener != null) {
            ((EditActivity.EditorSelectionListener) selectionListener).onZoom((int) (zoom * 100));
        }
    }
}

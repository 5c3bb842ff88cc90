/*
 * A SurfaceView that runs its own draw thread while its surface exists and it is not paused. Each
 * frame is cleared to opaque black and the locked canvas is handed to onDrawFrame, which
 * subclasses override. The surface callbacks drive the thread: surfaceCreated marks the surface
 * ready and starts it, and surfaceDestroyed stops and joins it before releasing the surface.
 * resume clears paused and tries to start the thread, which begins only when the surface is ready,
 * the view is not paused and no thread exists yet. onMeasure fits the view to the aspect ratio of
 * resolutionWidth by resolutionHeight and records the view-to-resolution scale.
 */
package app.render;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class DrawSurfaceView extends SurfaceView implements View.OnTouchListener, SurfaceHolder.Callback, Runnable {

  public Thread drawThread;
  /**
   * Volatile because the UI thread writes it and the draw thread reads it on every loop pass.
   * Clearing it ends the loop after the current frame.
   */
  public volatile boolean running = false;
  /**
   * While true, startDrawThread does nothing. In the code shown, only resume clears it.
   */
  public boolean paused = false;
  /**
   * Logical drawing size; only its aspect ratio and width feed onMeasure. The default is square.
   */
  public int resolutionHeight = 1024;
  public int resolutionWidth = 1024;
  /**
   * Measured view width divided by resolutionWidth, set in onMeasure. For example, a view 512
   * pixels wide gives 0.5 at the default 1024 width.
   */
  public float scaleFactor = 1;
  public boolean surfaceReady = false;
  public SurfaceHolder surfaceHolder;

  public DrawSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getHolder().addCallback(this);
    setOnTouchListener(this);
  }

  public void resume() {
    this.paused = false;
    startDrawThread();
  }

  /**
   * Start thread, but only if we are not paused
   */
  public final void startDrawThread() {
    if (!this.paused) {
      Log.d("render", "startDrawThread");
      // Both checks are needed: without the surface there is nothing to lock, and a non-null
      // drawThread means a loop is already running.
      if (surfaceReady && drawThread == null) {
        drawThread = new Thread(this, "Draw thread");
        // Set before start so the new thread's first check of running does not end the loop at
        // once.
        running = true;
        drawThread.start();
      }
    }
  }

  /**
   * Request stop of thread
   */
  public final void stopDrawThread() {
    Log.d("render", "stopDrawThread");
    if (drawThread == null) {
      Log.d("surface", "DrawThread is null");
      return;
    }
    // The run loop sees this on its next pass and breaks.
    running = false;
    while (true) {
      try {
        Log.d("surface", "Request last frame");
        // join returns when the thread ends or after five seconds. In both cases the reference is
        // cleared and the retry loop ends; only an exception from join repeats the attempt.
        drawThread.join(5000);
        drawThread = null;
        break;
      } catch (Exception e) {
        Log.e("surface", "Could not join with draw thread");
      }
    }
  }

  public int getResolutionHeight() {
    return resolutionHeight;
  }

  public float getResolutionRatio() {
    // Float division, so 2048 by 1024 gives 2.0, and the default 1024 by 1024 gives 1.0.
    return resolutionWidth / (float) resolutionHeight;
  }

  public int getResolutionWidth() {
    return resolutionWidth;
  }

  /**
   * Measure the view and its content to determine the measured width and the measured height.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    Log.v("surface", "1 width: " + widthSize + "  height: " + heightSize + " getResolutionRatio():" + getResolutionRatio());
    int finalWidth, finalHeight;
    // Chooses the limiting side. With ratio 2.0 and 1000 by 400 available, 1000 >= 800, so the
    // height limits: 400 high and 800 wide. With 600 by 400 available, 600 < 800, so the width
    // limits: 600 wide and 300 high.
    if (widthSize >= getResolutionRatio() * heightSize) {
      finalHeight = heightSize;
      finalWidth = (int) (finalHeight * getResolutionRatio());
    } else {
      finalWidth = widthSize;
      finalHeight = (int) (finalWidth / getResolutionRatio());
    }
    // Derived from width only. An 800-pixel-wide view over a 2048 resolution gives 0.390625.
    scaleFactor = (float) finalWidth / (float) resolutionWidth;
    Log.v("surface", "width: " + finalWidth + "  height: " + finalHeight + " scaleFactor:" + scaleFactor);
    setMeasuredDimension(finalWidth, finalHeight);
  }

  public boolean onTouch(View v, MotionEvent event) {
    // Returning true marks every touch on this view as consumed by this listener.
    return true;
  }

  /**
   * Represents the body of the thread. Repaints continuously at about 24 frames per second.
   */
  public void run() {
    Log.d("surface", "Draw thread started");
    // WORKAROUND: Delay start of thread for Asus Nexus 7
    if (Build.BRAND.equalsIgnoreCase("google") && Build.MANUFACTURER.equalsIgnoreCase("asus") && Build.MODEL.equalsIgnoreCase("Nexus 7")) {
      Log.w("surface", "Sleep 500ms (Device: Asus Nexus 7)");
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // The loop ends when running is cleared or when surfaceHolder becomes null, which
    // surfaceDestroyed does.
    while (true) {
      if (running) {
        if (surfaceHolder != null) {
          long msStart = System.nanoTime();
          // lockCanvas can return null; in that case no frame is drawn, but the pacing sleep still
          // happens.
          Canvas canvas = surfaceHolder.lockCanvas();
          if (canvas != null) {
            // Opaque black clear, so onDrawFrame always starts from a blank frame.
            canvas.drawARGB(255, 0, 0, 0);
            onDrawFrame(canvas);
            surfaceHolder.unlockCanvasAndPost(canvas);
          }
          // Milliseconds spent locking, drawing and posting this frame.
          final long ms = (System.nanoTime() - msStart) / 1000000;
          try {
            Thread.sleep(5);
          } catch (InterruptedException e) {
          }
          // The frame budget is 1000/24, which is 41 ms in integer math. For example, a 20 ms
          // frame gets the fixed 5 ms sleep plus 16 ms more. A frame of 36 ms or longer gets only
          // the 5 ms sleep.
          if (5 + ms < (1000 / 24)) {
            try {
              Thread.sleep((1000 / 24) - ms - 5);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        } else {
          break;
        }
      } else {
        Log.d("surface", "Draw thread finished");
        break;
      }
    }
  }

  /**
   * Hook for subclasses, called on the draw thread with the locked, already cleared canvas. Here
   * it draws nothing.
   */
  public void onDrawFrame(Canvas canvas) {
  }

  /**
   * Called directly after surface was created and before surfaceChanged()
   */
  public void surfaceCreated(SurfaceHolder holder) {
    // Stored before the thread starts, because the run loop exits as soon as surfaceHolder is
    // null.
    surfaceHolder = holder;
    // A thread left from a previous surface is stopped and joined with no timeout before a new one
    // is started.
    if (drawThread != null) {
      Log.d("surface", "draw thread still active..");
      running = false;
      try {
        drawThread.join();
      } catch (InterruptedException e) {
      }
      drawThread = null;
    }
    surfaceReady = true;
    startDrawThread();
    Log.d("surface", "Created");
  }

  /**
   * Called when view is hidden. Stops the draw thread and releases the surface.
   */
  public void surfaceDestroyed(SurfaceHolder holder) {
    // The thread is stopped first, so it no longer locks this surface's canvas when the surface is
    // released.
    stopDrawThread();
    holder.getSurface().release();
    surfaceHolder = null;
    // With this false, a resume before the next surfaceCreated does not start a thread.
    surfaceReady = false;
    Log.d("surface", "Destroyed");
  }

  /**
   * Size and format changes are ignored
   */
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

}

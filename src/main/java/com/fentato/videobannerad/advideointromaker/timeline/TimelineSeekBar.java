/*
 * A horizontal timeline control that draws a play/pause button on the left, a rounded track in the
 * middle and an elapsed-time label on the right, with values treated as milliseconds. onMeasure
 * computes every pixel position and touch rectangle that onDraw and onTouchEvent later read, so
 * the view must be measured before it is drawn or touched. In normal mode, touching or dragging
 * the track sets the value. In element move mode, drags on the current element's box or its start
 * and end handles change its clip amounts and start time. These changes are pushed to the editing
 * screen's animation surface through the callback, which is cast to
 * EditActivity.EditActivityCallback.
 */
package com.fentato.videobannerad.advideointromaker.timeline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import util.DimensionUtils;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;

public class TimelineSeekBar extends View
{

	/**
	 * When non-null, setValue cancels it before snapping the drawn position to the new value.
	 */
	public ValueAnimator animator = null;
	public long animationDuration = 3000;
	// values
	public int value;
	/**
	 * The constructor sets the range to 0..100; setMaxValue and setMinValue change it.
	 */
	public int maxValue;
	public int minValue;
	/**
	 * setValue only stores values that are a multiple of this.
	 */
	public int stepSize;
	public float displayPosition; // value used for animating current position
	/**
	 * Set in onMeasure. pixelToValue and the touch handlers divide by it in integer arithmetic, so
	 * touches before measuring would throw.
	 */
	public int trackWidth; // actual track width of seek bar
	public int viewWidth;
	public int viewHeight;
	/**
	 * Also used as the half-width of the handle touch rects in updateClipRects.
	 */
	public int centerY; // center of track + handle circle
	public int paddingStartX; // left padding of view
	public int playButtonSize; // play button width=height
	public int playButtonRight; // right end position for play button, used for touch events
	public int trackRightX; // right side x position of track
	public int trackLeftX; // left side x position of track
	public int timeLabelX; // x position of passed time label
	public int timeLabelY; // y position of passed time label
	/**
	 * Amount trimmed from the element's start, in value units; it is converted to pixels and added
	 * to elementStartX to find the visible start.
	 */
	public int clipStartValue;
	/**
	 * Amount trimmed from the element's end; it is converted to pixels and subtracted from
	 * elementEndX.
	 */
	public int clipEndValue;
	public int elementStartX; // x position of current element start
	public int startsAtValue; // time in ms at which the element starts on the timeline
	public int elementEndX; // x position of current element end
	/**
	 * Length in value units; a whole-element drag converts it to pixels to place elementEndX.
	 */
	public int elementDuration;

	// touch and drawing
	public boolean elementMoveMode; // true shows start and end handles for current element
	/**
	 * Keeps a dragged handle or element at the same distance from the finger, so it does not jump
	 * to the touch point.
	 */
	public int dragOffset; // offset from drag point to handle position

	public Context context;
	public SeekBarCallback callback;
	// touch and drawing of tracks
	public int trackHeight;
	public int thumbRadius;
	public RectF trackRect;
	public int cornerRadius;

	public boolean isSeekDragging = false;
	public boolean isPlayButtonPressed = false;
	public boolean isStartHandleDragging = false;
	public boolean isEndHandleDragging = false;
	public boolean isPlaying = true;
	public boolean isTimeLabelPressed;
	public Rect endHandleRect; // Rect() of end handle (x,y position + width&height)
	public Rect startHandleRect; // Rect() of start handle
	public Rect timeLabelTouchRect; // touch area of time label
	public Rect playButtonBounds; // bounds for play button drawable
	public Rect playButtonTouchRect; // touch area of play button
	public Rect elementRect;

	// touch and drawing of elementData
	public int elementHalfHeight;
	public int thumbInnerRadius;
	public int tickHalfHeight;

	public Paint trackPaint;
	public Paint thumbPaint;
	public Paint strokePaint;
	public Paint faintStrokePaint;
	public Paint handlePaint;
	public Paint iconPaint;
	public Paint highlightPaint;

	public int textColor;
	public int timelineColor;
	public int accentColor;
	public int thumbHighlightRadius;
	public Paint timeTextPaint;
	public Drawable playDrawable;
	public Drawable pauseDrawable;
	public int textSize;
	public int trackMargin; // gap between track and play button / time label
	public int gapWidth;

	/**
	 * Carries only the current value across a state save; the range, clip values and element data
	 * are not kept.
	 */
	public static class SavedState extends BaseSavedState
	{
		public int savedValue;

		public SavedState(Parcelable state)
		{
			super(state);
		}

		/**
		 * Reads savedValue after the superclass fields, in the same order writeToParcel writes
		 * them.
		 */
		public SavedState(Parcel in)
		{
			super(in);
			savedValue = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(savedValue);
		}

		/**
		 * Used by the framework to rebuild SavedState from a Parcel.
		 */
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
		{
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
	}

	/**
	 * Any attribute missing from XML leaves its field at zero. All sizes derived from the thumb
	 * scale from thumbRadius; for example, a thumbRadius of 10 px gives an element half-height of
	 * 12, an inner radius of 5, a tick half-height of 8 and a highlight radius of 15.
	 */
	public TimelineSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		setSaveEnabled(true);
		setBackgroundColor(Color.TRANSPARENT);
		setBackgroundColor(Color.TRANSPARENT);
		// get layout dimensions
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimelineSeekBar, 0, 0);
		if (arr.hasValue(R.styleable.TimelineSeekBar_trackHeight))
		{
			trackHeight = arr.getDimensionPixelSize(R.styleable.TimelineSeekBar_trackHeight, 0);
		}
		if (arr.hasValue(R.styleable.TimelineSeekBar_thumbRadius))
		{
			thumbRadius = arr.getDimensionPixelSize(R.styleable.TimelineSeekBar_thumbRadius, 0);
			elementHalfHeight = (int) (thumbRadius * 1.2f);
			thumbInnerRadius = (int) (thumbRadius * 0.5f);
			tickHalfHeight = (int) (thumbRadius * 0.8f);
			thumbHighlightRadius = (int) (thumbRadius * 1.5f);
		}
		if (arr.hasValue(R.styleable.TimelineSeekBar_adsTextSize))
		{
			textSize = arr.getDimensionPixelSize(R.styleable.TimelineSeekBar_adsTextSize, 0);
		}
		if (arr.hasValue(R.styleable.TimelineSeekBar_adsTextColor))
		{
			textColor = arr.getColor(R.styleable.TimelineSeekBar_adsTextColor, Color.RED);
		}
		if (arr.hasValue(R.styleable.TimelineSeekBar_timelineColor))
		{
			timelineColor = arr.getColor(R.styleable.TimelineSeekBar_timelineColor, Color.GRAY);
		}
		if (arr.hasValue(R.styleable.TimelineSeekBar_statusColor))
		{
			accentColor = arr.getColor(R.styleable.TimelineSeekBar_statusColor, Color.BLACK);
		}
		maxValue = 100;
		minValue = 0;
		stepSize = 1;
		// value is still 0, which lies within 0..100, and no callback is set yet, so this only
		// resets displayPosition and invalidates.
		setValue(value, false);
		arr.recycle(); // always call when finished
		// setup paint objects
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setColor(timelineColor);
		Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(accentColor);
		thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		thumbPaint.setColor(accentColor);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(accentColor);
		strokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.timeline_element_stroke_Width));
		strokePaint.setStyle(Paint.Style.STROKE);
		faintStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		faintStrokePaint.setColor(accentColor);
		// Alpha 30 out of 255 makes the unclipped element outline a faint ghost behind the clipped
		// one.
		faintStrokePaint.setAlpha(30);
		faintStrokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.timeline_element_stroke_Width));
		faintStrokePaint.setStyle(Paint.Style.STROKE);
		handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handlePaint.setColor(accentColor);
		Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		deletePaint.setColor(ContextCompat.getColor(context, R.color.colorDelete));
		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		iconPaint.setColor(ContextCompat.getColor(context, R.color.primaryIconColor));

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setColor(accentColor);
		highlightPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.timeline_element_stroke_Width));
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setAlpha(150);
		timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// textSize is 0 if the attribute was absent.
		timeTextPaint.setTextSize(textSize);
		timeTextPaint.setColor(textColor);
		timeTextPaint.setTextAlign(Paint.Align.CENTER);
		playDrawable = getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp, null);
		pauseDrawable = getResources().getDrawable(R.drawable.ic_pause_white_24dp, null);

		trackMargin = DimensionUtils.dpToPx(16, context);
		DimensionUtils.dpToPx(8, context);
		// Subtracted from the element's pixel end during a whole-element drag, leaving a gap after
		// the box.
		gapWidth = DimensionUtils.dpToPx(12, context);
	}

	/**
	 * For example, with elementEndX 400, a range of 0..100, trackWidth 500 and clipEndValue 10,
	 * the trim is 50 px and this returns 350.
	 */
	private int getElementClippedEndX()
	{
		return elementEndX - valueToPixel(clipEndValue);
	}

	private int getElementClippedStartX()
	{
		return elementStartX + valueToPixel(clipStartValue);
	}

	/**
	 * Converts a length rather than a position: callers add trackLeftX themselves. It divides in
	 * float and truncates toward zero; for example, 25 on a 0..100 range over 400 px gives 100.
	 */
	public final int valueToPixel(int value)
	{
		return (int) ((float) value / (float) (maxValue - minValue) * (float) trackWidth);
	}

	/**
	 * Multiplies before dividing in int, so precision is kept before truncation; for example, 250
	 * px * 100 / 500 = 50. A trackWidth of zero throws.
	 */
	public final int pixelToValue(int pixel)
	{
		return (maxValue - minValue) * pixel / trackWidth;
	}

	/**
	 * The handle hit areas are 2*centerY wide and span the full view height, centred on the
	 * clipped ends. The down handler reads them in element mode, so they must be built before that
	 * handler runs.
	 */
	public final void updateClipRects()
	{
		startHandleRect = new Rect(getElementClippedStartX() - centerY, 0, getElementClippedStartX() + centerY, viewHeight);
		endHandleRect = new Rect(getElementClippedEndX() - centerY, 0, getElementClippedEndX() + centerY, viewHeight);
	}

	/**
	 * In element mode, drawing is clipped to elementRect. It draws two grip ticks 8 px on either
	 * side of the clipped centre, the faint full outline and the solid clipped outline. Each
	 * handle grows and gains a highlight ring while it is dragged.
	 */
	@Override public void onDraw(Canvas canvas)
	{
		// draw seek bar background track
		int elementClippedEndX = getElementClippedEndX();
		int elementClippedStartX = getElementClippedStartX();
		// For example, clipped ends at 200 and 300 give a centre of 250.
		int clippedElementCenterX = elementClippedStartX + (elementClippedEndX - elementClippedStartX) / 2;
		canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

		// draw seek bar thumb circle
		if (elementMoveMode)
		{
			canvas.save();
			canvas.clipRect(elementRect);
			canvas.drawLine(clippedElementCenterX - 8, centerY - tickHalfHeight, clippedElementCenterX - 8,
							centerY + tickHalfHeight, strokePaint);
			canvas.drawLine(clippedElementCenterX + 8, centerY - tickHalfHeight, clippedElementCenterX + 8,
							centerY + tickHalfHeight, strokePaint);
			canvas.drawRoundRect(elementStartX, centerY - elementHalfHeight, elementEndX, centerY + elementHalfHeight,
								 4f, 4f, faintStrokePaint);
			canvas.drawRoundRect(elementClippedStartX, centerY - elementHalfHeight, elementClippedEndX,
								 centerY + elementHalfHeight, 4f, 4f, strokePaint);

			// start handle
			if (isStartHandleDragging)
			{
				canvas.drawCircle(elementClippedStartX, centerY, thumbInnerRadius * 1.5f, handlePaint);
				canvas.drawCircle(elementClippedStartX, centerY, thumbHighlightRadius, strokePaint);
			}
			else
			{
				canvas.drawCircle(elementClippedStartX, centerY, thumbInnerRadius, handlePaint);
			}
			// end handle
			if (isEndHandleDragging)
			{
				canvas.drawCircle(elementClippedEndX, centerY, thumbInnerRadius * 1.5f, handlePaint);
				canvas.drawCircle(elementClippedEndX, centerY, thumbHighlightRadius, strokePaint);
			}
			else
			{
				canvas.drawCircle(elementClippedEndX, centerY, thumbInnerRadius, handlePaint);
			}
			// The clip is removed before the position circle, so the circle can be drawn outside
			// elementRect.
			canvas.restore();

			// middle circle
			canvas.drawCircle(trackLeftX + valueToPixel((int) displayPosition), centerY, thumbRadius, iconPaint);
		}
		else
		{
			canvas.drawCircle(trackLeftX + valueToPixel((int) displayPosition), centerY, thumbRadius, thumbPaint);

			if (isSeekDragging)
			{
				canvas.drawCircle(trackLeftX + valueToPixel((int) displayPosition), centerY, thumbHighlightRadius,
								  highlightPaint);
			}
		}
		// draw play button
		Drawable currentDrawable = isPlaying ? pauseDrawable : playDrawable;
		currentDrawable.setBounds(playButtonBounds);
		currentDrawable.draw(canvas);
		// draw passed time label

		canvas.drawText(getCurrentTime(), timeLabelX, timeLabelY, timeTextPaint);
	}

	/**
	 * The desired width is only the padding, and the height is the larger of 42 dp and the thumb
	 * diameter. It then lays out the 42 dp play button at the left padding, sizes the time label
	 * from "00:00", and places the track between them with trackMargin on each side.
	 */
	@Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int desiredWidth = getPaddingLeft() + getPaddingRight();
		int desiredHeight = getPaddingTop() + getPaddingBottom() + Math.max(DimensionUtils.dpToPx(42, context), thumbRadius * 2);

		int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
		int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);

		setMeasuredDimension(width, height);

		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		centerY = viewHeight / 2;

		playButtonSize = DimensionUtils.dpToPx(42, context);
		paddingStartX = getPaddingLeft();
		playButtonRight = paddingStartX + playButtonSize;
		trackLeftX = playButtonRight + trackMargin;

		Rect bounds = new Rect();
		timeTextPaint.getTextBounds("00:00", 0, 5, bounds);
		// The label is drawn centre-aligned, so its x sits half the text width from the right
		// padding.
		timeLabelX = viewWidth - bounds.width() / 2 - getPaddingRight();
		trackRightX = timeLabelX - bounds.width() / 2 - trackMargin;

		// Puts the baseline half the text height below centre, which roughly centres the digits
		// vertically.
		timeLabelY = centerY + bounds.height() / 2;
		timeLabelTouchRect = new Rect(timeLabelX, 0, viewWidth, viewHeight);

		// The track is trackHeight thick with fully rounded ends; an odd trackHeight loses one
		// pixel to the integer halving.
		cornerRadius = trackHeight / 2;
		trackWidth = trackRightX - trackLeftX;
		trackRect = new RectF(trackLeftX, centerY - cornerRadius, trackRightX, centerY + cornerRadius);

		// The icon is inset by a fifth of the button size on each side; for example, a 42 px
		// button gets an 8 px inset and a 26 px icon.
		playButtonBounds =
				new Rect(paddingStartX + playButtonSize / 5, centerY - playButtonSize / 2 + playButtonSize / 5,
						 playButtonRight - playButtonSize / 5, centerY + playButtonSize / 2 - playButtonSize / 5);
		playButtonTouchRect =
				new Rect(paddingStartX, centerY - playButtonSize / 2, playButtonRight, centerY + playButtonSize / 2);
		// The clip area is 1.5 times the element height, so the enlarged handles and their rings
		// stay visible.
		elementRect = new Rect(trackLeftX, (int) (centerY - elementHalfHeight * 1.5f), trackRightX,
							   (int) (centerY + elementHalfHeight * 1.5f));
	}

	/**
	 * Handles the touch event, events like click and move.
	 *
	 * @param event is the current event
	 * @return boolean to let Android know if we handled this event or not
	 */
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		// On a down event, the play button is checked first, then the time label, then the track
		// or the element handles.
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				if (playButtonTouchRect.contains(x, y))
				{
					isPlayButtonPressed = true;
				}
				else if (timeLabelTouchRect.contains(x, y))
				{
					isTimeLabelPressed = true;
				}
				else if (!elementMoveMode)
				{
					// For example, x 350, trackLeftX 100 and trackWidth 500 give 50 percent.
					// Touches left or right of the track give a percent outside 0..100, and
					// setValue then keeps the old value.
					setPercent((x - trackLeftX) * 100 / trackWidth, true);
					isSeekDragging = true;
				}
				else
				{
					// The start handle wins where the two handle rects overlap.
					if (startHandleRect.contains(x, y))
					{
						dragOffset = x - getElementClippedStartX();
						isStartHandleDragging = true;
					}
					else
					{
						int handleCenterX;
						if (endHandleRect.contains(x, y))
						{
							handleCenterX = getElementClippedEndX();
							isEndHandleDragging = true;
						}
						else
						{
							// A touch away from both handles drags the whole element, with the
							// offset measured from its unclipped start.
							handleCenterX = elementStartX;
						}
						dragOffset = x - handleCenterX;
					}
				}
				// Returning true on down is what makes the view receive the following move and up
				// events.
				return true;
			case MotionEvent.ACTION_UP:
				// The play toggle and the duration dialog only act when a callback is set; the
				// play state is written straight to the animation surface.
				if (isPlayButtonPressed)
				{
					if (callback != null)
					{
						isPlaying = !isPlaying;
						((EditActivity.EditActivityCallback) callback).editActivity.animationSurface.playing = isPlaying;
					}
				}
				else if (isTimeLabelPressed)
				{
					if (callback != null)
					{
						EditActivity activity = ((EditActivity.EditActivityCallback) callback).editActivity;
						int duration = activity.viewModel.scene.durationSec;
						activity.durationDialog.durationView.setValue(duration);
						activity.durationDialog.dialog.show();
					}
				}
				// All press and drag flags clear on every up event, and the redraw removes the
				// drag highlights.
				isSeekDragging = false;
				isPlayButtonPressed = false;
				isTimeLabelPressed = false;
				isEndHandleDragging = false;
				isStartHandleDragging = false;
				invalidate();
				return true;
			case MotionEvent.ACTION_CANCEL:
				// A parent took the gesture: the press and drag flags clear without acting on them.
				isSeekDragging = isPlayButtonPressed = isTimeLabelPressed = isEndHandleDragging = isStartHandleDragging = false;
				invalidate();
				return true;
			case MotionEvent.ACTION_OUTSIDE:
				return true;
			case MotionEvent.ACTION_MOVE:
				// Moves are ignored while the play button or the time label is held.
				if (!isPlayButtonPressed && !isTimeLabelPressed)
				{
					if (!elementMoveMode)
					{
						setPercent((x - trackLeftX) * 100 / trackWidth, true);
					}
					else if (isStartHandleDragging)
					{
						// The clamps keep the clip start non-negative and at least 500 units
						// before the clipped end. For example, with elementStartX 100, a clipped
						// end at 600, trackWidth 500 and a range of 0..10000, the largest clip
						// start is 10000 - 500 = 9500.
						clipStartValue = pixelToValue(x - dragOffset - elementStartX);
						if (clipStartValue <= 0)
						{
							clipStartValue = 0;
						}
						if (clipStartValue > pixelToValue(getElementClippedEndX() - elementStartX) - 500)
						{
							clipStartValue = pixelToValue(getElementClippedEndX() - elementStartX) - 500;
						}
						updateClipRects();
						invalidate();
						if (callback != null)
						{
							((EditActivity.EditActivityCallback) callback).editActivity.animationSurface
									.setCurrentElementClipStart(clipStartValue);
						}
					}
					else if (isEndHandleDragging)
					{
						// The clip end is the distance from the finger to the unclipped end,
						// clamped to keep at least 500 units after the clipped start.
						clipEndValue = pixelToValue(elementEndX - (x - dragOffset));
						if (clipEndValue <= 0)
						{
							clipEndValue = 0;
						}
						if (clipEndValue > pixelToValue(-getElementClippedStartX() + elementEndX) - 500)
						{
							clipEndValue = pixelToValue(-getElementClippedStartX() + elementEndX) - 500;
						}
						updateClipRects();
						invalidate();
						if (callback != null)
						{
							((EditActivity.EditActivityCallback) callback).editActivity.animationSurface
									.setCurrentElementClipEnd(clipEndValue);
						}
					}
					else
					{

						// The 2 px offset is removed here and added back to elementStartX.
						// Dragging left of the track gives a negative start time, which
						// getStartsAt prints with a sign.
						startsAtValue = (x - dragOffset - trackLeftX - 2) * (maxValue - minValue) / trackWidth;
						elementStartX = trackLeftX + valueToPixel(startsAtValue) + 2;
						elementEndX = elementStartX + valueToPixel(elementDuration) - gapWidth;
						int elementCenterOffset = valueToPixel(elementDuration) / 2;
						updateClipRects();
						invalidate();
						if (callback != null)
						{
							((EditActivity.EditActivityCallback) callback).editActivity.animationSurface
									.setCurrentElementStartsAt(startsAtValue);
						}
					}
				}
				return true;
		}
		// Actions not handled above fall through to the default View handling.
		return super.onTouchEvent(event);
	}

	/**
	 * Shows seconds and hundredths; for example, 12345 ms becomes "12:34". Values of 100 s or more
	 * widen the first field.
	 */
	public String getCurrentTime()
	{
		return String.format("%02d:%02d", value / 1000, (value % 1000) / 10);
	}

	public int getMaxValue()
	{
		return maxValue;
	}

	public int getMinValue()
	{
		return minValue;
	}

	/**
	 * Formats the magnitude, with the sign passed separately; for example, -1250 is passed as "-",
	 * 1 and 25.
	 */
	public String getStartsAt()
	{
		if (startsAtValue >= 0)
			return context.getString(R.string.starts_at, "", startsAtValue / 1000, (startsAtValue % 1000) / 10);
		else
			return context.getString(R.string.starts_at, "-", (-startsAtValue) / 1000, (-startsAtValue % 1000) / 10);
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * For example, 50 percent of a range of 0..2000 gives 1000. The result is not offset by
	 * minValue.
	 */
	public final void setPercent(int percentage, boolean animate)
	{
		setValue((int) (percentage / 100f * (getMaxValue() - getMinValue())), animate);
	}

	/**
	 * Restores the last value.
	 *
	 * @param state to restore
	 */
	@Override public void onRestoreInstanceState(Parcelable state)
	{
		// Sets value and displayPosition together, so the thumb redraws at the restored value. The
		// cast assumes the state came from onSaveInstanceState.
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		this.displayPosition = this.value = ss.savedValue;
	}

	@Override public Parcelable onSaveInstanceState()
	{
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.savedValue = value;
		return ss;
	}

	public void setCallback(SeekBarCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Only redraws; the handle rects come from updateClipRects.
	 */
	public void setElementMoveMode(boolean value)
	{
		elementMoveMode = value;
		invalidate();
	}

	/**
	 * requestLayout causes onMeasure to run again and rebuild the layout fields.
	 */
	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
		invalidate();
		requestLayout();
	}

	public void setMinValue(int minValue)
	{
		this.minValue = minValue;
		invalidate();
		requestLayout();
	}

	public void setProgress(int value)
	{
		setValue(value, false);
	}

	/**
	 * An out-of-range value falls back to the current one, and a value that is not a multiple of
	 * stepSize is ignored. The drawn position snaps to the stored value. The animation surface
	 * seeks only when animate is true and a callback is set, so setProgress moves the thumb
	 * without seeking the surface.
	 */
	public final void setValue(int value, boolean animate)
	{
		getValue();
		// ignore values out of range or not on a step
		if (value < minValue || value > maxValue)
		{
			value = this.value;
		}
		if (value % stepSize == 0)
		{
			this.value = value;
		}
		if (animator != null)
		{
			animator.cancel();
		}
		this.displayPosition = this.value;
		if (callback != null)
		{
			EditActivity.EditActivityCallback activityCallback = (EditActivity.EditActivityCallback) callback;
			if (animate)
			{
				activityCallback.editActivity.animationSurface.setTimeMs(this.value);
			}
		}
		invalidate();
	}

	/**
	 * Does not invalidate, so the new icon appears on the next draw.
	 */
	public void setState(boolean isPlaying)
	{
		this.isPlaying = isPlaying;
	}

	/**
	 * Implemented by EditActivity.EditActivityCallback, which every use casts it to.
	 */
	public interface SeekBarCallback
	{
	}

	/**
	 * Ignores every update it receives.
	 */
	public static class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
	{
		@Override public void onAnimationUpdate(ValueAnimator animation)
		{
		}
	}


}

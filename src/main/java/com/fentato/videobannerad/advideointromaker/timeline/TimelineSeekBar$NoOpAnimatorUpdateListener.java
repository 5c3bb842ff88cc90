package com.fentato.videobannerad.advideointromaker.timeline;

import android.animation.ValueAnimator;

/**
 * Ignores every update and changes no state.
 */
public class TimelineSeekBar$NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	@Override public void onAnimationUpdate(ValueAnimator animation)
	{
	}
}

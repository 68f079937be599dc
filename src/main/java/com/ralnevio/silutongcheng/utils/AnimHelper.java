/*
 * Builds translate animations that keep the view at its end position once they finish.
 */
package com.ralnevio.silutongcheng.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimHelper {
	/**
	 * Arguments come Y first and then X, and are reordered here into the X-first order of the
	 * TranslateAnimation constructor; all four are absolute pixel offsets.
	 */
	public static Animation createTranslateAnimation(float fromYDelta, float toYDelta,float fromXDelta, float toXDelta,long duration) {
		TranslateAnimation translateAnima = new TranslateAnimation(fromXDelta, toXDelta,fromYDelta,toYDelta);
		translateAnima.setDuration(duration);
		translateAnima.setFillAfter(true);
		return translateAnima;
	}

	public static TranslateAnimation createSlideDownAnimation(long duration) {
		// The view starts one full height of itself above its place and slides down into it, with
		// no sideways movement.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0 );

		animation.setDuration(duration);
		animation.setFillAfter(true);

		return animation;
	}
}

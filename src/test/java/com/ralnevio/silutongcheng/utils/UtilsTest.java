/*
 * Robolectric tests of small helpers: URL building with the scode, text and resource lookups, and
 * the matrices the animations produce at chosen times. at() initializes an animation as a 50 by 40
 * view, runs it to a time and returns the nine matrix values. FlatCamera replaces FlipAnimation's
 * camera by reflection so its turn can be read as a plain angle.
 */
package com.ralnevio.silutongcheng.utils;

import static org.junit.Assert.*;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ralnevio.silutongcheng.data.LoginBean;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void webUrlsCarryTheScodeOfALoggedInUser() {
		String news = "https://www.21chance.com/wweb_8/news.php?accid=72&id=3";
		// A 32-digit lowercase hex scode, the shape ScodeGenerator gives, expected for user id 42.
		String scode = "&scode=a1d0c6e83f027327d8461063f4ac58a6";
		assertEquals(news, WebUrls.getNewsUrl("3", null));
		assertEquals(news + scode, WebUrls.getNewsUrl("3", "42"));
		// An empty id yields an empty string, not a URL.
		assertEquals("", WebUrls.getMyLuckMoneysUrl(""));
		LoginBean user = new LoginBean();
		// A user whose id is null leaves the URL unchanged.
		assertEquals(news, WebUrls.appendScodeIfLoggedIn(news, user));
		user.id = "42";
		assertEquals(news + scode, WebUrls.appendScodeIfLoggedIn(news, user));
	}

	@Test
	public void textAndResourceHelpers() {
		assertTrue(HttpUrlChecker.isHttpUrl("https://a.b"));
		assertTrue(HttpUrlChecker.isHttpUrl("http://a.b"));
		assertFalse(HttpUrlChecker.isHttpUrl("ftp://a.b"));
		assertTrue(StringEmptyUtils.isNullOrEmpty(null));
		assertTrue(StringEmptyUtils.isNullOrEmpty(""));
		// A single space counts as not empty, so no trimming is done.
		assertFalse(StringEmptyUtils.isNullOrEmpty(" "));
		assertEquals(android.R.id.text1, ResourceIds.getResourceId(RuntimeEnvironment.getApplication(), "android:id/text1"));
		// An unknown name resolves to 0.
		assertEquals(0, ResourceIds.getResourceId(RuntimeEnvironment.getApplication(), "no_such_view"));
	}

	private static float[] at(Animation animation, long time) {
		animation.initialize(50, 40, 50, 40);
		// Start time 0 makes the time argument equal the elapsed time.
		animation.setStartTime(0);
		Transformation t = new Transformation();
		animation.getTransformation(time, t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return values;
	}

	@Test
	public void animationsMoveOnTheAxisTheirParametersNameForTheirDuration() {
		Animation translate = AnimHelper.createTranslateAnimation(0, 100, 0, 0, 300);
		assertEquals(300, translate.getDuration());
		float[] end = at(translate, 300);
		assertEquals(0, end[Matrix.MTRANS_X], 0.01);
		// The 100 among the arguments ends up as the Y offset while X stays 0.
		assertEquals(100, end[Matrix.MTRANS_Y], 0.01);
		Animation slide = AnimHelper.createSlideDownAnimation(250);
		assertEquals(250, slide.getDuration());
		float[] start = at(slide, 0);
		assertEquals(0, start[Matrix.MTRANS_X], 0.01);
		// At time 0 the slide starts one view height, 40, above its place.
		assertEquals(-40, start[Matrix.MTRANS_Y], 0.01);
	}

	/** Turns about the Y axis as seen from far away, where the graphics library has no camera. */
	private static class FlatCamera extends Camera {
		float degrees;

		@Override
		public void rotateY(float degrees) {
			this.degrees = degrees;
		}

		@Override
		public void getMatrix(Matrix matrix) {
			// A Y-axis turn seen head-on only narrows X by the cosine. Both 45 and 315 degrees
			// give about 0.707, so the test checks the recorded angle instead.
			matrix.setScale((float) Math.cos(Math.toRadians(degrees)), 1);
		}
	}

	@Test
	public void flipTurnsAroundTheCentreBothWaysAndReportsProgress() throws Exception {
		float[] progress = { 0 };
		FlipAnimation flip = new FlipAnimation();
		flip.setAnimationProgressListener(p -> progress[0] = p);
		flip.initialize(200, 100, 200, 100);
		FlatCamera camera = new FlatCamera();
		// Replaces the private camera field so the turn is recorded rather than drawn.
		Field field = FlipAnimation.class.getDeclaredField("camera");
		field.setAccessible(true);
		field.set(flip, camera);
		for (boolean reverse : new boolean[] { false, true }) {
			flip.setReverse(reverse);
			Transformation t = new Transformation();
			flip.applyTransformation(0.25f, t);
			float[] centre = { 100, 50 };
			t.getMatrix().mapPoints(centre);
			// The centre of the 200 by 100 view, (100, 50), maps to itself, so the turn is built
			// about the centre.
			assertArrayEquals(new float[] { 100, 50 }, centre, 0.01f);
			// At a quarter of the way the forward turn is at 315 degrees and the reverse at 45.
			assertEquals(reverse ? 45 : 315, camera.degrees, 0.01);
		}
		// The listener got the interpolated time passed to applyTransformation.
		assertEquals(0.25f, progress[0], 0);
	}
}

/*
 * Turns a view half a circle about the vertical axis through its center, pushing it back in depth
 * as it turns and reporting each frame's progress to an optional listener. initialize sets the
 * pivot and creates the Camera, so it has to run before applyTransformation; the Animation
 * framework calls it first. The reverse flag and the listener are read again on every frame, so
 * setting either one takes effect on the next frame.
 */
package com.ralnevio.silutongcheng.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private Camera camera;

    private float centerX;
    private float centerY;
    private boolean reverse;
    private AnimationProgressListener listener;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if (listener != null) {
            listener.onProgress(interpolatedTime);
        }

        float fromDegrees;
        float toDegrees;
        // Both branches sweep 180 degrees: the reverse branch counts up from 0 and the other
        // counts down from 360.
        if (reverse) {
            fromDegrees = 0;
            toDegrees = 180;
        } else {
            fromDegrees = 360;
            toDegrees = 180;
        }
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        // past the halfway point the other face is shown, so turn it back by half a circle
        if (interpolatedTime > 1.0f / 2) {
            // For example, reverse at t=0.75 gives 135-180=-45 degrees, and at t=1 both directions
            // end at 0 degrees.
            degrees = degrees - 180.f;
        }

        float maxZ = 310;
        final Matrix matrix = t.getMatrix();
        // save and restore stop the translation and rotation from adding up across frames in the
        // one reused Camera.
        camera.save();
        // push the view away from the camera, deepest at the halfway point
        float translateZ = maxZ * (1.0f / 2 - Math.abs(interpolatedTime - 1.0f / 2));
        // At t=0.5 the depth is 310*0.5=155, and at t=0 and t=1 it is 0.
        camera.translate(0.0f, 0.0f, translateZ);

        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pre and post translations move the rotation pivot from the top-left corner to the
        // view's center.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        centerX = width / 2f;
        centerY = height / 2f;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setAnimationProgressListener(AnimationProgressListener listener) {
        this.listener = listener;
    }

}

/*
 * Slides a marker from its current point to a target over one second by running a ValueAnimator
 * from 0 to 1. On each frame the animated fraction goes to the given MarkerMoveInterpolator, and
 * the marker moves to the point it returns.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

/**
 * Slides a map marker from where it is to a new point over one second.
 */
public class MarkerAnimator {

    public static final long DURATION_MS = 1000;

    public static void animateMarker(final MapMarkerHandle marker, final LatLng finalPosition, final MarkerMoveInterpolator interpolator) {
        // The start point is read once, before the animation runs. Each frame therefore
        // interpolates from the original point, not from where the marker is now. For example,
        // with the straight-line interpolator, going from (0,0) to (10,20), fraction 0.5 gives
        // (5,10).
        final LatLng startPosition = marker.getPosition();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                marker.setPosition(interpolator.interpolate(animation.getAnimatedFraction(), startPosition, finalPosition));
            }
        });
        animator.start();
    }
}

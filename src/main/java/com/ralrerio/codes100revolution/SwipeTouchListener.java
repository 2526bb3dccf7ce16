/*
 * Turns raw touch events on a view into four directional swipe callbacks. onTouch forwards each
 * event to a GestureDetector, whose inner listener classifies a fling by its dominant axis and by
 * distance and speed thresholds. Code that uses this listener receives the swipe through the
 * onSwipe methods, which a subclass can override.
 */
package com.ralrerio.codes100revolution;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Detector de gestos de "swipe" ( "ir paseando el dedo por la pantalla" para indicar cuándo es efectivo el gesto.
 */
public class SwipeTouchListener implements View.OnTouchListener
{
    private final GestureDetector gestureDetector;

    public SwipeTouchListener()
    {
        gestureDetector = new GestureDetector ( new SwipeGestureListener() );
    }

    public boolean onTouch ( View v, MotionEvent event )
    {
        // Returns the detector's result, which is true for the initial down because onDown returns
        // true, so the view keeps receiving the gesture.
        return gestureDetector.onTouchEvent( event );
    }

    public void onSwipeRight()
    {
        // Gesto hacia la derecha
        throw null;
    }

    public void onSwipeLeft()
    {
        // Gesto hacia la izquierda
        throw null;
    }

    public void onSwipeUp()
    {
        // Gesto hacia arriba
    }

    public void onSwipeDown()
    {
        // Gesto hacia abajo
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Minimum travel in pixels and minimum fling speed in pixels per second, both checked on
         * the dominant axis only.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown ( MotionEvent e ) {
            // Accepting the down event is required: without it the detector would not get the rest
            // of the gesture, and onFling would never run.
            return true;
        }

        @Override
        public boolean onFling ( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
        {
            boolean result = false;
            try
            {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The dominant axis decides the swipe, and ties go vertical. Example: diffX 150,
                // diffY -40 and velocityX 800 make it horizontal; both values exceed 100 and diffX
                // is positive, so onSwipeRight runs.
                if ( Math.abs( diffX ) > Math.abs( diffY ) )
                {
                    if ( Math.abs( diffX ) > SWIPE_THRESHOLD && Math.abs( velocityX ) > SWIPE_VELOCITY_THRESHOLD )
                    {
                        if ( diffX > 0 )
                        {
                            onSwipeRight();
                        }
                        else
                        {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                else
                {
                    if ( Math.abs( diffY ) > SWIPE_THRESHOLD && Math.abs( velocityY ) > SWIPE_VELOCITY_THRESHOLD )
                    {
                        // Screen y grows downward, so a positive diffY is a downward swipe.
                        if ( diffY > 0 )
                        {
                            onSwipeDown();
                        }
                        else
                        {
                            onSwipeUp();
                        }
                        result = true;
                    }
                }
            }
            catch ( Exception exception )
            {
                // Exceptions from reading the events or from the swipe callbacks are printed here.
                // result is set only after a callback returns, so it stays false.
                exception.printStackTrace();
            }
            return result;
        }
    }
}

package com.ixlelor.cropview.gesture;

/**
 * Listener to be called when touch events occur
 */
public interface TransformListener {

    /**
     * Called when a drag event occurs
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);

    /**
     * Called when a scaling event occurs
     *
     * @param scaleFactor The factor by which the image should be scaled
     * @param focusX      The pivot x coordinate of the scaling event
     * @param focusY      The pivot y coordinate of the scaling event
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Called when a fling event occurs.
     *
     * @param startX    The starting x coordinate of the fling event
     * @param startY    The starting y coordinate of the fling event
     * @param velocityX The velocity in the x-direction
     * @param velocityY The velocity in the y-direction
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}

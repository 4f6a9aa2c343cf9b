/*
 * An empty FrameLayout; unlike CameraX's PreviewView, it offers no getSurfaceProvider or scale
 * type.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for CameraX's PreviewView (androidx.camera:camera-view, not served): the camera is a device, so the
 * preview is a plain empty frame.
 */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

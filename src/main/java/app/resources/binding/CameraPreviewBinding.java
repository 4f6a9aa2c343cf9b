/*
 * Wraps a camera screen layout holding a preview surface, an overlay image, gallery and capture
 * buttons and a hint text. inflate builds the tree from the cameraPreview layout and passes it to
 * bind, which resolves each child by id and throws on the first one not found; the returned object
 * keeps the LinearLayout root and the five children as final fields.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CameraPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final PreviewView previewView;
    public final ImageView overlayImage;
    public final ImageButton galleryButton;
    public final ImageButton captureButton;
    public final TextView hintText;

    public CameraPreviewBinding(LinearLayout root, PreviewView previewView, ImageView overlayImage, ImageButton galleryButton, ImageButton captureButton, TextView hintText) {
        this.root = root;
        this.previewView = previewView;
        this.overlayImage = overlayImage;
        this.galleryButton = galleryButton;
        this.captureButton = captureButton;
        this.hintText = hintText;
    }

    /**
     * Lookups run in field order, so if the overlay and hint are both absent the error names the
     * overlay id.
     */
    public static CameraPreviewBinding bind(View root) {
        int id = ViewIds.previewView;
        PreviewView previewView = root.findViewById(id);
        if (previewView == null) {
            throw missingId(root, id);
        }

        id = ViewIds.overlayImage;
        ImageView overlayImage = root.findViewById(id);
        if (overlayImage == null) {
            throw missingId(root, id);
        }

        id = ViewIds.galleryButton;
        ImageButton galleryButton = root.findViewById(id);
        if (galleryButton == null) {
            throw missingId(root, id);
        }

        id = ViewIds.captureButton;
        ImageButton captureButton = root.findViewById(id);
        if (captureButton == null) {
            throw missingId(root, id);
        }

        id = ViewIds.hintText;
        TextView hintText = root.findViewById(id);
        if (hintText == null) {
            throw missingId(root, id);
        }

        // Reaching this line means all five children were found; the cast further requires the
        // root to be a LinearLayout.
        return new CameraPreviewBinding((LinearLayout) root, previewView, overlayImage, galleryButton, captureButton, hintText);
    }

    public static CameraPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; the separate addView below means attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.cameraPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    private static NullPointerException missingId(View root, int id) {
        // The exception message carries the full resource name looked up from the root's
        // resources, not the raw integer id.
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}

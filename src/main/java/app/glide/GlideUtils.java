/*
 * Static shortcuts to Glide.with for each kind of owner, so the returned request manager follows
 * that owner's lifecycle.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request managers, bound to the lifecycle of the given context, view, fragment or activity.
 */
public final class GlideUtils {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Makes the same call as with(Context); the two differ only in name.
     */
    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withView(View view) {
        // Glide finds the fragment or activity holding the view and ties the requests to its
        // lifecycle.
        return Glide.with(view);
    }

    public static RequestManager withFragment(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager withActivity(FragmentActivity activity) {
        return Glide.with(activity);
    }
}

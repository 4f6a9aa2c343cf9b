package app.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Casts Glide's managers to GlideRequestManager; the cast holds only while Glide is configured to
 * produce that type.
 */
public final class GlideUtils {

    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withView(View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    public static GlideRequestManager withFragment(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    public static GlideRequestManager withActivity(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}

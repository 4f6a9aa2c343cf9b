/*
 * Glide RequestManager subclass whose builders are GlideRequestBuilder instances. Everything
 * funnels through as(), which the parent's asBitmap, asDrawable and load methods call, so their
 * results really are GlideRequestBuilder and the casts in the other overrides hold. Default
 * options given to it are kept as GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // Constructing the subclass here is the one point that decides the builder type for every
        // request this manager creates.
        return new GlideRequestBuilder<>(this.glide, this, resourceType, this.context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The parent builds this through as(Bitmap.class), so the override only narrows the return
        // type.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        // Each load overload goes through asDrawable, so these requests decode to Drawable unless
        // changed later.
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.load(integer);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object o) {
        return (GlideRequestBuilder<Drawable>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    // Options of any other type are wrapped so that the stored options are always GlideRequestOptions.
    @Override
    public void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // A fresh GlideRequestOptions takes on every setting of the given options through
            // apply.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}

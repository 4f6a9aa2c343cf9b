/*
 * Binds the product row inside the sneaker order confirmation: an image and three TextViews under
 * a LinearLayout root. Only bind exists, and SneakerCommitBinding calls it with the included view.
 * It resolves the four ids in order and either builds the holder or throws for the first gap.
 */
package app.order.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/**
 * View binding for the product row of the sneaker order confirmation (sneaker_sku).
 */
public final class SneakerSkuBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView mImageSku;

    public final TextView mTextSkuName;

    public final TextView mTextSkuSize;

    public final TextView mTextSkuPrice;

    private SneakerSkuBinding(LinearLayout root, ImageView mImageSku, TextView mTextSkuName, TextView mTextSkuSize, TextView mTextSkuPrice) {
        this.root = root;
        this.mImageSku = mImageSku;
        this.mTextSkuName = mTextSkuName;
        this.mTextSkuSize = mTextSkuSize;
        this.mTextSkuPrice = mTextSkuPrice;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static SneakerSkuBinding bind(View view) {
        // id carries the last id tried out of the labeled block. For example, with mImageSku and
        // mTextSkuName found but mTextSkuSize absent, the message names mTextSkuSize, and
        // mTextSkuPrice is never looked up.
        int id;
        missingId: {
            id = R.id.mImageSku;
            // The image is looked up first, so it is reported ahead of any missing text view.
            ImageView mImageSku = view.findViewById(id);
            if (mImageSku == null) {
                break missingId;
            }
            id = R.id.mTextSkuName;
            TextView mTextSkuName = view.findViewById(id);
            if (mTextSkuName == null) {
                break missingId;
            }
            id = R.id.mTextSkuSize;
            TextView mTextSkuSize = view.findViewById(id);
            if (mTextSkuSize == null) {
                break missingId;
            }
            id = R.id.mTextSkuPrice;
            TextView mTextSkuPrice = view.findViewById(id);
            if (mTextSkuPrice == null) {
                break missingId;
            }
            // The cast requires the row's root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new SneakerSkuBinding((LinearLayout) view, mImageSku, mTextSkuName, mTextSkuSize, mTextSkuPrice);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

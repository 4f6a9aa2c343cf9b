/*
 * Binds the recipient, phone and address TextViews of an address block, and also exposes the root
 * LinearLayout as the container. It is bound from an existing view only: SneakerCommitBinding
 * calls bind with its included view. bind either returns a full holder or throws for the first
 * missing id.
 */
package app.order.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/**
 * View binding for the address block of the sneaker order confirmation (sneaker_address).
 */
public final class SneakerAddressBinding implements ViewBinding {

    public final LinearLayout root;

    public final LinearLayout mSneakerAddressContainer;

    public final TextView mSneakerTextRecipient;

    public final TextView mSneakerTextPhone;

    public final TextView mSneakerTextAddress;

    private SneakerAddressBinding(LinearLayout root, TextView mSneakerTextRecipient, TextView mSneakerTextPhone, TextView mSneakerTextAddress) {
        this.root = root;
        // mSneakerAddressContainer is the root object under a second name, not a separate child
        // view.
        this.mSneakerAddressContainer = root;
        this.mSneakerTextRecipient = mSneakerTextRecipient;
        this.mSneakerTextPhone = mSneakerTextPhone;
        this.mSneakerTextAddress = mSneakerTextAddress;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static SneakerAddressBinding bind(View view) {
        // The labeled block gives every miss one exit to the single throw, and id holds whatever
        // was tried last. For example, it holds R.id.mSneakerTextPhone when the recipient is found
        // but the phone is not.
        int id;
        missingId: {
            id = R.id.mSneakerTextRecipient;
            TextView mSneakerTextRecipient = view.findViewById(id);
            if (mSneakerTextRecipient == null) {
                break missingId;
            }
            id = R.id.mSneakerTextPhone;
            TextView mSneakerTextPhone = view.findViewById(id);
            if (mSneakerTextPhone == null) {
                break missingId;
            }
            id = R.id.mSneakerTextAddress;
            TextView mSneakerTextAddress = view.findViewById(id);
            if (mSneakerTextAddress == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new SneakerAddressBinding((LinearLayout) view, mSneakerTextRecipient, mSneakerTextPhone, mSneakerTextAddress);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Binds an order confirmation's address block: three TextViews under a LinearLayout root that also
 * serves as the container. bind is the only entry point. It walks the ids in a labeled block and
 * throws for the first one missing.
 */
package app.res.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/**
 * View binding for the address block of the order confirmation (order_get_address, included in item_detail).
 */
public final class ConfigCallback implements ViewBinding {

    public final LinearLayout root;

    public final LinearLayout mGetAddressContainer;

    public final TextView mGetTextRecipient;

    public final TextView mGetTextPhone;

    public final TextView mGetTextAddress;

    private ConfigCallback(LinearLayout root, TextView mGetTextRecipient, TextView mGetTextPhone, TextView mGetTextAddress) {
        this.root = root;
        // mGetAddressContainer is the same object as root.
        this.mGetAddressContainer = root;
        this.mGetTextRecipient = mGetTextRecipient;
        this.mGetTextPhone = mGetTextPhone;
        this.mGetTextAddress = mGetTextAddress;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ConfigCallback bind(View view) {
        // id is reassigned before each lookup, so a break leaves it on the failed one. For
        // example, recipient found and phone absent gives a message ending in
        // package:id/mGetTextPhone, and mGetTextAddress is never checked.
        int id;
        missingId: {
            id = R.id.mGetTextRecipient;
            TextView mGetTextRecipient = view.findViewById(id);
            if (mGetTextRecipient == null) {
                break missingId;
            }
            id = R.id.mGetTextPhone;
            TextView mGetTextPhone = view.findViewById(id);
            if (mGetTextPhone == null) {
                break missingId;
            }
            id = R.id.mGetTextAddress;
            TextView mGetTextAddress = view.findViewById(id);
            if (mGetTextAddress == null) {
                break missingId;
            }
            // ClassCastException follows if the included layout's root is not a LinearLayout.
            return new ConfigCallback((LinearLayout) view, mGetTextRecipient, mGetTextPhone, mGetTextAddress);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

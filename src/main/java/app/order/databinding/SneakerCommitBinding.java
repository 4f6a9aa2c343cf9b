/*
 * Binds the sneaker order confirmation screen. It covers two included sections, bound through
 * their own binding classes, plus the kind, price, express, coupon, amount, rule, agreement,
 * payment and submit views. inflate creates the tree and calls bind. bind resolves each id in a
 * fixed order inside a labeled block: the first null breaks to a single throw, and a complete set
 * builds the holder. Each included section is bound as soon as it is found, before any later
 * lookup runs.
 */
package app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.qualeza.fast.R;

/**
 * View binding for the sneaker order confirmation (sneaker_commit).
 */
public final class SneakerCommitBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * Built by SneakerAddressBinding.bind from the view found under R.id.mIncludeAddress.
     */
    public final SneakerAddressBinding mIncludeAddress;

    /**
     * Built by SneakerSkuBinding.bind from the view found under R.id.mIncludeSku.
     */
    public final SneakerSkuBinding mIncludeSku;

    public final TextView mTextKind;

    public final TextView mTextCommodityPrice;

    public final TextView mTextExpress;

    public final LinearLayout mLayoutCoupon;

    public final TextView mTextCoupon;

    public final TextView mTextAmount;

    public final ImageView mImageLeka;

    public final TextView mTextDealRuleTitle;

    public final TextView mTextDealRule;

    public final CheckBox mCheckBox;

    public final TextView mTextPayment;

    public final MaterialButton mBtnCommit;

    private SneakerCommitBinding(LinearLayout root, SneakerAddressBinding mIncludeAddress, SneakerSkuBinding mIncludeSku, TextView mTextKind, TextView mTextCommodityPrice, TextView mTextExpress, LinearLayout mLayoutCoupon, TextView mTextCoupon, TextView mTextAmount, ImageView mImageLeka, TextView mTextDealRuleTitle, TextView mTextDealRule, CheckBox mCheckBox, TextView mTextPayment, MaterialButton mBtnCommit) {
        this.root = root;
        this.mIncludeAddress = mIncludeAddress;
        this.mIncludeSku = mIncludeSku;
        this.mTextKind = mTextKind;
        this.mTextCommodityPrice = mTextCommodityPrice;
        this.mTextExpress = mTextExpress;
        this.mLayoutCoupon = mLayoutCoupon;
        this.mTextCoupon = mTextCoupon;
        this.mTextAmount = mTextAmount;
        this.mImageLeka = mImageLeka;
        this.mTextDealRuleTitle = mTextDealRuleTitle;
        this.mTextDealRule = mTextDealRule;
        this.mCheckBox = mCheckBox;
        this.mTextPayment = mTextPayment;
        this.mBtnCommit = mBtnCommit;
    }

    public static SneakerCommitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. A true attachToParent calls addView on parent, which must
     * then be non-null.
     */
    public static SneakerCommitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sneaker_commit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static SneakerCommitBinding bind(View view) {
        // id is set before each lookup, so it names the view that broke out of the block. For
        // example, if only mTextCoupon is absent, every lookup through mLayoutCoupon succeeds and
        // the message ends with package:id/mTextCoupon.
        int id;
        missingId: {
            id = R.id.mIncludeAddress;
            View mIncludeAddressView = view.findViewById(id);
            if (mIncludeAddressView == null) {
                break missingId;
            }
            // A gap inside the included layout surfaces as SneakerAddressBinding's own
            // NullPointerException naming the inner id, such as mSneakerTextPhone, not
            // mIncludeAddress. It is thrown before any later id here is checked.
            SneakerAddressBinding mIncludeAddress = SneakerAddressBinding.bind(mIncludeAddressView);
            id = R.id.mIncludeSku;
            View mIncludeSkuView = view.findViewById(id);
            if (mIncludeSkuView == null) {
                break missingId;
            }
            // Same rule as the address include: a view missing inside the product row is reported
            // by SneakerSkuBinding.bind. That call also requires the row's root to be a
            // LinearLayout.
            SneakerSkuBinding mIncludeSku = SneakerSkuBinding.bind(mIncludeSkuView);
            id = R.id.mTextKind;
            TextView mTextKind = view.findViewById(id);
            if (mTextKind == null) {
                break missingId;
            }
            id = R.id.mTextCommodityPrice;
            TextView mTextCommodityPrice = view.findViewById(id);
            if (mTextCommodityPrice == null) {
                break missingId;
            }
            id = R.id.mTextExpress;
            TextView mTextExpress = view.findViewById(id);
            if (mTextExpress == null) {
                break missingId;
            }
            id = R.id.mLayoutCoupon;
            // The lookup is typed as LinearLayout, so a view of another class under this id throws
            // ClassCastException at the assignment.
            LinearLayout mLayoutCoupon = view.findViewById(id);
            if (mLayoutCoupon == null) {
                break missingId;
            }
            id = R.id.mTextCoupon;
            TextView mTextCoupon = view.findViewById(id);
            if (mTextCoupon == null) {
                break missingId;
            }
            id = R.id.mTextAmount;
            TextView mTextAmount = view.findViewById(id);
            if (mTextAmount == null) {
                break missingId;
            }
            id = R.id.mImageLeka;
            ImageView mImageLeka = view.findViewById(id);
            if (mImageLeka == null) {
                break missingId;
            }
            id = R.id.mTextDealRuleTitle;
            TextView mTextDealRuleTitle = view.findViewById(id);
            if (mTextDealRuleTitle == null) {
                break missingId;
            }
            id = R.id.mTextDealRule;
            TextView mTextDealRule = view.findViewById(id);
            if (mTextDealRule == null) {
                break missingId;
            }
            id = R.id.mCheckBox;
            // Likewise, the view under this id must be a CheckBox or a subclass.
            CheckBox mCheckBox = view.findViewById(id);
            if (mCheckBox == null) {
                break missingId;
            }
            id = R.id.mTextPayment;
            TextView mTextPayment = view.findViewById(id);
            if (mTextPayment == null) {
                break missingId;
            }
            id = R.id.mBtnCommit;
            MaterialButton mBtnCommit = view.findViewById(id);
            if (mBtnCommit == null) {
                break missingId;
            }
            // All fourteen children were found by this point. The root cast still throws
            // ClassCastException if the root is not a LinearLayout.
            return new SneakerCommitBinding((LinearLayout) view, mIncludeAddress, mIncludeSku, mTextKind, mTextCommodityPrice, mTextExpress, mLayoutCoupon, mTextCoupon, mTextAmount, mImageLeka, mTextDealRuleTitle, mTextDealRule, mCheckBox, mTextPayment, mBtnCommit);
        }
        // getResourceName returns the package:type/entry form and throws
        // Resources.NotFoundException if the id has no name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

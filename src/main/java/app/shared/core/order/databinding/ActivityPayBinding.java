/*
 * Holds the views of the activity_pay layout so the pay screen reaches each widget through a field
 * instead of repeated lookups. inflate builds the view tree and hands it to bind. bind finds every
 * required child by id and fails with a NullPointerException naming the first id not found;
 * otherwise it passes the root and all children to the private constructor. Every field is
 * therefore non-null once a binding exists, and getRoot returns the same LinearLayout as root.
 */
package app.shared.core.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.qualeza.fast.R;

/**
 * View binding for the pay screen (activity_pay).
 */
public final class ActivityPayBinding implements ViewBinding {

    /**
     * The inflated layout itself; bind casts the view it is given to LinearLayout, so the layout's
     * outermost element must be one.
     */
    public final LinearLayout root;

    public final TextView mTextAmount;

    public final RadioButton mRadioAliPay;

    public final RadioButton mRadioWeChat;

    public final RadioButton mRadioHB;

    public final RadioButton mRadioIns;

    public final RecyclerView mRecyclerFlow;

    public final RadioButton mRadioJd;

    public final LinearLayout mLekaContainer;

    public final RadioButton mRadioLeka;

    public final TextView mTextCredit;

    public final TextView mTextDiscount;

    public final RecyclerView mRecyclerLeka;

    public final LinearLayout mWefContainer;

    public final RadioButton mRadioWeFlower;

    public final TextView mTextWeFlowerTips;

    public final RecyclerView mRecyclerWeFlower;

    public final RadioButton mRadioBalance;

    public final MaterialButton mBtnPay;

    /**
     * Private, so bindings come only from bind. The parameter order must match the argument order
     * of the call at the end of bind: several neighbouring parameters share a type, so a swap
     * would still compile.
     */
    private ActivityPayBinding(LinearLayout root, TextView mTextAmount, RadioButton mRadioAliPay, RadioButton mRadioWeChat, RadioButton mRadioHB, RadioButton mRadioIns, RecyclerView mRecyclerFlow, RadioButton mRadioJd, LinearLayout mLekaContainer, RadioButton mRadioLeka, TextView mTextCredit, TextView mTextDiscount, RecyclerView mRecyclerLeka, LinearLayout mWefContainer, RadioButton mRadioWeFlower, TextView mTextWeFlowerTips, RecyclerView mRecyclerWeFlower, RadioButton mRadioBalance, MaterialButton mBtnPay) {
        this.root = root;
        this.mTextAmount = mTextAmount;
        this.mRadioAliPay = mRadioAliPay;
        this.mRadioWeChat = mRadioWeChat;
        this.mRadioHB = mRadioHB;
        this.mRadioIns = mRadioIns;
        this.mRecyclerFlow = mRecyclerFlow;
        this.mRadioJd = mRadioJd;
        this.mLekaContainer = mLekaContainer;
        this.mRadioLeka = mRadioLeka;
        this.mTextCredit = mTextCredit;
        this.mTextDiscount = mTextDiscount;
        this.mRecyclerLeka = mRecyclerLeka;
        this.mWefContainer = mWefContainer;
        this.mRadioWeFlower = mRadioWeFlower;
        this.mTextWeFlowerTips = mTextWeFlowerTips;
        this.mRecyclerWeFlower = mRecyclerWeFlower;
        this.mRadioBalance = mRadioBalance;
        this.mBtnPay = mBtnPay;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes become no LayoutParams; attaching
     * the returned view, for example through setContentView, is left to the caller.
     */
    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false turns the XML layout_ attributes into
        // LayoutParams that fit parent without attaching the view yet. When attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View view = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ActivityPayBinding bind(View view) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each check breaks out of this labelled block on the first null and skips the rest;
        // reaching the end means all eighteen children were found. Example: if mRadioJd is absent,
        // the six lookups before it pass, id is R.id.mRadioJd, and the exception names that id.
        missingId: {
            id = R.id.mTextAmount;
            // findViewById searches view and its descendants, and the assignment casts the result
            // to the declared type, so an id attached to a different widget type throws
            // ClassCastException rather than giving null.
            TextView mTextAmount = view.findViewById(id);
            if (mTextAmount == null) {
                break missingId;
            }
            id = R.id.mRadioAliPay;
            RadioButton mRadioAliPay = view.findViewById(id);
            if (mRadioAliPay == null) {
                break missingId;
            }
            id = R.id.mRadioWeChat;
            RadioButton mRadioWeChat = view.findViewById(id);
            if (mRadioWeChat == null) {
                break missingId;
            }
            id = R.id.mRadioHB;
            RadioButton mRadioHB = view.findViewById(id);
            if (mRadioHB == null) {
                break missingId;
            }
            id = R.id.mRadioIns;
            RadioButton mRadioIns = view.findViewById(id);
            if (mRadioIns == null) {
                break missingId;
            }
            id = R.id.mRecyclerFlow;
            RecyclerView mRecyclerFlow = view.findViewById(id);
            if (mRecyclerFlow == null) {
                break missingId;
            }
            id = R.id.mRadioJd;
            RadioButton mRadioJd = view.findViewById(id);
            if (mRadioJd == null) {
                break missingId;
            }
            id = R.id.mLekaContainer;
            LinearLayout mLekaContainer = view.findViewById(id);
            if (mLekaContainer == null) {
                break missingId;
            }
            id = R.id.mRadioLeka;
            RadioButton mRadioLeka = view.findViewById(id);
            if (mRadioLeka == null) {
                break missingId;
            }
            id = R.id.mTextCredit;
            TextView mTextCredit = view.findViewById(id);
            if (mTextCredit == null) {
                break missingId;
            }
            id = R.id.mTextDiscount;
            TextView mTextDiscount = view.findViewById(id);
            if (mTextDiscount == null) {
                break missingId;
            }
            id = R.id.mRecyclerLeka;
            RecyclerView mRecyclerLeka = view.findViewById(id);
            if (mRecyclerLeka == null) {
                break missingId;
            }
            id = R.id.mWefContainer;
            LinearLayout mWefContainer = view.findViewById(id);
            if (mWefContainer == null) {
                break missingId;
            }
            id = R.id.mRadioWeFlower;
            RadioButton mRadioWeFlower = view.findViewById(id);
            if (mRadioWeFlower == null) {
                break missingId;
            }
            id = R.id.mTextWeFlowerTips;
            TextView mTextWeFlowerTips = view.findViewById(id);
            if (mTextWeFlowerTips == null) {
                break missingId;
            }
            id = R.id.mRecyclerWeFlower;
            RecyclerView mRecyclerWeFlower = view.findViewById(id);
            if (mRecyclerWeFlower == null) {
                break missingId;
            }
            id = R.id.mRadioBalance;
            RadioButton mRadioBalance = view.findViewById(id);
            if (mRadioBalance == null) {
                break missingId;
            }
            id = R.id.mBtnPay;
            MaterialButton mBtnPay = view.findViewById(id);
            if (mBtnPay == null) {
                break missingId;
            }
            return new ActivityPayBinding((LinearLayout) view, mTextAmount, mRadioAliPay, mRadioWeChat, mRadioHB, mRadioIns, mRecyclerFlow, mRadioJd, mLekaContainer, mRadioLeka, mTextCredit, mTextDiscount, mRecyclerLeka, mWefContainer, mRadioWeFlower, mTextWeFlowerTips, mRecyclerWeFlower, mRadioBalance, mBtnPay);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message; it throws Resources.NotFoundException if the id is not in the resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Satisfies ViewBinding by returning the same object as the root field.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

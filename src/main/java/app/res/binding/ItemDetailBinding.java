/*
 * Binds the item detail layout, rooted at a LinearLayout, to seventeen final child fields, one of
 * them the ConfigCallback binding of an included header. inflate creates the view from
 * LayoutIds.itemDetail and passes it to bind. bind checks each child in a fixed order, binds the
 * header subtree as soon as it is found, and throws naming the first missing id. The constructor
 * only stores references, so a binding built directly gets none of these checks.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the item detail layout.
 */
public final class ItemDetailBinding implements ViewBinding {

    public final LinearLayout root;

    public final MaterialButton editButton;

    /**
     * Filled from IdRes.checkBox, the second lookup in bind.
     */
    public final CheckBox mCheckBox;

    public final FrameLayout container;

    /**
     * Holds the EditText found with IdRes.textInput, which the constructor receives as textInput.
     */
    public final EditText mEditRemark;

    /**
     * Holds the ImageView found with IdRes.image.
     */
    public final ImageView mImageLeka;

    /** Binding of the included header layout. */
    public final ConfigCallback mIncludeAddress;

    public final LinearLayout footer;

    /**
     * A ViewStub stays in the view tree only until it is inflated. bind must therefore run before
     * this stub is inflated, or the IdRes.detailStub lookup fails.
     */
    public final ViewStub stub;

    public final TextView title;

    /**
     * Holds the view found with IdRes.subtitleText.
     */
    public final TextView mTextKind;

    /**
     * Holds the view found with IdRes.dateText.
     */
    public final TextView mTextCommodityPrice;

    public final TextView time;

    public final TextView author;

    /**
     * Holds the view found with IdRes.summaryText.
     */
    public final TextView mTextExpress;

    /**
     * Holds the view found with IdRes.statusText. mTextDiscount takes IdRes.countText and
     * mTextPayment takes IdRes.noteText.
     */
    public final TextView mTextCoupon;

    public final TextView mTextDiscount;

    public final TextView mTextPayment;

    /**
     * Stores each argument in the field at the same position, with no null checks. bind is the
     * path that guarantees every view exists.
     */
    public ItemDetailBinding(LinearLayout root, MaterialButton editButton, CheckBox checkBox,
            FrameLayout container, EditText textInput, ImageView image, ConfigCallback header,
            LinearLayout footer, ViewStub stub, TextView title, TextView subtitle, TextView date,
            TextView time, TextView author, TextView summary, TextView status, TextView count,
            TextView note) {
        this.root = root;
        this.editButton = editButton;
        this.mCheckBox = checkBox;
        this.container = container;
        this.mEditRemark = textInput;
        this.mImageLeka = image;
        this.mIncludeAddress = header;
        this.footer = footer;
        this.stub = stub;
        this.title = title;
        this.mTextKind = subtitle;
        this.mTextCommodityPrice = date;
        this.time = time;
        this.author = author;
        this.mTextExpress = summary;
        this.mTextCoupon = status;
        this.mTextDiscount = count;
        this.mTextPayment = note;
    }

    /**
     * Walks seventeen lookups in order, each nested inside the previous null check, so no later id
     * is looked up once one is missing. id is assigned just before each lookup. On the first null,
     * control reaches the break with id still naming that view; for example, a missing footer
     * leaves id equal to IdRes.footer.
     */
    public static ItemDetailBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.editButton;
            MaterialButton editButton = view.findViewById(id);
            if (editButton != null) {
                id = IdRes.checkBox;
                CheckBox checkBox = view.findViewById(id);
                if (checkBox != null) {
                    id = IdRes.container;
                    FrameLayout container = view.findViewById(id);
                    if (container != null) {
                        id = IdRes.textInput;
                        EditText textInput = view.findViewById(id);
                        if (textInput != null) {
                            id = IdRes.image;
                            ImageView image = view.findViewById(id);
                            if (image != null) {
                                id = IdRes.header;
                                // Fetched as a plain View and handed to ConfigCallback.bind before
                                // the footer is checked. An exception from that call propagates
                                // out and skips the remaining lookups.
                                View headerView = view.findViewById(id);
                                if (headerView != null) {
                                    ConfigCallback header = ConfigCallback.bind(headerView);
                                    id = IdRes.footer;
                                    // If the footer is missing, the header binding just built is
                                    // discarded and the error names IdRes.footer.
                                    LinearLayout footer = view.findViewById(id);
                                    if (footer != null) {
                                        id = IdRes.detailStub;
                                        // The stub is kept as a ViewStub and is not inflated here.
                                        ViewStub stub = view.findViewById(id);
                                        if (stub != null) {
                                            id = IdRes.titleText;
                                            TextView title = view.findViewById(id);
                                            if (title != null) {
                                                id = IdRes.subtitleText;
                                                TextView subtitle = view.findViewById(id);
                                                if (subtitle != null) {
                                                    id = IdRes.dateText;
                                                    TextView date = view.findViewById(id);
                                                    if (date != null) {
                                                        id = IdRes.timeText;
                                                        TextView time = view.findViewById(id);
                                                        if (time != null) {
                                                            id = IdRes.authorText;
                                                            TextView author = view.findViewById(id);
                                                            if (author != null) {
                                                                id = IdRes.summaryText;
                                                                TextView summary = view.findViewById(id);
                                                                if (summary != null) {
                                                                    id = IdRes.statusText;
                                                                    TextView status = view.findViewById(id);
                                                                    if (status != null) {
                                                                        id = IdRes.countText;
                                                                        TextView count = view.findViewById(id);
                                                                        if (count != null) {
                                                                            id = IdRes.noteText;
                                                                            TextView note = view.findViewById(id);
                                                                            if (note != null) {
                                                                                // The root is cast to LinearLayout only after all
                                                                                // seventeen children are found. A root of another
                                                                                // class raises ClassCastException instead of the
                                                                                // missing-view error.
                                                                                return new ItemDetailBinding(
                                                                                    (LinearLayout) view,
                                                                                    editButton,
                                                                                    checkBox,
                                                                                    container,
                                                                                    textInput,
                                                                                    image,
                                                                                    header,
                                                                                    footer,
                                                                                    stub,
                                                                                    title,
                                                                                    subtitle,
                                                                                    date,
                                                                                    time,
                                                                                    author,
                                                                                    summary,
                                                                                    status,
                                                                                    count,
                                                                                    note);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since every complete path returns
            // above.
            break missingId;
        }
        // getResourceName turns the recorded id into a resource name for the message. If Resources
        // does not know the id, it throws Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. Here parent only builds layout parameters,
        // and the optional addView below attaches the view, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.itemDetail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a missing child throws while the view is already added to
        // parent.
        return bind(view);
    }
}

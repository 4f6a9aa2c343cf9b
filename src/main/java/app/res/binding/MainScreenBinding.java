/*
 * Binds the main screen layout, rooted at a LinearLayout, to thirty-one final child fields. These
 * are four LinearLayouts, a FrameLayout, seven MaterialButtons, an ImageButton, an included header
 * bound by ConfigCallback.bind, two ViewStubs, fourteen TextViews and a Toolbar. inflate creates
 * the view from LayoutIds.mainScreen and passes it to bind, which finds each child in a fixed
 * order and throws naming the first missing id. Several field names differ from the ids that fill
 * them; for example, mTextExpress is filled from IdRes.headerTitleText.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the main screen layout.
 */
public final class MainScreenBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * Filled from IdRes.panel, the first lookup in bind, and passed to the constructor as panel.
     */
    public final LinearLayout mChildContainer;

    /**
     * Filled from IdRes.primaryButton and passed to the constructor as primaryButton.
     */
    public final MaterialButton mBtnDelete;

    /**
     * Filled from IdRes.addButton, not from an id named after this field.
     */
    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    /**
     * Filled from IdRes.fourthButton and passed to the constructor as fourthButton.
     */
    public final MaterialButton mBtnReceipt;

    /**
     * Filled from IdRes.fifthButton and passed to the constructor as fifthButton.
     */
    public final MaterialButton mBtnNotAccept;

    public final MaterialButton sixthButton;

    /**
     * Filled from IdRes.seventhButton, the last of the seven MaterialButton lookups, and passed as
     * seventhButton.
     */
    public final MaterialButton mBtnAccept;

    /**
     * Filled from IdRes.contentLayout and passed to the constructor as contentLayout.
     */
    public final LinearLayout mActionContainer;

    public final LinearLayout bottomLayout;

    /**
     * The only FrameLayout child, filled from IdRes.frame.
     */
    public final FrameLayout frame;

    /**
     * The ImageButton filled from IdRes.menuButton and passed to the constructor as menuButton.
     */
    public final ImageButton mImgBtnChat;

    /** Binding of the included header layout. */
    public final ConfigCallback mIncludeAddress;

    /**
     * Looked up with IdRes.footer only after the header binding has been built.
     */
    public final LinearLayout footer;

    /**
     * This field and stubTwo hold ViewStubs found with IdRes.stubOne and IdRes.stubTwo. bind must
     * run before either is inflated, because inflating a ViewStub removes it from the hierarchy.
     */
    public final ViewStub stubOne;

    public final ViewStub stubTwo;

    /**
     * Filled from IdRes.headerTitleText, the first of fourteen TextView lookups, and passed as
     * titleView.
     */
    public final TextView mTextExpress;

    /**
     * Filled from IdRes.headerSubtitleText and passed to the constructor as subtitleView.
     */
    public final TextView mTextDiscount;

    /**
     * Filled from IdRes.headerDateText and passed to the constructor as dateView.
     */
    public final TextView mTextActName1;

    /**
     * Filled from IdRes.headerTimeText and passed to the constructor as timeView.
     */
    public final TextView mTextActPrice1;

    /**
     * Filled from IdRes.titleText and passed to the constructor as authorView.
     */
    public final TextView authorView;

    /**
     * Filled from IdRes.dateText and passed to the constructor as summaryView.
     */
    public final TextView mTextDesc;

    /**
     * Filled from IdRes.infoText and passed to the constructor as statusView.
     */
    public final TextView mTextStatus;

    /**
     * Filled from IdRes.totalText and passed to the constructor as countView.
     */
    public final TextView mTextActName2;

    /**
     * Filled from IdRes.summaryText and passed to the constructor as noteView.
     */
    public final TextView mTextActPrice2;

    /**
     * Filled from IdRes.statusText and passed to the constructor as labelView.
     */
    public final TextView mTextKind;

    /**
     * Filled from IdRes.countText and passed to the constructor as captionView.
     */
    public final TextView mTextCoupon;

    /**
     * Filled from IdRes.hintText and passed to the constructor as hintView.
     */
    public final TextView mTextNumber;

    /**
     * Filled from IdRes.errorText and passed to the constructor as errorView.
     */
    public final TextView mTextDate;

    /**
     * Filled from IdRes.helpText, the last TextView lookup before the toolbar.
     */
    public final TextView helpView;

    /**
     * The androidx Toolbar from IdRes.toolbar. It is looked up last, only after all thirty earlier
     * children have been found.
     */
    public final Toolbar toolbar;

    /**
     * Arguments map to fields by position, not by name; for instance, primaryButton goes to
     * mBtnDelete and labelView to mTextKind. No argument is checked for null, so bind is where the
     * views are guaranteed to exist.
     */
    public MainScreenBinding(LinearLayout root, LinearLayout panel, MaterialButton primaryButton,
            MaterialButton secondaryButton, MaterialButton tertiaryButton,
            MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton,
            MaterialButton seventhButton, LinearLayout contentLayout, LinearLayout bottomLayout,
            FrameLayout frame, ImageButton menuButton, ConfigCallback header,
            LinearLayout footer, ViewStub stubOne, ViewStub stubTwo, TextView titleView,
            TextView subtitleView, TextView dateView, TextView timeView, TextView authorView,
            TextView summaryView, TextView statusView, TextView countView, TextView noteView,
            TextView labelView, TextView captionView, TextView hintView, TextView errorView,
            TextView helpView, Toolbar toolbar) {
        this.root = root;
        this.mChildContainer = panel;
        this.mBtnDelete = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.mBtnReceipt = fourthButton;
        this.mBtnNotAccept = fifthButton;
        this.sixthButton = sixthButton;
        this.mBtnAccept = seventhButton;
        this.mActionContainer = contentLayout;
        this.bottomLayout = bottomLayout;
        this.frame = frame;
        this.mImgBtnChat = menuButton;
        this.mIncludeAddress = header;
        this.footer = footer;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
        this.mTextExpress = titleView;
        this.mTextDiscount = subtitleView;
        this.mTextActName1 = dateView;
        this.mTextActPrice1 = timeView;
        this.authorView = authorView;
        this.mTextDesc = summaryView;
        this.mTextStatus = statusView;
        this.mTextActName2 = countView;
        this.mTextActPrice2 = noteView;
        this.mTextKind = labelView;
        this.mTextCoupon = captionView;
        this.mTextNumber = hintView;
        this.mTextDate = errorView;
        this.helpView = helpView;
        this.toolbar = toolbar;
    }

    /**
     * Performs thirty-one lookups, each nested inside the null check of the one before, so the
     * first null ends the walk. id is assigned before every lookup, and the single break carries
     * it out to the throw. For example, if every view up to the toolbar exists but the toolbar
     * does not, the message ends with the resource name of IdRes.toolbar. The root is cast to
     * LinearLayout only when all lookups succeed.
     */
    public static MainScreenBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.panel;
            // Each lookup searches the root and its descendants. Its generic result is cast to the
            // declared type on assignment, so a view of the wrong class raises ClassCastException
            // rather than the missing-view error.
            LinearLayout panel = view.findViewById(id);
            if (panel != null) {
                id = IdRes.primaryButton;
                MaterialButton primaryButton = view.findViewById(id);
                if (primaryButton != null) {
                    id = IdRes.addButton;
                    MaterialButton secondaryButton = view.findViewById(id);
                    if (secondaryButton != null) {
                        id = IdRes.tertiaryButton;
                        MaterialButton tertiaryButton = view.findViewById(id);
                        if (tertiaryButton != null) {
                            id = IdRes.fourthButton;
                            MaterialButton fourthButton = view.findViewById(id);
                            if (fourthButton != null) {
                                id = IdRes.fifthButton;
                                MaterialButton fifthButton = view.findViewById(id);
                                if (fifthButton != null) {
                                    id = IdRes.sixthButton;
                                    MaterialButton sixthButton = view.findViewById(id);
                                    if (sixthButton != null) {
                                        id = IdRes.seventhButton;
                                        MaterialButton seventhButton = view.findViewById(id);
                                        if (seventhButton != null) {
                                            // contentLayout is stored in mActionContainer, a field
                                            // separate from mChildContainer, which took
                                            // IdRes.panel.
                                            id = IdRes.contentLayout;
                                            LinearLayout contentLayout = view.findViewById(id);
                                            if (contentLayout != null) {
                                                id = IdRes.bottomLayout;
                                                LinearLayout bottomLayout = view.findViewById(id);
                                                if (bottomLayout != null) {
                                                    id = IdRes.frame;
                                                    FrameLayout frame = view.findViewById(id);
                                                    if (frame != null) {
                                                        id = IdRes.menuButton;
                                                        ImageButton menuButton = view.findViewById(id);
                                                        if (menuButton != null) {
                                                            id = IdRes.header;
                                                            // The header is taken as a plain View and bound
                                                            // through ConfigCallback.bind before the footer is
                                                            // checked. If the footer is then missing, that
                                                            // header binding is thrown away.
                                                            View headerView = view.findViewById(id);
                                                            if (headerView != null) {
                                                                // Any exception from ConfigCallback.bind propagates
                                                                // out of this method unchanged and skips the
                                                                // remaining lookups.
                                                                ConfigCallback header = ConfigCallback.bind(headerView);
                                                                id = IdRes.footer;
                                                                LinearLayout footer = view.findViewById(id);
                                                                if (footer != null) {
                                                                    id = IdRes.stubOne;
                                                                    // Found while still a ViewStub; nothing here
                                                                    // inflates it.
                                                                    ViewStub stubOne = view.findViewById(id);
                                                                    if (stubOne != null) {
                                                                        id = IdRes.stubTwo;
                                                                        ViewStub stubTwo = view.findViewById(id);
                                                                        if (stubTwo != null) {
                                                                            // Fourteen TextViews are looked up from here. The
                                                                            // local names match the constructor parameters, not
                                                                            // the fields the views end up in.
                                                                            id = IdRes.headerTitleText;
                                                                            TextView titleView = view.findViewById(id);
                                                                            if (titleView != null) {
                                                                                id = IdRes.headerSubtitleText;
                                                                                TextView subtitleView = view.findViewById(id);
                                                                                if (subtitleView != null) {
                                                                                    id = IdRes.headerDateText;
                                                                                    TextView dateView = view.findViewById(id);
                                                                                    if (dateView != null) {
                                                                                        id = IdRes.headerTimeText;
                                                                                        TextView timeView = view.findViewById(id);
                                                                                        if (timeView != null) {
                                                                                            // From this lookup on, local names differ from their
                                                                                            // ids. authorView takes IdRes.titleText, summaryView
                                                                                            // takes IdRes.dateText, and statusView takes
                                                                                            // IdRes.infoText.
                                                                                            id = IdRes.titleText;
                                                                                            TextView authorView = view.findViewById(id);
                                                                                            if (authorView != null) {
                                                                                                id = IdRes.dateText;
                                                                                                TextView summaryView = view.findViewById(id);
                                                                                                if (summaryView != null) {
                                                                                                    id = IdRes.infoText;
                                                                                                    TextView statusView = view.findViewById(id);
                                                                                                    if (statusView != null) {
                                                                                                        id = IdRes.totalText;
                                                                                                        TextView countView = view.findViewById(id);
                                                                                                        if (countView != null) {
                                                                                                            id = IdRes.summaryText;
                                                                                                            TextView noteView = view.findViewById(id);
                                                                                                            if (noteView != null) {
                                                                                                                id = IdRes.statusText;
                                                                                                                TextView labelView = view.findViewById(id);
                                                                                                                if (labelView != null) {
                                                                                                                    id = IdRes.countText;
                                                                                                                    TextView captionView = view.findViewById(id);
                                                                                                                    if (captionView != null) {
                                                                                                                        id = IdRes.hintText;
                                                                                                                        TextView hintView = view.findViewById(id);
                                                                                                                        if (hintView != null) {
                                                                                                                            id = IdRes.errorText;
                                                                                                                            TextView errorView = view.findViewById(id);
                                                                                                                            if (errorView != null) {
                                                                                                                                id = IdRes.helpText;
                                                                                                                                TextView helpView = view.findViewById(id);
                                                                                                                                if (helpView != null) {
                                                                                                                                    // The last lookup; a missing toolbar is reported
                                                                                                                                    // only after all thirty other children have been
                                                                                                                                    // found.
                                                                                                                                    id = IdRes.toolbar;
                                                                                                                                    Toolbar toolbar = view.findViewById(id);
                                                                                                                                    if (toolbar != null) {
                                                                                                                                        // The argument order must follow the constructor
                                                                                                                                        // exactly, since many neighbours share a type.
                                                                                                                                        // Swapping two TextViews or two MaterialButtons
                                                                                                                                        // would still compile but bind the wrong views.
                                                                                                                                        return new MainScreenBinding(
                                                                                                                                            (LinearLayout) view,
                                                                                                                                            panel,
                                                                                                                                            primaryButton,
                                                                                                                                            secondaryButton,
                                                                                                                                            tertiaryButton,
                                                                                                                                            fourthButton,
                                                                                                                                            fifthButton,
                                                                                                                                            sixthButton,
                                                                                                                                            seventhButton,
                                                                                                                                            contentLayout,
                                                                                                                                            bottomLayout,
                                                                                                                                            frame,
                                                                                                                                            menuButton,
                                                                                                                                            header,
                                                                                                                                            footer,
                                                                                                                                            stubOne,
                                                                                                                                            stubTwo,
                                                                                                                                            titleView,
                                                                                                                                            subtitleView,
                                                                                                                                            dateView,
                                                                                                                                            timeView,
                                                                                                                                            authorView,
                                                                                                                                            summaryView,
                                                                                                                                            statusView,
                                                                                                                                            countView,
                                                                                                                                            noteView,
                                                                                                                                            labelView,
                                                                                                                                            captionView,
                                                                                                                                            hintView,
                                                                                                                                            errorView,
                                                                                                                                            helpView,
                                                                                                                                            toolbar);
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
            // Reached only when a lookup returned null, since every full match returns above.
            break missingId;
        }
        // Turns the last assigned id into its resource name for the message. Resources throws
        // NotFoundException if the id is not a known resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Uses parent only for layout parameters during inflation, then attaches with addView when
     * requested, which needs a non-null parent. bind then runs on the attached or detached view.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind throws after addView, the view stays attached to parent.
        return bind(view);
    }
}

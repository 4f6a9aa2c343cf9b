/*
 * Binds a CoordinatorLayout-rooted page to typed fields for 37 child views: containers, a Banner,
 * buttons, images, two RecyclerViews, a ViewStub, eighteen TextViews, an X5WebView and a Toolbar.
 * inflate uses LayoutIds.layoutMainPage and hands the root to bind, which resolves each child by
 * id in one fixed sequence and builds the binding only if all of them are found. Many fields take
 * their view from an id with a different name. The pairing of field to id is fixed jointly by the
 * lookup list in bind and the positional constructor call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.qualeza.fast.module_res.widget.X5WebView;
import com.google.android.material.button.MaterialButton;
import com.youth.banner.Banner;

public final class MainPageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the LinearLayout found under ViewIds.headerId, which reaches the constructor as header.
   */
  @NonNull
  public final LinearLayout mCouponParent;

  @NonNull
  public final Banner banner;

  /**
   * Holds the FrameLayout found under ViewIds.bannerContainerId, which is separate from the Banner
   * stored in banner.
   */
  @NonNull
  public final FrameLayout mActiveContainer;

  /**
   * Holds the MaterialButton found under ViewIds.tabButtonId.
   */
  @NonNull
  public final MaterialButton mBtnBuy;

  /**
   * Holds the FrameLayout found under ViewIds.contentFrameId.
   */
  @NonNull
  public final FrameLayout mBrandContainer;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * Holds the LinearLayout found under ViewIds.rightPanelId; its counterpart from leftPanelId is
   * kept as leftPanel.
   */
  @NonNull
  public final LinearLayout mCodeContainer;

  /**
   * Holds the ImageView found under ViewIds.topImageId.
   */
  @NonNull
  public final ImageView mImageInvite;

  /**
   * Holds the ImageView found under ViewIds.imageViewId, which is passed to the constructor as
   * bottomImage.
   */
  @NonNull
  public final ImageView mImageLeka;

  /**
   * Holds the ImageButton found under ViewIds.backButtonId.
   */
  @NonNull
  public final ImageButton mImgBtnChat;

  /**
   * Holds the ImageButton found under ViewIds.shareButtonId.
   */
  @NonNull
  public final ImageButton mImgBtnShare;

  @NonNull
  public final FrameLayout emptyFrame;

  /**
   * listRecycler and gridRecycler come from two distinct ids, listRecyclerId and gridRecyclerId,
   * and both must be present for bind to succeed.
   */
  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final RecyclerView gridRecycler;

  /**
   * Holds the FrameLayout found under ViewIds.webContainerId, which is a different view from
   * webView.
   */
  @NonNull
  public final FrameLayout mRelatedContainer;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Holds the stub itself, not the layout it inflates. A ViewStub removes itself from the tree
   * once inflated, so a later bind on that same tree may no longer find anything under
   * placeholderStubId.
   */
  @NonNull
  public final ViewStub placeholderStub;

  /**
   * Holds the TextView found under ViewIds.titleTextId.
   */
  @NonNull
  public final TextView mTextTitle;

  /**
   * Holds the TextView found under ViewIds.subtitleTextId.
   */
  @NonNull
  public final TextView mTextStage;

  /**
   * Holds the TextView found under ViewIds.priceTextId.
   */
  @NonNull
  public final TextView mTextDiscount;

  /**
   * Holds the TextView found under ViewIds.countTextId.
   */
  @NonNull
  public final TextView mTextCouponCount;

  @NonNull
  public final TextView dateText;

  /**
   * Holds the TextView found under ViewIds.authorTextId.
   */
  @NonNull
  public final TextView mTextBrand;

  /**
   * Holds the TextView found under ViewIds.summaryTextId.
   */
  @NonNull
  public final TextView mTextExpress;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView infoText;

  /**
   * Holds the TextView found under ViewIds.noteTextId.
   */
  @NonNull
  public final TextView mTextActive;

  @NonNull
  public final TextView tagText;

  /**
   * Holds the TextView found under ViewIds.nameTextId.
   */
  @NonNull
  public final TextView mTextCode;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  /**
   * Holds the TextView found under ViewIds.timeTextId.
   */
  @NonNull
  public final TextView mTextTime;

  /**
   * Holds the TextView found under ViewIds.amountTextId.
   */
  @NonNull
  public final TextView mTextRecord;

  /**
   * Holds the TextView found under ViewIds.remarkTextId.
   */
  @NonNull
  public final TextView mTextCollect;

  @NonNull
  public final X5WebView webView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This constructor takes 38 arguments, and their order, not their names, decides which field
   * each view lands in. bind passes them in its lookup order, so any reordering must be mirrored
   * in both places.
   */
  public MainPageBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout header,
      @NonNull Banner banner, @NonNull FrameLayout bannerContainer,
      @NonNull MaterialButton tabButton, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage,
      @NonNull ImageButton backButton, @NonNull ImageButton shareButton,
      @NonNull FrameLayout emptyFrame, @NonNull RecyclerView listRecycler,
      @NonNull RecyclerView gridRecycler, @NonNull FrameLayout webContainer,
      @NonNull LinearLayout footerLayout, @NonNull ViewStub placeholderStub,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView authorText,
      @NonNull TextView summaryText, @NonNull TextView statusText, @NonNull TextView detailText,
      @NonNull TextView infoText, @NonNull TextView noteText, @NonNull TextView tagText,
      @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TextView addressText,
      @NonNull TextView timeText, @NonNull TextView amountText, @NonNull TextView remarkText,
      @NonNull X5WebView webView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mCouponParent = header;
    this.banner = banner;
    this.mActiveContainer = bannerContainer;
    this.mBtnBuy = tabButton;
    this.mBrandContainer = contentFrame;
    this.leftPanel = leftPanel;
    this.mCodeContainer = rightPanel;
    this.mImageInvite = topImage;
    this.mImageLeka = bottomImage;
    this.mImgBtnChat = backButton;
    this.mImgBtnShare = shareButton;
    this.emptyFrame = emptyFrame;
    this.listRecycler = listRecycler;
    this.gridRecycler = gridRecycler;
    this.mRelatedContainer = webContainer;
    this.footerLayout = footerLayout;
    this.placeholderStub = placeholderStub;
    this.mTextTitle = titleText;
    this.mTextStage = subtitleText;
    this.mTextDiscount = priceText;
    this.mTextCouponCount = countText;
    this.dateText = dateText;
    this.mTextBrand = authorText;
    this.mTextExpress = summaryText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.infoText = infoText;
    this.mTextActive = noteText;
    this.tagText = tagText;
    this.mTextCode = nameText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.mTextTime = timeText;
    this.mTextRecord = amountText;
    this.mTextCollect = remarkText;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, now typed.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the layout's root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.layoutMainPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and only the first failure is reported. For example, if
      // headerId and toolbarId are both absent, the message names headerId's resource and
      // toolbarId is never tried.
      id = ViewIds.headerId;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.bannerId;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.bannerContainerId;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.tabButtonId;
      MaterialButton tabButton = rootView.findViewById(id);
      if (tabButton == null) {
        break missingId;
      }

      id = ViewIds.contentFrameId;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.leftPanelId;
      LinearLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.rightPanelId;
      LinearLayout rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.topImageId;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = ViewIds.imageViewId;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ViewIds.backButtonId;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.shareButtonId;
      ImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.emptyFrameId;
      FrameLayout emptyFrame = rootView.findViewById(id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = ViewIds.listRecyclerId;
      RecyclerView listRecycler = rootView.findViewById(id);
      if (listRecycler == null) {
        break missingId;
      }

      id = ViewIds.gridRecyclerId;
      RecyclerView gridRecycler = rootView.findViewById(id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = ViewIds.webContainerId;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      id = ViewIds.footerLayoutId;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.placeholderStubId;
      // findViewById can return the stub here only while it has not yet been inflated.
      ViewStub placeholderStub = rootView.findViewById(id);
      if (placeholderStub == null) {
        break missingId;
      }

      id = ViewIds.titleTextId;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextId;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.priceTextId;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.countTextId;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.dateTextId;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.authorTextId;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = ViewIds.summaryTextId;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.statusTextId;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.detailTextId;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.infoTextId;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.noteTextId;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.tagTextId;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.nameTextId;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.phoneTextId;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = ViewIds.addressTextId;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.timeTextId;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.amountTextId;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.remarkTextId;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = ViewIds.webViewId;
      // This is the second-to-last lookup, so its absence is reported only after all 35 earlier
      // ids have resolved.
      X5WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.toolbarId;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all 37 lookups, so a root of another type passes
      // every check and then throws ClassCastException instead of the missing-view error.
      return new MainPageBinding((CoordinatorLayout) rootView, header, banner, bannerContainer,
          tabButton, contentFrame, leftPanel, rightPanel, topImage, bottomImage, backButton,
          shareButton, emptyFrame, listRecycler, gridRecycler, webContainer, footerLayout,
          placeholderStub, titleText, subtitleText, priceText, countText, dateText, authorText,
          summaryText, statusText, detailText, infoText, noteText, tagText, nameText, phoneText,
          addressText, timeText, amountText, remarkText, webView, toolbar);
    }
    // id keeps the value assigned just before the failing lookup, which is what lets the message
    // name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

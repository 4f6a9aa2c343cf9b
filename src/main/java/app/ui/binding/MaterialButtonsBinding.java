/*
 * Binds a LinearLayout-rooted layout to typed fields: four MaterialButtons, an ImageView, an
 * ImageButton, a ConstraintLayout, two ViewStubs and five TextViews. inflate uses
 * LayoutIds.layoutMaterialButtons and passes the root to bind, which resolves the fifteen children
 * by id in a fixed order. Field names and their source ids often differ, and the constructor's
 * parameter order differs from the field order. The final pairing is set by the lookups in bind
 * together with the assignments in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class MaterialButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Holds the stub itself. Once inflated, a stub leaves the tree, so a later bind on that tree may
   * fail on topStubId or bottomStubId.
   */
  @NonNull
  public final ViewStub topStub;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the MaterialButton found under ViewIds.confirmButtonId, passed in as confirmButton.
   */
  @NonNull
  public final MaterialButton getPriceButton;

  @NonNull
  public final ViewStub bottomStub;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the MaterialButton found under ViewIds.saveButtonId, passed in as saveButton.
   */
  @NonNull
  public final MaterialButton sneakerPriceButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Holds the TextView found under ViewIds.captionTextId, passed in as captionText.
   */
  @NonNull
  public final TextView mTextTip;

  /**
   * Holds the ImageView found under ViewIds.iconViewId, passed in as iconView.
   */
  @NonNull
  public final ImageView mImageSku;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order rather than the field order, and the assignments below
   * route each one. For example, the second argument, confirmButton, ends up in getPriceButton,
   * and the last, captionText, ends up in mTextTip.
   */
  public MaterialButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftContainer, @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton closeButton, @NonNull ImageView iconView,
      @NonNull ImageButton menuButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewStub topStub, @NonNull ViewStub bottomStub, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull TextView footerText,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftContainer = leftContainer;
    this.menuButton = menuButton;
    this.topStub = topStub;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.getPriceButton = confirmButton;
    this.bottomStub = bottomStub;
    this.hintText = hintText;
    this.footerText = footerText;
    this.sneakerPriceButton = saveButton;
    this.cancelButton = cancelButton;
    this.mTextTip = captionText;
    this.mImageSku = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching to parent and is added below only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.layoutMaterialButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.leftContainerId;
      LinearLayout leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ViewIds.confirmButtonId;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButtonId;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.saveButtonId;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.closeButtonId;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.iconViewId;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.menuButtonId;
      ImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayoutId;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.topStubId;
      ViewStub topStub = rootView.findViewById(id);
      if (topStub == null) {
        break missingId;
      }

      id = ViewIds.bottomStubId;
      ViewStub bottomStub = rootView.findViewById(id);
      if (bottomStub == null) {
        break missingId;
      }

      // titleText is taken from ViewIds.detailTextId, the same id MainPageBinding uses for its
      // detailText field. The ids are shared constants, not specific to each layout.
      id = ViewIds.detailTextId;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is taken from ViewIds.infoTextId.
      id = ViewIds.infoTextId;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.hintTextId;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // footerText is taken from ViewIds.addressTextId.
      id = ViewIds.addressTextId;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.captionTextId;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast follows all fifteen lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after every child has been found.
      return new MaterialButtonsBinding((LinearLayout) rootView, leftContainer, confirmButton,
          cancelButton, saveButton, closeButton, iconView, menuButton, contentLayout, topStub,
          bottomStub, titleText, subtitleText, hintText, footerText, captionText);
    }
    // id holds whichever constant was assigned last, so a layout missing both leftContainerId and
    // captionTextId reports only leftContainerId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the link layout: a ConstraintLayout root with a caption TextView, a link TextView and an
 * ImageView under the id tvRequired. Both inflate and bind end in a holder whose layoutRoot field
 * and getRoot result are the same root view. bind fails with a NullPointerException naming the
 * first of the three children it cannot find.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class LinkLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final TextView fieldLink;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as ImageView. The view under this id must be an image view, because the lookup result is
   * assigned to this type without a check.
   */
  @NonNull
  public final ImageView tvRequired;

  private LinkLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fieldCaption,
      @NonNull TextView fieldLink, @NonNull ConstraintLayout layoutRoot,
      @NonNull ImageView tvRequired) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.fieldLink = fieldLink;
    this.layoutRoot = layoutRoot;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A true attachToParent then adds the root by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, R.id.field_caption);
      if (fieldCaption == null) {
        id = R.id.field_caption;
        break missingId;
      }

      TextView fieldLink = ViewBindings.findChildViewById(rootView, R.id.field_link);
      if (fieldLink == null) {
        id = R.id.field_link;
        break missingId;
      }

      // The root is cast between lookups. A root that is not a ConstraintLayout therefore throws a
      // ClassCastException only if the caption and link were both found first.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // This is the last required child. If it is missing, id is set to it and the caption and
      // link already found are discarded along with it.
      ImageView tvRequired = ViewBindings.findChildViewById(rootView, R.id.tvRequired);
      if (tvRequired == null) {
        id = R.id.tvRequired;
        break missingId;
      }

      return new LinkLayoutBinding((ConstraintLayout) rootView, fieldCaption, fieldLink, layoutRoot,
          tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the label layout, a LinearLayout root holding one caption TextView, in a holder built by
 * inflate or bind. The root is exposed twice, through getRoot and the public layoutRoot field, and
 * both point at the same view. Only the caption is searched for. If it is absent, bind throws a
 * NullPointerException with the id's resource name.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class LabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final LinearLayout layoutRoot;

  private LabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fieldCaption,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The caption is searched among the root's descendants. A root without this id breaks out to
      // the exception below.
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, R.id.field_caption);
      if (fieldCaption == null) {
        id = R.id.field_caption;
        break missingId;
      }

      // No lookup is needed, since layoutRoot is the root itself. This cast throws a
      // ClassCastException for a root that is not a LinearLayout, and it runs only after the
      // caption was found.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new LabelLayoutBinding((LinearLayout) rootView, fieldCaption, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

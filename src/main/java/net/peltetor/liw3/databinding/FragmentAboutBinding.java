/*
 * Binds the fragment_about layout: a LinearLayout toolbar, an image view, four text views and a
 * plain View, all inside a ConstraintLayout root. inflate builds the tree and passes the root to
 * bind. bind resolves each id in turn and builds the instance only when all seven are found,
 * throwing with the first missing id otherwise.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvApplication;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stored as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View view10;

  /**
   * Private: bind is the only caller, and it passes the views in the same order as these
   * parameters.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutToolbar, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView tvApplication, @NonNull TextView tvVersion,
      @NonNull View view10) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvApplication = tvApplication;
    this.tvVersion = tvVersion;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated root to parent itself instead of letting the inflater attach it. An
   * attaching inflate would return parent, and bind would search from the wrong view. parent must
   * be non-null if attachToParent is true.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in a fixed order. For example, a layout without tv_version stops at that
    // step with id equal to R.id.tv_version, and view10 is never searched.
    missingId: {
      id = R.id.about_toolbar;
      LinearLayout aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_application;
      TextView tvApplication = ViewBindings.findChildViewById(rootView, id);
      if (tvApplication == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutToolbar, imageView,
          textView, textView2, tvApplication, tvVersion, view10);
    }
    // Turns the stored id into its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

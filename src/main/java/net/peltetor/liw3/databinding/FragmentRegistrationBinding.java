/*
 * Gives typed access to the fragment_registration layout: a connect button, a company name input,
 * an image view, a progress bar with its text, a scroll view, and the text views tvAppName,
 * tvError, tvIPserver and tvVersion. The inflate methods create the tree, and bind resolves the
 * ten children by id in a fixed order before calling the private constructor. Unlike the map
 * bindings, the root is not exposed as a field and is cast only at the very end.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import net.peltetor.liw3.R;

/**
 * Holds ten final public view fields plus the private root returned by getRoot, and nothing is
 * reassigned after construction.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final ImageView ivAntorLogo;

  @NonNull
  public final ProgressBar regProgressBar;

  @NonNull
  public final TextView regProgressBarText;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvIPserver;

  @NonNull
  public final TextView tvVersion;

  private FragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull TextInputEditText etCompanyName,
      @NonNull ImageView ivAntorLogo, @NonNull ProgressBar regProgressBar,
      @NonNull TextView regProgressBarText, @NonNull ScrollView scrollView2,
      @NonNull TextView tvAppName, @NonNull TextView tvError, @NonNull TextView tvIPserver,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.etCompanyName = etCompanyName;
    this.ivAntorLogo = ivAntorLogo;
    this.regProgressBar = regProgressBar;
    this.regProgressBarText = regProgressBarText;
    this.scrollView2 = scrollView2;
    this.tvAppName = tvAppName;
    this.tvError = tvError;
    this.tvIPserver = tvIPserver;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent true it must be non-null, since
    // addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the inflated root, not parent, so the lookups stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null breaks out. For example, if only
    // regProgressBarText is absent, the four lookups before it succeed, the five after it are
    // skipped, and the message names regProgressBarText.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.ivAntorLogo;
      ImageView ivAntorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAntorLogo == null) {
        break missingId;
      }

      id = R.id.regProgressBar;
      ProgressBar regProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (regProgressBar == null) {
        break missingId;
      }

      id = R.id.regProgressBarText;
      TextView regProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (regProgressBarText == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvIPserver;
      TextView tvIPserver = ViewBindings.findChildViewById(rootView, id);
      if (tvIPserver == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The only cast of the root happens here, after every lookup has passed. A root that is not
      // a ConstraintLayout therefore shows up as ClassCastException only when no view is missing.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView, btnConnect, etCompanyName,
          ivAntorLogo, regProgressBar, regProgressBarText, scrollView2, tvAppName, tvError,
          tvIPserver, tvVersion);
    }
    // The message contains the full resource name, for example net.peltetor.liw3:id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

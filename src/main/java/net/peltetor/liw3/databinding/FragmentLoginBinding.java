package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

/**
 * Holds the fragment_login views: the credentials, the three buttons, the progress pair, the error text (acden) and the version.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acden;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final Button btnFreeRegistration;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText login;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final TextView loginProgressBarText;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvVersion;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acden,
      @NonNull Button btnChangeServer, @NonNull Button btnFreeRegistration,
      @NonNull Button btnLogin, @NonNull EditText login, @NonNull ProgressBar loginProgressBar,
      @NonNull TextView loginProgressBarText, @NonNull EditText password,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.acden = acden;
    this.btnChangeServer = btnChangeServer;
    this.btnFreeRegistration = btnFreeRegistration;
    this.btnLogin = btnLogin;
    this.login = login;
    this.loginProgressBar = loginProgressBar;
    this.loginProgressBarText = loginProgressBarText;
    this.password = password;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.acden;
      TextView acden = ViewBindings.findChildViewById(rootView, id);
      if (acden == null) {
        break missingId;
      }

      id = R.id.btnChangeServer;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.btnFreeRegistration;
      Button btnFreeRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeRegistration == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.login;
      EditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginProgressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.loginProgressBarText;
      TextView loginProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBarText == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView,
          acden, btnChangeServer, btnFreeRegistration, btnLogin, login, loginProgressBar,
          loginProgressBarText, password, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

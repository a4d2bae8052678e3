/*
 * Binds the layout that holds a single install button, with inflate and bind entry points that
 * both yield a holder for the LinearLayout root and that button. bind throws a
 * NullPointerException carrying the resource name when the button is absent.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class InstallApkSessionApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button install;

  private InstallApkSessionApiBinding(@NonNull LinearLayout rootView, @NonNull Button install) {
    this.rootView = rootView;
    this.install = install;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallApkSessionApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallApkSessionApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the root still gets layout parameters from it. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.install_apk_session_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallApkSessionApiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      Button install = ViewBindings.findChildViewById(rootView, R.id.install);
      if (install == null) {
        // Here id is assigned only after the lookup has failed, so it is set exactly when the
        // exception below needs it.
        id = R.id.install;
        break missingId;
      }
      // The cast requires the root to be a LinearLayout and throws a ClassCastException otherwise.
      return new InstallApkSessionApiBinding((LinearLayout) rootView, install);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

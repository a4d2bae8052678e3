/*
 * Wraps a layout whose root is a NavigationView with no child views to look up, so binding reduces
 * to casting the root and exposing it twice, as getRoot and as drawerLayout.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import net.peltetor.liw3.R;

public final class NavigationDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final NavigationView drawerLayout;

  private NavigationDrawerLayoutBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the NavigationView itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerLayoutBinding bind(@NonNull View rootView) {
    // With nothing to look up, this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not a NavigationView throws ClassCastException here.
    NavigationView drawerLayout = (NavigationView) rootView;

    return new NavigationDrawerLayoutBinding((NavigationView) rootView, drawerLayout);
  }
}

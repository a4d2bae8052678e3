/*
 * Holds typed references to the views of the activity_barcode_scanner layout, so callers need no
 * repeated findViewById lookups. Both inflate overloads end in bind, which looks up each required
 * child by id. It either returns a fully populated binding or throws NullPointerException naming
 * the first id not found. The root must be a ConstraintLayout, since it is cast to that type for
 * both rootView and constraintLayout.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;
import net.peltetor.liw3.barcode.ui.BarcodeBoxView;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarcodeBoxView barcodeBoxView;

  @NonNull
  public final TextView barcodeCount;

  @NonNull
  public final TextView barcodeLast;

  @NonNull
  public final TextView barcodeMessage;

  @NonNull
  public final Button button;

  /**
   * Same object as the root view; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView gtins;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final Switch switch2;

  private ActivityBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeBoxView barcodeBoxView, @NonNull TextView barcodeCount,
      @NonNull TextView barcodeLast, @NonNull TextView barcodeMessage, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView gtins,
      @NonNull PreviewView previewView, @NonNull TextView productName, @NonNull Switch switch2) {
    this.rootView = rootView;
    this.barcodeBoxView = barcodeBoxView;
    this.barcodeCount = barcodeCount;
    this.barcodeLast = barcodeLast;
    this.barcodeMessage = barcodeMessage;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.gtins = gtins;
    this.previewView = previewView;
    this.productName = productName;
    this.switch2 = switch2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent serves only for layout params; the view is added
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id in id before looking it up, so leaving the block with break reports
    // exactly the view that was missing; lookups after it are skipped.
    missingId: {
      id = R.id.barcode_box_view;
      BarcodeBoxView barcodeBoxView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBoxView == null) {
        break missingId;
      }

      id = R.id.barcode_count;
      TextView barcodeCount = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCount == null) {
        break missingId;
      }

      id = R.id.barcode_last;
      TextView barcodeLast = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLast == null) {
        break missingId;
      }

      id = R.id.barcode_message;
      TextView barcodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeMessage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes the constraintLayout field, so this cast throws
      // ClassCastException if the layout root is of another type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.gtins;
      TextView gtins = ViewBindings.findChildViewById(rootView, id);
      if (gtins == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      // Reached only when all nine id lookups returned non-null.
      return new ActivityBarcodeScannerBinding((ConstraintLayout) rootView, barcodeBoxView,
          barcodeCount, barcodeLast, barcodeMessage, button, constraintLayout, gtins, previewView,
          productName, switch2);
    }
    // Example: with gtins absent, the five earlier lookups succeed, id holds R.id.gtins on exit,
    // and the message ends with the resource name in package:id/gtins form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toolbar_layout tree, whose root is itself a Toolbar, to a logo image, a title text and
 * a content LinearLayout. inflate builds the tree and passes its root to bind. bind looks up the
 * three children by id, returning the object or throwing with the resource name of the first id
 * not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView logoView;

  /**
   * The same object as the root returned by getRoot, exposed as a field; it is not looked up by
   * id.
   */
  @NonNull
  public final Toolbar toolbarRoot;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentContainer;

  private ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView logoView,
      @NonNull Toolbar toolbarRoot, @NonNull TextView titleView,
      @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.toolbarRoot = toolbarRoot;
    this.titleView = titleView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // Taken from the root itself, so no null check applies. A root that is not a Toolbar throws
      // ClassCastException here.
      Toolbar toolbarRoot = (Toolbar) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((Toolbar) rootView, logoView, toolbarRoot, titleView,
          contentContainer);
    }
    // Only a break reaches this point. A missing contentContainer, after logoView and titleView
    // were found, gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

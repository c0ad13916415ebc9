/*
 * Binds the channel_panel layout's root LinearLayout and its eight child views into one object of
 * typed final fields. inflate builds the view tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each child by id in a fixed order and either builds the object or
 * throws, naming the first id it could not find. Callers then reach the views through the public
 * fields and getRoot instead of doing their own lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ChannelPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  /**
   * Holds the child with id layoutMenu.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText secondInputField;

  /**
   * Holds the child with id channelIconView; nameField below holds channelNameInput.
   */
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final EditText nameField;

  /**
   * Holds the child with id channelNameView, while subtitleView below holds the child whose id is
   * titleView.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ChannelPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull LinearLayout container, @NonNull Button sendButton,
      @NonNull EditText secondInputField, @NonNull ImageView avatarView,
      @NonNull EditText nameField, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.container = container;
    this.sendButton = sendButton;
    this.secondInputField = secondInputField;
    this.avatarView = avatarView;
    this.nameField = nameField;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only so the root gets its layout parameters, then attaches it
   * separately. parent must therefore be non-null whenever attachToParent is true. With false, the
   * root comes back unattached and the caller adds it.
   */
  @NonNull
  public static ChannelPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPanelBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and breaks out of the labeled
    // block, id still holds the missing view's id for the error message below.
    int id;
    missingId: {
      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.secondInputField;
      EditText secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.channelIconView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.channelNameInput;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.channelNameView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ChannelPanelBinding((LinearLayout) rootView, inputField, container, sendButton,
          secondInputField, avatarView, nameField, titleView, subtitleView);
    }
    // Reached only by a break. For example, if sendBtn is absent but inputField and layoutMenu
    // were found, id holds R.id.sendBtn and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

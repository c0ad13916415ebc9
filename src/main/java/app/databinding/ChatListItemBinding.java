/*
 * Binds a list-item layout rooted at a LinearLayout and exposes a container, a name text, a
 * divider, a RounderCornerImageView avatar and a time text as final fields. inflate builds the
 * view tree from its layout resource and hands the root to bind, and bind can also be called on a
 * root that is already inflated. bind looks up the same five IDs, in the same order, as
 * ChatListItemVariantBinding; only the inflated layout resource differs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.widget.RounderCornerImageView;

public final class ChatListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View divider;

  @NonNull
  public final RounderCornerImageView avatar;

  @NonNull
  public final TextView timeView;

  private ChatListItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView nameView, @NonNull View divider, @NonNull RounderCornerImageView avatar,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.container = container;
    this.nameView = nameView;
    this.divider = divider;
    this.avatar = avatar;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With attachToRoot true the inflater would
    // return the parent, so the root is added by hand and bind still receives the inflated root.
    View root = inflater.inflate(2131493022, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    missingId: {
      id = 2131296515;
      // Lookups search the root's descendants. The chain stops at the first gap, so later IDs are
      // not queried.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296558;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131296579;
      // Typed as a plain View, so any view class carrying this ID satisfies the binding.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296723;
      RounderCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297298;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, if the root is not a
      // LinearLayout.
      return new ChatListItemBinding((LinearLayout) rootView, container, nameView, divider, avatar,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

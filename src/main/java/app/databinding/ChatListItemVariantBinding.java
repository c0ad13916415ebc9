/*
 * Same binding shape as ChatListItemBinding: a LinearLayout root with a container, a name text, a
 * divider, a rounded avatar and a time text, looked up by the same five IDs. It differs only in
 * the layout resource it inflates, so both item layouts are reached through identical field names.
 * inflate creates the tree and calls bind, and bind builds the holder only when every ID resolves.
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

public final class ChatListItemVariantBinding implements ViewBinding {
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

  private ChatListItemVariantBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView nameView, @NonNull View divider,
      @NonNull RounderCornerImageView avatar, @NonNull TextView timeView) {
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
  public static ChatListItemVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the inflater returns this layout's root and not the
    // parent. Attachment, when requested, happens on the next lines.
    View root = inflater.inflate(2131493023, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemVariantBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    // Control leaves this block either through the return below or by a break. After a break, id
    // names the first view that was not found.
    missingId: {
      id = 2131296515;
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

      // The root is cast to LinearLayout; any other root class throws ClassCastException here.
      return new ChatListItemVariantBinding((LinearLayout) rootView, container, nameView, divider,
          avatar, timeView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

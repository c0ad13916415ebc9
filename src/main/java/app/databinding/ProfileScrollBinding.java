/*
 * Binds a profile-style layout whose root is a ScrollView. It exposes titles, labels, value texts,
 * a rounded avatar, a header ConstraintLayout, a footer LinearLayout and four OptionItemView rows.
 * inflate builds the tree and passes it to bind, which resolves twelve children by ID in a fixed
 * order and takes the root itself as contentScroll. bind fails with an exception naming the first
 * ID not found. getRoot and contentScroll therefore return the same ScrollView instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.brimetec.chat.kit.widget.RounderCornerImageView;

public final class ProfileScrollBinding implements ViewBinding {
  /**
   * Root of the layout; the same object is also stored in contentScroll.
   */
  @NonNull
  private final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final OptionItemView optionOne;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final OptionItemView optionTwo;

  @NonNull
  public final OptionItemView optionThree;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final RounderCornerImageView avatar;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Not a child view: bind fills it with the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final OptionItemView optionFour;

  private ProfileScrollBinding(@NonNull ScrollView scrollView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull OptionItemView optionOne,
      @NonNull TextView labelView, @NonNull OptionItemView optionTwo,
      @NonNull OptionItemView optionThree, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView valueOne, @NonNull TextView valueTwo,
      @NonNull RounderCornerImageView avatar, @NonNull LinearLayout footerLayout,
      @NonNull ScrollView contentScroll, @NonNull OptionItemView optionFour) {
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.optionOne = optionOne;
    this.labelView = labelView;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.headerLayout = headerLayout;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.avatar = avatar;
    this.footerLayout = footerLayout;
    this.contentScroll = contentScroll;
    this.optionFour = optionFour;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ProfileScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the ScrollView root that bind
    // casts. Attaching is done below on request.
    View root = inflater.inflate(2131493136, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScrollBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    // A null lookup breaks to the error path with id still holding that lookup's ID, and the later
    // lookups are skipped.
    missingId: {
      id = 2131296313;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131296314;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131296527;
      OptionItemView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131296635;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131296646;
      OptionItemView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131296801;
      OptionItemView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131296881;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296954;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131296972;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131297035;
      RounderCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297122;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // contentScroll is the root itself, so no lookup happens and id does not change. A root that
      // is not a ScrollView throws ClassCastException here rather than the missing-view exception.
      ScrollView contentScroll = (ScrollView) rootView;

      // This lookup runs after the root cast, so its ID is reported only when the root is a
      // ScrollView and all eleven earlier IDs were found.
      id = 2131297173;
      OptionItemView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      // scrollView and contentScroll both receive the same root object.
      return new ProfileScrollBinding((ScrollView) rootView, titleView, subtitleView, optionOne,
          labelView, optionTwo, optionThree, headerLayout, valueOne, valueTwo, avatar, footerLayout,
          contentScroll, optionFour);
    }
    // Builds the message from the resource name of the last ID assigned, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

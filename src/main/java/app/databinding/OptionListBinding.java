/*
 * Binds a layout whose root is an OverScrollDecorScrollView holding six OptionItemView rows, each
 * exposed as a final field. inflate builds the tree from its layout resource and calls bind. bind
 * resolves each row by ID in a fixed order and throws an exception naming the first one missing.
 * getRoot is declared to return OverScrollDecorScrollView, so callers get that type without
 * casting.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.brimetec.chat.kit.widget.OverScrollDecorScrollView;

public final class OptionListBinding implements ViewBinding {
  /**
   * The root view itself; bind casts it and does not look it up by ID.
   */
  @NonNull
  private final OverScrollDecorScrollView scrollView;

  @NonNull
  public final OptionItemView optionOne;

  @NonNull
  public final OptionItemView optionTwo;

  @NonNull
  public final OptionItemView optionThree;

  @NonNull
  public final OptionItemView optionFour;

  @NonNull
  public final OptionItemView optionFive;

  @NonNull
  public final OptionItemView optionSix;

  private OptionListBinding(@NonNull OverScrollDecorScrollView scrollView,
      @NonNull OptionItemView optionOne, @NonNull OptionItemView optionTwo,
      @NonNull OptionItemView optionThree, @NonNull OptionItemView optionFour,
      @NonNull OptionItemView optionFive, @NonNull OptionItemView optionSix) {
    this.scrollView = scrollView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
  }

  @Override
  @NonNull
  public OverScrollDecorScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static OptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; attaching is
    // done separately below.
    View root = inflater.inflate(2131493135, parent, false);
    if (attachToParent) {
      // Throws if parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionListBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    // Each of the six lookups must succeed. The first null lookup breaks out with id naming that
    // row.
    missingId: {
      id = 2131296450;
      OptionItemView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131296454;
      OptionItemView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131296487;
      OptionItemView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131296529;
      OptionItemView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = 2131296905;
      OptionItemView optionFive = ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      id = 2131297118;
      OptionItemView optionSix = ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      // Throws ClassCastException before any field is set if the root is not an
      // OverScrollDecorScrollView.
      return new OptionListBinding((OverScrollDecorScrollView) rootView, optionOne, optionTwo,
          optionThree, optionFour, optionFive, optionSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

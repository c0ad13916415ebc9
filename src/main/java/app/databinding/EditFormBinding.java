/*
 * Binds a form layout under a LinearLayout root and exposes a checkbox, a title, a submit button,
 * two text inputs and three labels as non-null fields. Callers get an instance from inflate, which
 * builds the tree and forwards it, or from bind on an existing root; either way each field is
 * resolved once and never reassigned. bind checks the eight IDs in order and throws an exception
 * naming the first one absent, so a layout edit that drops or renames a view shows up on the first
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeBox;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  private EditFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeBox,
      @NonNull TextView titleView, @NonNull Button submitButton, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree) {
    this.rootView = rootView;
    this.agreeBox = agreeBox;
    this.titleView = titleView;
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the returned view is this layout's root and can be
    // handed straight to bind.
    View root = inflater.inflate(2131493127, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    // The labeled block works as a forward jump: each break lands on the error path after the
    // block and bypasses the return.
    missingId: {
      id = 2131296343;
      CheckBox agreeBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeBox == null) {
        break missingId;
      }

      id = 2131296376;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131296827;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131297015;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131297027;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131297041;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // This second label's ID differs from the second label's ID in EditFormAltBinding, while the
      // first and third label IDs match that class.
      id = 2131297093;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297361;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new EditFormBinding((LinearLayout) rootView, agreeBox, titleView, submitButton,
          firstInput, secondInput, labelOne, labelTwo, labelThree);
    }
    // Reached only after a break; id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

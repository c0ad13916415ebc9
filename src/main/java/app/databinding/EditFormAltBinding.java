/*
 * Holds the views of a form layout under a LinearLayout root: a checkbox, two text inputs, a
 * submit button, a title and three labels, each reached as a final field. inflate creates the view
 * tree and passes its root to bind, which looks up the eight IDs in a fixed order and stops at the
 * first one missing. It uses the same IDs as EditFormBinding for the checkbox, the submit button,
 * the second input and the first and third labels. It uses different IDs for the title, the first
 * input and the second label, and its constructor takes its arguments in a different order.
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

public final class EditFormAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeBox;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  private EditFormAltBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeBox,
      @NonNull EditText firstInput, @NonNull Button submitButton, @NonNull TextView titleView,
      @NonNull EditText secondInput, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree) {
    this.rootView = rootView;
    this.agreeBox = agreeBox;
    this.firstInput = firstInput;
    this.submitButton = submitButton;
    this.titleView = titleView;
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
  public static EditFormAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; if the root must sit in a container, the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which is what bind
    // needs, and not the parent.
    View root = inflater.inflate(2131493128, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormAltBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    // On any null lookup the break skips the constructor and id holds the ID that failed. For
    // example, if the checkbox and the first input are found but the button is not, the message
    // names the submit button's ID.
    missingId: {
      id = 2131296343;
      CheckBox agreeBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeBox == null) {
        break missingId;
      }

      id = 2131296374;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131296827;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131297016;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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

      id = 2131297103;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297361;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The arguments follow this constructor's order, which lists firstInput before titleView,
      // unlike EditFormBinding.
      return new EditFormAltBinding((LinearLayout) rootView, agreeBox, firstInput, submitButton,
          titleView, secondInput, labelOne, labelTwo, labelThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

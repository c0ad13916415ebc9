/*
 * Binds the options_panel layout into typed final fields: a LinearLayout root holding five
 * OptionItemView rows and a header TextView. inflate creates the view tree and passes its root to
 * bind. bind finds each child by id in order and either returns the filled object or throws a
 * NullPointerException naming the first id absent from the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

public final class OptionsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OptionItemView firstOption;

  @NonNull
  public final OptionItemView secondOption;

  @NonNull
  public final OptionItemView thirdOption;

  /**
   * Looked up fourth, between the third and fourth options, using the id optionHeader.
   */
  @NonNull
  public final TextView headerView;

  @NonNull
  public final OptionItemView fourthOption;

  @NonNull
  public final OptionItemView fifthOption;

  private OptionsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView firstOption, @NonNull OptionItemView secondOption,
      @NonNull OptionItemView thirdOption, @NonNull TextView headerView,
      @NonNull OptionItemView fourthOption, @NonNull OptionItemView fifthOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.headerView = headerView;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated against the parent for layout parameters but attached only through
   * addView. A null parent with attachToParent set to true therefore fails at addView.
   */
  @NonNull
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsPanelBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break out of the labeled block leaves the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.optionFirst;
      OptionItemView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.optionSecond;
      OptionItemView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.optionThird;
      OptionItemView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.optionHeader;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.optionFourth;
      OptionItemView fourthOption = ViewBindings.findChildViewById(rootView, id);
      if (fourthOption == null) {
        break missingId;
      }

      id = R.id.optionFifth;
      OptionItemView fifthOption = ViewBindings.findChildViewById(rootView, id);
      if (fifthOption == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OptionsPanelBinding((LinearLayout) rootView, firstOption, secondOption,
          thirdOption, headerView, fourthOption, fifthOption);
    }
    // Only reached through a break. If optionHeader is missing, the three earlier options were
    // found and the message names R.id.optionHeader's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

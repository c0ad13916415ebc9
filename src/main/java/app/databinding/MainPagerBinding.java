/*
 * Wraps a screen layout with a bottom navigation bar, a content LinearLayout, a ViewPager2 and a
 * badge text, all under a LinearLayout root. inflate turns the layout resource into views and
 * passes the root to bind. bind resolves the four children by ID and returns an immutable holder
 * whose getRoot gives back the root that was bound.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView badgeView;

  private MainPagerBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav,
      @NonNull LinearLayout contentLayout, @NonNull ViewPager2 pager, @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done by hand so that bind receives the
    // root and not the parent.
    View root = inflater.inflate(2131493134, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // 누락된 뷰를 오류 메시지에 표시하기 위해 조회 중인 ID를 기억합니다.
    int id;
    // Stops at the first ID not found among the root's descendants, and the later lookups do not
    // run.
    missingId: {
      id = 2131296397;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = 2131296516;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296520;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131297225;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new MainPagerBinding((LinearLayout) rootView, bottomNav, contentLayout, pager,
          badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

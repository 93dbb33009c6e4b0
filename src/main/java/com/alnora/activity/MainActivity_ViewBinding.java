/*
 * Binds MainActivity's @BindView fields to the views with the matching ids under the given root.
 * Clicks on the four tab rows (main_jiang_forum, main_jiang_zi, main_jiang_box, main_jiang_info)
 * go to widgetClick, which maps them to pages. setBottomToolShow reads the icon and text fields,
 * so it can only work while they are bound. unbind reverses everything once: the activity's view
 * fields become null and the tab rows lose their listeners.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the marker that the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * This field and the next three hold the forum, zi, box and info rows, in that order, so unbind
   * can remove their listeners.
   */
  private View view2131296874;

  private View view2131296876;

  private View view2131296873;

  private View view2131296875;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a view of another class, makes the lookup throw
    // IllegalStateException naming this field, so a layout edit shows up on the first bind.
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.jiangForumTxt = Utils.findRequiredViewAsType(source, R.id.jiang_forum_txt, "field 'jiangForumTxt'", TextView.class);
    // The row is found once, cast into the field and given a listener, so the field and the
    // clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.main_jiang_forum, "field 'mainJiangForum' and method 'widgetClick'");
    target.mainJiangForum = Utils.castView(view, R.id.main_jiang_forum, "field 'mainJiangForum'", LinearLayout.class);
    view2131296874 = view;
    // The listener holds the final target; widgetClick then switches on the row's id to choose the
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.jiangZiTxt = Utils.findRequiredViewAsType(source, R.id.jiang_zi_txt, "field 'jiangZiTxt'", TextView.class);
    target.jiangBoxTxt = Utils.findRequiredViewAsType(source, R.id.jiang_box_txt, "field 'jiangBoxTxt'", TextView.class);
    target.jiangInfoTxt = Utils.findRequiredViewAsType(source, R.id.jiang_info_txt, "field 'jiangInfoTxt'", TextView.class);
    target.bottomTool = Utils.findRequiredViewAsType(source, R.id.bottom_tool, "field 'bottomTool'", LinearLayout.class);
    target.mainIconForum = Utils.findRequiredViewAsType(source, R.id.main_icon_forum, "field 'mainIconForum'", ImageView.class);
    target.mainIconZi = Utils.findRequiredViewAsType(source, R.id.main_icon_zi, "field 'mainIconZi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_jiang_zi, "field 'mainJiangZi' and method 'widgetClick'");
    target.mainJiangZi = Utils.castView(view, R.id.main_jiang_zi, "field 'mainJiangZi'", LinearLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mainIconTool = Utils.findRequiredViewAsType(source, R.id.main_icon_tool, "field 'mainIconTool'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_jiang_box, "field 'mainJiangBox' and method 'widgetClick'");
    target.mainJiangBox = Utils.castView(view, R.id.main_jiang_box, "field 'mainJiangBox'", LinearLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mainIconInfo = Utils.findRequiredViewAsType(source, R.id.main_icon_info, "field 'mainIconInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_jiang_info, "field 'mainJiangInfo' and method 'widgetClick'");
    target.mainJiangInfo = Utils.castView(view, R.id.main_jiang_info, "field 'mainJiangInfo'", LinearLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFragment = null;
    target.jiangForumTxt = null;
    target.mainJiangForum = null;
    target.jiangZiTxt = null;
    target.jiangBoxTxt = null;
    target.jiangInfoTxt = null;
    target.bottomTool = null;
    target.mainIconForum = null;
    target.mainIconZi = null;
    target.mainJiangZi = null;
    target.mainIconTool = null;
    target.mainJiangBox = null;
    target.mainIconInfo = null;
    target.mainJiangInfo = null;

    // Removing the listeners drops the views' references to them, and through them to the activity
    // they captured.
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}

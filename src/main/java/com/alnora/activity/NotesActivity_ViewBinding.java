/*
 * Fills NotesActivity's four view fields from the given root. Clicks on notes_return_layout and
 * notes_add_layout go to widgetClick, which finishes the activity or opens the add screen. unbind,
 * allowed once, clears the fields and removes both listeners.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.TabPageIndicator;

public class NotesActivity_ViewBinding implements Unbinder {
  private NotesActivity target;

  /**
   * This field and the next hold the return and add rows, in that order, so unbind can detach
   * their listeners.
   */
  private View view2131296941;

  private View view2131296928;

  @UiThread
  public NotesActivity_ViewBinding(NotesActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesActivity_ViewBinding(final NotesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.notes_return_layout, "field 'notesReturnLayout' and method 'widgetClick'");
    target.notesReturnLayout = Utils.castView(view, R.id.notes_return_layout, "field 'notesReturnLayout'", RelativeLayout.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_add_layout, "field 'notesAddLayout' and method 'widgetClick'");
    target.notesAddLayout = Utils.castView(view, R.id.notes_add_layout, "field 'notesAddLayout'", RelativeLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.notesPagerIndicator = Utils.findRequiredViewAsType(source, R.id.notes_pager_indicator, "field 'notesPagerIndicator'", TabPageIndicator.class);
    target.notesViewpager = Utils.findRequiredViewAsType(source, R.id.notes_viewpager, "field 'notesViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesReturnLayout = null;
    target.notesAddLayout = null;
    target.notesPagerIndicator = null;
    target.notesViewpager = null;

    // Each removed listener had captured the activity, so this drops the view's reference to it.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}

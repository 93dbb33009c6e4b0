/*
 * Binds the views of NotesAddActivity: the constructor looks up each required view by id in a
 * source view (the window's decor view by default), casts it into the activity's package-private
 * fields, and attaches click listeners that forward to widgetClick. The three clickable views are
 * also kept here so unbind can detach their listeners and clear every field.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.InputKeyMore;

public class NotesAddActivity_ViewBinding implements Unbinder {
  private NotesAddActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View notesReturnView;
  private View notesSaveView;
  private View notesAddTitleView;

  @UiThread
  public NotesAddActivity_ViewBinding(NotesAddActivity target) {
    // The decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesAddActivity_ViewBinding(final NotesAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails with this description, which names the field and method it feeds.
    view = Utils.findRequiredView(source, R.id.notes_return_layout, "field 'notesReturnLayout' and method 'widgetClick'");
    target.notesReturnLayout = Utils.castView(view, R.id.notes_return_layout, "field 'notesReturnLayout'", RelativeLayout.class);
    notesReturnView = view;
    // The debouncing listener filters rapid repeated clicks before it calls widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleDowImg = Utils.findRequiredViewAsType(source, R.id.dow_img, "field 'titleDowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notes_save_layout, "field 'notesSaveLayout' and method 'widgetClick'");
    target.notesSaveLayout = Utils.castView(view, R.id.notes_save_layout, "field 'notesSaveLayout'", RelativeLayout.class);
    notesSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.notes_add_title_tv, "field 'titleEdit'", EditText.class);
    target.notesAddRelativeLayout = Utils.findRequiredViewAsType(source, R.id.notes_add_relative_layout, "field 'notesAddRelativeLayout'", LinearLayout.class);
    target.commentKeyInput = Utils.findRequiredViewAsType(source, R.id.comment_key_input, "field 'commentKeyInput'", InputKeyMore.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.notes_add_content_tv, "field 'contentEdt'", EditText.class);
    // This id has a click handler but no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.notes_add_title, "method 'widgetClick'");
    notesAddTitleView = view;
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
    NotesAddActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesReturnLayout = null;
    target.titleTxt = null;
    target.titleDowImg = null;
    target.notesSaveLayout = null;
    target.titleEdit = null;
    target.notesAddRelativeLayout = null;
    target.commentKeyInput = null;
    target.contentEdt = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    notesReturnView.setOnClickListener(null);
    notesReturnView = null;
    notesSaveView.setOnClickListener(null);
    notesSaveView = null;
    notesAddTitleView.setOnClickListener(null);
    notesAddTitleView = null;
  }
}

/*
 * Assigns NotesFragment's four bound view fields from views found by id and type under the given
 * root, and clears them on unbind.
 */
package com.alnora.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;

public class NotesFragment_ViewBinding implements Unbinder {
  private NotesFragment target;

  /**
   * Each lookup casts the found view to the field's type, and the quoted field name appears in the
   * error raised when the id is missing.
   */
  @UiThread
  public NotesFragment_ViewBinding(NotesFragment target, View source) {
    this.target = target;

    target.notesRecyclerView = Utils.findRequiredViewAsType(source, R.id.notes_fragment_recycle_view, "field 'notesRecyclerView'", RecyclerView.class);
    // Both refresh layouts share a type and are told apart only by their ids, simple_refresh for
    // the list and load_refresh for the placeholder.
    target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
    target.loadRefresh = Utils.findRequiredViewAsType(source, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
    target.firstLoadLayout = Utils.findRequiredViewAsType(source, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesFragment target = this.target;
    // Unbinding may happen once; target is nulled first, so a repeated call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesRecyclerView = null;
    target.simpleRefresh = null;
    target.loadRefresh = null;
    target.firstLoadLayout = null;
  }
}

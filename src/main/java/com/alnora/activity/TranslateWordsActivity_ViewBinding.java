/*
 * Wires TranslateWordsActivity to its layout: the constructor looks up each annotated field by id
 * under a root view, failing if an id is missing or has the wrong type. It also gives the six
 * clickable layouts listeners that forward to widgetClick. It keeps those six views so that unbind
 * can detach their listeners later. unbind clears every bound field and the target, and a second
 * call throws.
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
import com.alnora.view.CalcTopTitleView;

public class TranslateWordsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TranslateWordsActivity target;

  /**
   * Kept only so unbind can remove each listener without searching the view tree again.
   */
  private View translateOneLayoutView;
  private View translateConversionLayoutView;
  private View translateTwoLayoutView;
  private View translateClearLayoutView;
  private View translateImgLayoutView;
  private View translateCopyLayoutView;

  @UiThread
  public TranslateWordsActivity_ViewBinding(TranslateWordsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateWordsActivity_ViewBinding(final TranslateWordsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.translateWordsTitleLayout = Utils.findRequiredViewAsType(source, R.id.translate_words_title_layout, "field 'translateWordsTitleLayout'", CalcTopTitleView.class);
    target.translateOneTv = Utils.findRequiredViewAsType(source, R.id.translate_one_tv, "field 'translateOneTv'", TextView.class);
    // Clickable views are fetched as a plain View first, then cast; the same object becomes the
    // field, the stored reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.translate_one_layout, "field 'translateOneLayout' and method 'widgetClick'");
    target.translateOneLayout = Utils.castView(view, R.id.translate_one_layout, "field 'translateOneLayout'", RelativeLayout.class);
    translateOneLayoutView = view;
    // The debouncing listener ignores clicks that come before the re-enable step posted by an
    // earlier click has run, so a fast double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every layout forwards the clicked view itself, letting widgetClick tell them apart by
        // id.
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_conversion_layout, "field 'translateConversionLayout' and method 'widgetClick'");
    target.translateConversionLayout = Utils.castView(view, R.id.translate_conversion_layout, "field 'translateConversionLayout'", RelativeLayout.class);
    translateConversionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.translateTwoTv = Utils.findRequiredViewAsType(source, R.id.translate_two_tv, "field 'translateTwoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.translate_two_layout, "field 'translateTwoLayout' and method 'widgetClick'");
    target.translateTwoLayout = Utils.castView(view, R.id.translate_two_layout, "field 'translateTwoLayout'", RelativeLayout.class);
    translateTwoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Non-clickable views need only the typed lookup, with no listener or stored reference.
    target.translateContent = Utils.findRequiredViewAsType(source, R.id.translate_content, "field 'translateContent'", EditText.class);
    target.translateClearImg = Utils.findRequiredViewAsType(source, R.id.translate_clear_img, "field 'translateClearImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.translate_clear_layout, "field 'translateClearLayout' and method 'widgetClick'");
    target.translateClearLayout = Utils.castView(view, R.id.translate_clear_layout, "field 'translateClearLayout'", RelativeLayout.class);
    translateClearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.translateImg = Utils.findRequiredViewAsType(source, R.id.translate_img, "field 'translateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.translate_img_layout, "field 'translateImgLayout' and method 'widgetClick'");
    target.translateImgLayout = Utils.castView(view, R.id.translate_img_layout, "field 'translateImgLayout'", RelativeLayout.class);
    translateImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.translateCopyImg = Utils.findRequiredViewAsType(source, R.id.translate_copy_img, "field 'translateCopyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.translate_copy_layout, "field 'translateCopyLayout' and method 'widgetClick'");
    target.translateCopyLayout = Utils.castView(view, R.id.translate_copy_layout, "field 'translateCopyLayout'", RelativeLayout.class);
    translateCopyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The root layout is bound last; the activity passes it as the anchor for its share dialog and
    // language popup.
    target.translateWordsLayout = Utils.findRequiredViewAsType(source, R.id.translate_words_layout, "field 'translateWordsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateWordsActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the layout.
    target.translateWordsTitleLayout = null;
    target.translateOneTv = null;
    target.translateOneLayout = null;
    target.translateConversionLayout = null;
    target.translateTwoTv = null;
    target.translateTwoLayout = null;
    target.translateContent = null;
    target.translateClearImg = null;
    target.translateClearLayout = null;
    target.translateImg = null;
    target.translateImgLayout = null;
    target.translateCopyImg = null;
    target.translateCopyLayout = null;
    target.translateWordsLayout = null;

    // Each listener is removed before its stored reference is dropped, so the views no longer call
    // back into the activity.
    translateOneLayoutView.setOnClickListener(null);
    translateOneLayoutView = null;
    translateConversionLayoutView.setOnClickListener(null);
    translateConversionLayoutView = null;
    translateTwoLayoutView.setOnClickListener(null);
    translateTwoLayoutView = null;
    translateClearLayoutView.setOnClickListener(null);
    translateClearLayoutView = null;
    translateImgLayoutView.setOnClickListener(null);
    translateImgLayoutView = null;
    translateCopyLayoutView.setOnClickListener(null);
    translateCopyLayoutView = null;
  }
}

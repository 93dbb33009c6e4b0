/*
 * Connects WordsSearchActivity's view fields to the views with matching ids under a root view, and
 * sends search button clicks to widgetClick. Each lookup is a required one, so a missing id or
 * wrong view type fails with an exception that names the field. unbind reverses this by clearing
 * every field and the button's listener. After that the binding is spent, and a second unbind
 * throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class WordsSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, which also marks the binding
   * as cleared.
   */
  private WordsSearchActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View wordsSearchBtnView;

  @UiThread
  public WordsSearchActivity_ViewBinding(WordsSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsSearchActivity_ViewBinding(final WordsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.wordsSearchTitleLayout = Utils.findRequiredViewAsType(source, R.id.words_search_title_layout, "field 'wordsSearchTitleLayout'", CalcTopTitleView.class);
    target.wordsSearchInput = Utils.findRequiredViewAsType(source, R.id.words_search_input, "field 'wordsSearchInput'", EditText.class);
    // The button is fetched as a plain View first because it is both stored in a field and given a
    // listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.words_search_btn, "field 'wordsSearchBtn' and method 'widgetClick'");
    target.wordsSearchBtn = Utils.castView(view, R.id.words_search_btn, "field 'wordsSearchBtn'", Button.class);
    wordsSearchBtnView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The remaining views are looked up by id and expected type; the quoted text only names the
    // field in the error message.
    target.wordsSearchPage = Utils.findRequiredViewAsType(source, R.id.words_search_page, "field 'wordsSearchPage'", LinearLayout.class);
    target.wordsPingyingTv = Utils.findRequiredViewAsType(source, R.id.words_pingying_tv, "field 'wordsPingyingTv'", TextView.class);
    target.wordsPingyingContent = Utils.findRequiredViewAsType(source, R.id.words_pingying_content, "field 'wordsPingyingContent'", TextView.class);
    target.wordsBushouTv = Utils.findRequiredViewAsType(source, R.id.words_bushou_tv, "field 'wordsBushouTv'", TextView.class);
    target.wordsBushouContent = Utils.findRequiredViewAsType(source, R.id.words_bushou_content, "field 'wordsBushouContent'", TextView.class);
    target.wordsWubiTv = Utils.findRequiredViewAsType(source, R.id.words_wubi_tv, "field 'wordsWubiTv'", TextView.class);
    target.wordsWubiContent = Utils.findRequiredViewAsType(source, R.id.words_wubi_content, "field 'wordsWubiContent'", TextView.class);
    target.wordsBihuaTv = Utils.findRequiredViewAsType(source, R.id.words_bihua_tv, "field 'wordsBihuaTv'", TextView.class);
    target.wordsBihuaContent = Utils.findRequiredViewAsType(source, R.id.words_bihua_content, "field 'wordsBihuaContent'", TextView.class);
    target.wordsJiegouTv = Utils.findRequiredViewAsType(source, R.id.words_jiegou_tv, "field 'wordsJiegouTv'", TextView.class);
    target.wordsJiegouContent = Utils.findRequiredViewAsType(source, R.id.words_jiegou_content, "field 'wordsJiegouContent'", TextView.class);
    target.wordsSearchRecycler = Utils.findRequiredViewAsType(source, R.id.words_search_recycler, "field 'wordsSearchRecycler'", RecyclerView.class);
    target.wordsTranslateTv = Utils.findRequiredViewAsType(source, R.id.words_translate_tv, "field 'wordsTranslateTv'", TextView.class);
    target.wordsSearchResult = Utils.findRequiredViewAsType(source, R.id.words_search_result, "field 'wordsSearchResult'", LinearLayout.class);
    target.wordsSearchLayout = Utils.findRequiredViewAsType(source, R.id.words_search_layout, "field 'wordsSearchLayout'", LinearLayout.class);
    target.wordsContentTv = Utils.findRequiredViewAsType(source, R.id.words_content_tv, "field 'wordsContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above throw if unbind is called again.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound view tree.
    target.wordsSearchTitleLayout = null;
    target.wordsSearchInput = null;
    target.wordsSearchBtn = null;
    target.wordsSearchPage = null;
    target.wordsPingyingTv = null;
    target.wordsPingyingContent = null;
    target.wordsBushouTv = null;
    target.wordsBushouContent = null;
    target.wordsWubiTv = null;
    target.wordsWubiContent = null;
    target.wordsBihuaTv = null;
    target.wordsBihuaContent = null;
    target.wordsJiegouTv = null;
    target.wordsJiegouContent = null;
    target.wordsSearchRecycler = null;
    target.wordsTranslateTv = null;
    target.wordsSearchResult = null;
    target.wordsSearchLayout = null;
    target.wordsContentTv = null;

    // Detaching the listener stops the button from calling back into the activity after unbinding.
    wordsSearchBtnView.setOnClickListener(null);
    wordsSearchBtnView = null;
  }
}

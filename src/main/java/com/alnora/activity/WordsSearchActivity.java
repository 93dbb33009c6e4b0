/*
 * Lets the user look up a word and shows its details. Tapping the search button with non-empty
 * input shows a loading dialog and calls CommentData.wordsSearch. A response with code 0 replaces
 * wordsMode and switches to the result page. The result page fills the detail text views, the
 * English lines and the explanation list from wordsMode. setShowPageResult switches between the
 * input page (0) and the result page (any other value). The title bar's return button goes back to
 * the input page and clears the text.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.WordsContentAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.ResponseMode;
import com.alnora.model.WordsMode;
import com.alnora.view.CalcTopTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe     chinese words search
 * </p>
 */

public class WordsSearchActivity extends BaseActivity{

    @BindView(R.id.words_search_title_layout)
    CalcTopTitleView wordsSearchTitleLayout;
    @BindView(R.id.words_search_input)
    EditText wordsSearchInput;
    @BindView(R.id.words_search_btn)
    Button wordsSearchBtn;
    @BindView(R.id.words_search_page)
    LinearLayout wordsSearchPage;

    /**
     * 搜索结果页面一
     */
    @BindView(R.id.words_pingying_tv)
    TextView wordsPingyingTv;
    @BindView(R.id.words_pingying_content)
    TextView wordsPingyingContent;
    @BindView(R.id.words_bushou_tv)
    TextView wordsBushouTv;
    @BindView(R.id.words_bushou_content)
    TextView wordsBushouContent;
    @BindView(R.id.words_wubi_tv)
    TextView wordsWubiTv;
    @BindView(R.id.words_wubi_content)
    TextView wordsWubiContent;
    @BindView(R.id.words_bihua_tv)
    TextView wordsBihuaTv;
    @BindView(R.id.words_bihua_content)
    TextView wordsBihuaContent;
    @BindView(R.id.words_jiegou_tv)
    TextView wordsJiegouTv;
    @BindView(R.id.words_jiegou_content)
    TextView wordsJiegouContent;
    @BindView(R.id.words_search_recycler)
    RecyclerView wordsSearchRecycler;
    @BindView(R.id.words_translate_tv)
    TextView wordsTranslateTv;
    @BindView(R.id.words_search_result)
    LinearLayout wordsSearchResult;
    @BindView(R.id.words_search_layout)
    LinearLayout wordsSearchLayout;
    @BindView(R.id.words_content_tv)
    TextView wordsContentTv;

    /**
     * Holds the loading dialog of the latest search so that both network callbacks can close it.
     */
    Dialog requstDialog;
    /**
     * Starts as an empty WordsMode and is replaced by each successful response;
     * setWordsResultValue reads it each time the result page is shown.
     */
    WordsMode wordsMode;
    /**
     * This is the same list instance the adapter was built with, so it is changed in place with
     * clear/add and never reassigned; a new list would not reach the adapter.
     */
    List<WordsMode.Explain> explains;
    WordsContentAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.words_search_layout;
    }

    @Override
    protected void initView() {
        // Type 0 only changes visibility, so it can run before wordsMode, explains and adapter
        // exist.
        setShowPageResult(0);
        wordsMode = new WordsMode();
        explains = new ArrayList<>();
        adapter = new WordsContentAdapter(this,R.layout.words_result_item_layout,explains);
        wordsSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        wordsSearchRecycler.setAdapter(adapter);

        // Close finishes the activity, and return goes back to the input page with an empty field.
        // Any other id is ignored.
        wordsSearchTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()){
                case R.id.calc_close_layout:{
                    finish();
                    break;
                }
                case R.id.calc_return_layout:{
                    setShowPageResult(0);
                    wordsSearchInput.setText("");
                    break;
                }
            }
        });
    }

    /**
     * @param type 0 为输入查询界面 1 为结果界面
     */
    public void setShowPageResult(int type){
        // Only 0 selects the input page; any other value selects the result page and refreshes its
        // contents.
        if(type == 0){
            wordsSearchTitleLayout.isShowReturnLayout(View.GONE);
            wordsSearchPage.setVisibility(View.VISIBLE);
            wordsSearchResult.setVisibility(View.GONE);

        }else{
            wordsSearchTitleLayout.isShowReturnLayout(View.VISIBLE);
            wordsSearchPage.setVisibility(View.GONE);
            wordsSearchResult.setVisibility(View.VISIBLE);

            setWordsResultValue();
        }
    }

    public void setWordsResultValue(){
        if(wordsMode != null){
            wordsContentTv.setText(wordsMode.getName());
            wordsPingyingContent.setText(wordsMode.getPinyin());
            wordsBushouContent.setText(wordsMode.getBushou());
            wordsWubiContent.setText(wordsMode.getWubi());
            wordsBihuaContent.setText(wordsMode.getBihua());
            wordsJiegouContent.setText(wordsMode.getJiegou());
            // Each English line gets a trailing newline, so ["a","b"] becomes "a\nb\n". A null
            // list gives an empty string, which still clears the previous result's text.
            String english = "";
            if(wordsMode.getEnglish() != null){
                for(String s : wordsMode.getEnglish()){
                    english += s+"\n";
                }
            }
            wordsTranslateTv.setText(english);
            // The list is cleared first so the previous result's explanations don't remain; a null
            // explanation list leaves it empty.
            explains.clear();
            if(wordsMode.getExplain() != null){
                for(WordsMode.Explain explain : wordsMode.getExplain()){
                    explains.add(explain);
                }
            }
            // A full refresh is used because the whole contents of the list were replaced.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
    /**
     * The request runs with a loading dialog, and one of the two callbacks below reports the
     * outcome.
     */
    public void searchWords(String name){
        requstDialog = LoadingDialogUtils.createLoadingDialog(this,"查询中");
        new CommentData(){
            @Override
            public <T> void netComplete(T obj) {
                // The dialog is closed before the code is checked, so it goes away on every
                // outcome.
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode mode = (ResponseMode) obj;
                // Only code 0 switches pages. Any other code leaves the input page shown with no
                // message.
                if(mode.getCode() == 0){
                    wordsMode = (WordsMode) mode.getData();
                    setShowPageResult(1);
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
            }
        }.wordsSearch(name);
    }
    @Override
    @OnClick(R.id.words_search_btn)
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.words_search_btn:{
                // Empty input sends nothing. The text is not trimmed, so whitespace-only input is
                // still sent.
                if(!TextUtils.isEmpty(wordsSearchInput.getText())){
                    searchWords(wordsSearchInput.getText().toString());
                }
                break;
            }
        }
    }
}

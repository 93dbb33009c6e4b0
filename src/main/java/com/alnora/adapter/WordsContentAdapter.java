/*
 * Binds each WordsMode.Explain entry to a row that shows its pinyin in brackets and its content
 * broken into sub-rows. In the content, <p> and <br> tags become line breaks and their closing
 * tags are dropped. Each non-empty line is then inflated as its own view inside the row's content
 * layout, split into title and text at the first full-width colon.
 */
package com.alnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.model.WordsMode;
import com.alnora.util.LogUtil;

import java.util.List;

public class WordsContentAdapter extends BaseAdapter<WordsMode.Explain>{
    public WordsContentAdapter(Context context, int layoutId, List<WordsMode.Explain> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, WordsMode.Explain explain, int position) {
        holder.setText(R.id.words_item_pingyin_tv,"["+explain.getPinyin()+"]" );
        // Opening tags become newlines before the split, so "<p>A</p><p>B</p>" becomes "\nA\nB".
        // The trim has already run, so the empty first piece survives the split and is skipped
        // below.
        String str = explain.getContent().trim();
        if(str.contains("<p>")){
            str= str.replaceAll("<p>", "\n");
        }
        if(str.contains("</p>")){
            str=str.replaceAll("</p>","");
        }
        if(str.contains("<br>")){
            str=str.replaceAll("<br>","\n");
        }
        if(str.contains("</br>")){
            str=str.replaceAll("</br>","");
        }

        String[] array = str.split("\n");
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.words_item_content_layout);
           // Recycled rows still hold the previous entry's sub-views, so they are cleared before
           // rebuilding.
           linearLayout.removeAllViews();
        for(int i =0;i<array.length;i++){
            LogUtil.e("str========="+array[i]);
            View view = LayoutInflater.from(context).inflate(R.layout.words_result_item_content,linearLayout,false );
            TextView wordsItemTitleTv = view.findViewById(R.id.words_item_title_tv);
            TextView wordsItemContentTv = view.findViewById(R.id.words_item_content_tv);
            if(!TextUtils.isEmpty(array[i])){
               // Splits at the first full-width colon: "A：B" gives title "A" and text "B". A line
               // without that colon shows only the title and hides the text view.
               int index = array[i].indexOf("：");
               if(index!=-1){
                   wordsItemContentTv.setVisibility(View.VISIBLE);
                   wordsItemTitleTv.setText(array[i].substring(0,index).trim());
                   wordsItemContentTv.setText(array[i].substring(index+1).trim());
               }else{
                   wordsItemTitleTv.setText(array[i].trim());
                   wordsItemContentTv.setVisibility(View.GONE);
               }
               linearLayout.addView(view);
            }
        }

    }
}

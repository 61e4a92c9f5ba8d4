/*
 * Lists topic comments as rows of a title plus an image that ImageLoad fetches from the item's
 * image address. Only the title text is clickable, not the image or the rest of the row. A click
 * opens SubHealthQuestionActivity for that item's id. The listener captures the position passed at
 * bind time, which is why the parameter is final.
 */
package com.selbedex.sport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbedex.sport.R;
import com.selbedex.sport.bean.TestCommentBean;
import com.selbedex.sport.ui.question.SubHealthQuestionActivity;
import com.welnelix.util.loadimage.ImageLoad;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder> {
    Context mContext;
    List<TestCommentBean.TopicComment> mList;

    public QuestionListAdapter(Context context, List<TestCommentBean.TopicComment> list){
        mList=list;
        mContext=context;
    }
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_enter_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position) {
            holder.title.setText(mList.get(position).getExamName());
           ImageLoad.loadImg(mContext,holder.imageView,mList.get(position).getExamImage());
           holder.title.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   startActivity(mList.get(position).getId());

               }
           });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Looks up the two row views once, when the row is inflated, so that binding a reused row only
     * sets its values.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;

        public QuestionViewHolder(View view) {
            super(view);
            title=(TextView)view.findViewById(R.id.question_list_title);
            imageView=(ImageView)view.findViewById(R.id.questionview);
        }
    }

    /**
     * Public, so other code can also open the question screen for an id. The id travels under the
     * key "id", and the receiving activity must read it under that same key.
     */
    public void startActivity(String id){
        Intent intent=new Intent(mContext,SubHealthQuestionActivity.class);
        intent.putExtra("id",id);
        mContext.startActivity(intent);
    }
}

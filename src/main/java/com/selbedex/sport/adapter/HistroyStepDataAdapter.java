/*
 * Feeds a RecyclerView with StepBean.Step records, one row per entry. Each row shows the record's
 * date, reformatted for display, and its step count followed by the 步 suffix. The adapter keeps
 * the caller's list reference rather than a copy, and reads its size again whenever the row count
 * is requested.
 */
package com.selbedex.sport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.today.step.lib.DateUtils;
import com.today.step.lib.Logger;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.StepBean;

import java.util.List;

public class HistroyStepDataAdapter extends RecyclerView.Adapter<HistroyStepDataAdapter.MyViewHolder>{
    Context mContext;
    List<StepBean.Step> mDatas;
    public HistroyStepDataAdapter(Context context, List<StepBean.Step> data){
        mContext=context;
        mDatas=data;
        Logger.d(" HistroyStepDataAdapter-"+mDatas.toArray().toString());
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.data_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // DateUtils parses the stored yyyy-MM-dd text and rewrites it in the year/month/day
        // pattern, so 2019-03-05 is shown as 2019年03月05日.
        holder.tvDate.setText(DateUtils.dateFormat(mDatas.get(position).getDate(),"yyyy-MM-dd","yyyy年MM月dd日"));
        holder.tvStepCount.setText(mDatas.get(position).getStep()+"步");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvDate;
        TextView tvStepCount;
        public MyViewHolder(View view){
            super(view);
            tvDate= (TextView) view.findViewById(R.id.step_date);
            tvStepCount= (TextView) view.findViewById(R.id.step_num);
        }
    }
}

/*
 * Lists red-packet activities, one unofficial_red_paper_item row per UnoficialActivityData.
 * getView reuses a holder from the row tag. It sets the amount and start time, then a state label
 * from is_for_me. is_over switches between a finished look (gray header, score bar, screenshot
 * count) and an upcoming one (red or purple header, countdown). Preview and detail buttons get new
 * listeners on every bind carrying the row position. The preview area shows only when layoutType
 * is 3 and flag is 1. Timestamps are in seconds and are scaled to milliseconds, and countdowns are
 * computed only at bind time.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritor.android.R;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.RedPaperConfig;
import com.renritor.yqq.data.RedPaperHelper;
import com.renritor.yqq.data.UnoficialActivityData;
import com.renritor.yqq.ui.MarkingView;

import java.util.List;

public class UnoficialActivityAdapter extends BaseAdapter {
    private int layoutType;
    private int  flag;
    Context context;
    List activities;
    RedPaperConfig redPaperConfig;

    public UnoficialActivityAdapter(Context context, List activities,
            int layoutType, int flag) {
        redPaperConfig = RedPaperHelper.get(context).getRedPaperConfig();
        this.context = context;
        this.activities = activities;
        this.layoutType = layoutType;
        this.flag = flag;
    }

    /**
     * Swapping the list also notifies observers, so the view redraws with the new rows.
     */
    public void setData(List activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each activity's own id field.
        return ((UnoficialActivityData) activities.get(position)).id;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        UnoficialActivityViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            holder = new UnoficialActivityViewHolder(this);
            convertView = inflater.inflate(R.layout.unofficial_red_paper_item, null);
            holder.totalMoneyText = (TextView) convertView.findViewById(R.id.total_money_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.backgroundLayout = ((RelativeLayout) convertView.findViewById(R.id.title_background_layout));
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.totalMoneyDetailText = (TextView) convertView
                    .findViewById(R.id.total_money_detail_text);
            holder.hongbaoNumText = (TextView) convertView.findViewById(R.id.hongbao_num_text);

            holder.timeHintText = (TextView) convertView.findViewById(R.id.time_hint_text);
            holder.countdownText = (TextView) convertView.findViewById(R.id.countdown_text);
            holder.stateText = (TextView) convertView.findViewById(R.id.state_text);
            holder.screenshotText = (TextView) convertView
                    .findViewById(R.id.screenshot_number_text_finished);
            holder.scoreBar = ((MarkingView) convertView.findViewById(R.id.score_bar));
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.previewLayout = (RelativeLayout) convertView.findViewById(R.id.previview_layout);
            holder.previewButton = (TextView) convertView.findViewById(R.id.preview_button);
            holder.detailButton = (TextView) convertView.findViewById(R.id.detail_button);
            convertView.setTag(holder);
        } else {
            holder = (UnoficialActivityViewHolder) convertView.getTag();
        }
        holder.totalMoneyText.setText(((UnoficialActivityData) activities.get(pos)).total_money
                + "元");
        holder.timeText.setText(Utils.getTime(((UnoficialActivityData) activities.get(pos)).start_time * 1000L));

        //根据 is_for_me 显示状态标签
        if (((UnoficialActivityData) activities.get(pos)).is_for_me == 0) {
            holder.stateText.setVisibility(View.GONE);
        } else if (((UnoficialActivityData) activities.get(pos)).is_for_me == 1) {
            holder.stateText.setVisibility(View.VISIBLE);
            // For is_for_me 1, "进行中" shows only when the activity is not over and either full_time
            // is 0 or is_copy is nonzero. For example, is_over 0, full_time 120 and is_copy 0 give
            // "任务失败". is_for_me values other than 0, 1 and 2 leave the label as the recycled row
            // had it.
            if ((((UnoficialActivityData) activities.get(pos)).is_over != 1) && ((((UnoficialActivityData) activities.get(pos)).full_time == 0L)
                    || (((UnoficialActivityData) activities.get(pos)).is_copy != 0)))
                holder.stateText.setText("进行中");
            else
                holder.stateText.setText("任务失败");
        } else if (((UnoficialActivityData) activities.get(pos)).is_for_me == 2) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("已完成");
        }

        // Finished activities get a gray header, a visible score bar, score text and screenshot
        // count, and hide the countdown, start time and divider.
        if (((UnoficialActivityData) activities.get(pos)).is_over == 1) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.background_gray);
            holder.screenshotText.setVisibility(View.VISIBLE);
            holder.scoreBar.setVisibility(View.VISIBLE);
            holder.scoreText.setVisibility(View.VISIBLE);
            QLog.LOGD("avg_score:" + pos + ":"
                    + ((UnoficialActivityData) activities.get(pos)).avg_score * 100.0F / 5);
            // avg_score out of 5 is scaled to the bar's 0–100 range and truncated by the cast; for
            // example, 4.3 gives 86.0, which becomes 86.
            holder.scoreBar.setData((int) (((UnoficialActivityData) activities.get(pos)).avg_score * 100.0F / 5), 100);
            // A score of exactly 0 is shown as "暂无评分" instead of "(0.0分)".
            if (((UnoficialActivityData) activities.get(pos)).avg_score != 0) {
                holder.scoreText.setText("(" + ((UnoficialActivityData) activities.get(pos)).avg_score + "分)");
            }
            else {
                holder.scoreText.setText("(暂无评分)");
            }

            holder.countdownText.setVisibility(View.GONE);
            holder.timeHintText.setText("结束于 "
                    + Utils.getTime(((UnoficialActivityData) activities.get(pos)).start_time * 1000L));
            holder.timeText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else if (((UnoficialActivityData) activities.get(pos)).is_over == 0) {
            // The header is red when full_time is set and the user is not both a participant
            // (is_for_me 1) and a copier (is_copy 1); otherwise it is purple. For example,
            // full_time 0 always gives purple.
            if ((((UnoficialActivityData) activities.get(pos)).full_time != 0L)
                    && (
                    (((UnoficialActivityData) activities.get(pos)).is_for_me != 1)
                            || (((UnoficialActivityData) activities.get(pos)).is_copy != 1)))
                holder.backgroundLayout.setBackgroundResource(R.drawable.background_red);
            else {
                holder.backgroundLayout.setBackgroundResource(R.drawable.background_purple);
            }
            holder.screenshotText.setVisibility(View.GONE);
            holder.scoreBar.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.GONE);
            holder.countdownText.setVisibility(View.VISIBLE);
            holder.timeHintText.setText("开抢时间  "
                    + Utils.getTime(((UnoficialActivityData) activities.get(pos)).start_time * 1000L));
            holder.timeText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(((UnoficialActivityData) activities.get(pos)).ws_nick_name + "的红包活动 #"
                + ((UnoficialActivityData) activities.get(pos)).id);
        holder.totalMoneyDetailText.setText(((UnoficialActivityData) activities.get(pos)).total_money
                + "元 ");
        holder.hongbaoNumText.setText("分" + ((UnoficialActivityData) activities.get(pos)).hongbao_num
                + "份");
        // A screen_count of 0 blanks the text rather than showing "截图0张".
        if (((UnoficialActivityData) activities.get(pos)).screen_count == 0)
            holder.screenshotText.setText("");
        else {
            holder.screenshotText.setText("截图" + ((UnoficialActivityData) activities.get(pos)).screen_count
                    + "张");
        }
        // The colour is set on every bind, so a recycled row never keeps the red of an item that
        // was within the hour.
        if (Utils.isInOneHour(((UnoficialActivityData) activities.get(pos)).start_time * 1000L
                - System.currentTimeMillis()))
            holder.countdownText
                    .setTextColor(context.getResources().getColor(R.color.qq_red));
        else {
            holder.countdownText
                    .setTextColor(context.getResources().getColor(R.color.count_down_text_color));
        }
        // The countdown text is filled for every row, including finished ones where the view is
        // hidden.
        holder.countdownText.setText("距离开抢还剩 "
                + Utils.getTimerHour(((UnoficialActivityData) activities.get(pos)).start_time * 1000L
                - System.currentTimeMillis()));






        //预览功能
        if ((this.layoutType == 3) && (this.flag == 1))
            holder.previewLayout.setVisibility(View.VISIBLE);
        else {
            holder.previewLayout.setVisibility(View.GONE);
        }
        // New listeners carry the current position, so a recycled row's buttons act on the item it
        // now shows.
        holder.previewButton.setOnClickListener(new RedPaperPreviewClickListener(this, pos));


        //详情
        holder.detailButton.setOnClickListener(new RedPaperDetailClickListener(this, pos));

        return convertView;
    }
}

/*
 * Binds a list of TimingAppointmentData to rows that show a zero-padded HH:mm time, a weekday
 * string from SceneTimeUtils and an on/off switch. The switch writes straight back into the list
 * item. setRemoveEnable turns on an edit mode: each later getView slides the row's slide layout
 * right by a fixed 30dp offset and fades in the content layout, or reverses both when the mode is
 * off. Rows reuse their views through ViewHolder. A click on the content layout goes to
 * TimingAppointmentDeleteClickListener with this adapter and the row position.
 */
package com.aliyun.alink.page.home3.scene.timing.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentData;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentTimeDetail;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceIds3;
import unnamed.SceneTimeUtils;
import unnamed.TimingAppointmentDeleteClickListener;

public class TimingAppointmentListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored for outside use only; no binding here reads it.
     */
    public int channelId;

    /**
     * Held by reference, not copied, so changes made by the caller or by the switch listener show
     * on the next refresh.
     */
    List<TimingAppointmentData> mTimingAppointmentDataList;

    public TimingAppointmentListAdapter(Context context, List<TimingAppointmentData> timingAppointmentDataList,int channelId) {
        super();
        mContext = context;
        mTimingAppointmentDataList = timingAppointmentDataList;
        this.channelId = channelId;
        //偏移量，滑动区域的宽度，定死30dp
        offset = DisplayUtils.convertDp2Px(mContext,30);
    }

    private boolean removeEnable = false;
    /**
     * Pixel width of the hidden slide area, converted from 30dp by DisplayUtils in the
     * constructor.
     */
    private float offset;

    /**
     * Only stores the flag; rows change the next time getView runs, so the caller has to refresh
     * the list.
     */
    public void setRemoveEnable(boolean removeEnable) {
        this.removeEnable = removeEnable;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached for it.
        return mTimingAppointmentDataList==null?0:mTimingAppointmentDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTimingAppointmentDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across list changes.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflate and look up the views once per new row; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.timing_appointment_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentLayout = convertView
                    .findViewById(ResourceIds3.DrawableIds.timing_content_layout);

            viewHolder.weekText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.timing_week_text);
            viewHolder.timeText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.timing_time_text);

            viewHolder.switchButton = (SwitchButton) convertView.findViewById(ResourceIds3.DrawableIds.timing_switch_button);

            viewHolder.slideLayout = convertView
                    .findViewById(ResourceIds3.DrawableIds.timing_slide_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //编辑状态的判断。决定当前隐藏区域是否要显示
        if(removeEnable){
            //显示删除区域
           if(viewHolder.slideLayout.getX() == 0){
               // The x check starts the animation only for a row still at rest, so rebinding a row
               // that is already shifted does not replay it. The slide layout moves from 0 to
               // offset over 100ms, and the content layout fades in after a 50ms delay.
               ObjectAnimator animForContent = ObjectAnimator.ofFloat(viewHolder.slideLayout, "x", 0f, offset).setDuration(100);
               ObjectAnimator animForSlide = ObjectAnimator.ofFloat(viewHolder.contentLayout, "alpha", 0f, 1f).setDuration(100);
               animForSlide.setStartDelay(50);
               animForContent.start();
               animForSlide.start();
           }
        }else{
            // Only shifted rows are collapsed. The content fades out over 300ms while the slide
            // layout returns to 0 after a 100ms delay.
            if(viewHolder.slideLayout.getX() > 0){
                ObjectAnimator animForContent = ObjectAnimator.ofFloat(viewHolder.contentLayout, "alpha", 1f,0f).setDuration(300);
                ObjectAnimator animForSlide = ObjectAnimator.ofFloat(viewHolder.slideLayout, "x",  offset,0f).setDuration(300);
                animForSlide.setStartDelay(100);
                animForContent.start();
                animForSlide.start();
            }
        }

        //switchButton开关的显示
        viewHolder.switchButton.setOnCheckedChangeListener(null);
        // Setting the switch while the old listener is still attached would write a recycled row's
        // state into another item. Clearing the listener first keeps setChecked from firing it.
        viewHolder.switchButton.setChecked(mTimingAppointmentDataList.get(position).isOpen);
        viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is captured as final, so each bind installs a fresh listener for the
                // row it now shows.
                mTimingAppointmentDataList.get(position).isOpen = b;
            }
        });
        //显示时间、星期
        TimingAppointmentTimeDetail timeDetail = mTimingAppointmentDataList.get(position).timeDetail;
        // For example, hour "7" and minute "5" give "07:05".
        String timeString = getDisplayTimeString(timeDetail.getHour(), timeDetail.getMinute());
        viewHolder.timeText.setText(timeString);
        //星期显示
        String weekResult = SceneTimeUtils.getWeekStringFromList(timeDetail.getWeekList());
        viewHolder.weekText.setText(weekResult);

        //点击删除
        viewHolder.contentLayout.setOnClickListener(new TimingAppointmentDeleteClickListener(this, position));


        return convertView;
    }


    /**
     * 返回显示时间
     * @return 返回xx:xx格式
     */
    private String getDisplayTimeString(String hour,String minute){
        int hourInt = 0;
        int minInt = 0;
        // If the hour parses but the minute does not, the parsed hour is kept ("9","x" gives
        // "09:00"). If the hour fails, the minute is never parsed ("x","30" gives "00:00").
        try {
            hourInt = Integer.parseInt(hour);
            minInt = Integer.parseInt(minute);
        }catch (Exception e){

        }
        return String.format("%02d",hourInt) + ":" + String.format("%02d",minInt) ;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    class ViewHolder {
        TextView weekText;
        TextView timeText;
        SwitchButton switchButton;
        /**
         * 头上的布局，下面是删除区域
         */
        View contentLayout;
        /**
         * Its x position doubles as the row's edit state: 0 means collapsed, above 0 means the
         * delete area is shown.
         */
        View slideLayout;
    }

}

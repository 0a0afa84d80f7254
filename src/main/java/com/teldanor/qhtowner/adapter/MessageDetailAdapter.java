/*
 * ListView adapter that shows message records, one row per entry, with the time and content of
 * each. Rows are recycled: getView inflates the layout and binds a new ViewHolder only when it is
 * given no old view. It stores that holder in the view's tag and reads it back from the tag when
 * the view is reused.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.mode.JgMessageMode;
import com.teldanor.qhtowner.R;

import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<JgMessageMode> JgList;
    public MessageDetailAdapter( Context context,List<JgMessageMode> jgList) {
        this.context=context;
        this.JgList=jgList;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // A null list counts as empty, so with no data the other methods are never called.
        if (JgList != null && JgList.size() > 0) {
            return JgList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return JgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            // Inflating with a null parent means the row root's layout params are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.item_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JgMessageMode mode = JgList.get(position);
        viewHolder.setData(mode);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_item_message_time)
        TextView tvItemMessageTime;
        @BindView(R.id.tv_item_message_content)
        TextView tvItemMessageContent;

        /**
         * ButterKnife.bind looks up both views in the row, so the row layout must contain both
         * ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setData(JgMessageMode mode) {
            tvItemMessageTime.setText(mode.getCreateTime());
            // The content must not be null because startsWith is called on it; for example,
            // 亲爱的用户,订单已完成 is shown as 订单已完成.
            String content = mode.getMessageContent();
            // When the text starts with the greeting, its 6 characters are dropped.
            if (content.startsWith("亲爱的用户,")) {
                content = mode.getMessageContent().substring(6, mode.getMessageContent().length());
            }
            tvItemMessageContent.setText(content);
        }
    }
}

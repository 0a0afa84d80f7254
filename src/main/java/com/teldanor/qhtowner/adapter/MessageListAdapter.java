/*
 * Feeds a list of MessageMode items into a list adapter, inflating one row per item and reusing
 * rows that the list hands back for recycling. Each row keeps a ViewHolder in its tag, and getView
 * gives that holder the item at its position. A tap on the row or on its icon starts
 * MessageDetailActivity from the adapter's context.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.MessageDetailActivity;
import com.teldanor.qhtowner.mode.MessageMode;

import java.util.List;

/**
 * 类名：MessageListAdapter
 * 备注：list列表adapter
 */

public class MessageListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MessageMode> list;

    public MessageListAdapter(Context context, List<MessageMode> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is kept by reference, so the count and items follow
        // that same list object.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot, not an item, once the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row, so one is inflated and a new holder is put
        // in its tag. Otherwise the holder already stored in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_message_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MessageMode messageMode = list.get(i);
        // The holder only stores the item; none of the row's views are filled from it here.
        viewHolder.setData(messageMode);
        return view;
    }

    public class ViewHolder implements View.OnClickListener {
        @BindView(R.id.icon)
        RoundImageView icon;
        @BindView(R.id.imgDot)
        ImageView imgDot;
        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textOtherMsg)
        TextView textOtherMsg;
        private MessageMode messageMode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Both the row and the icon use this holder as their listener. A tap on the icon is
            // handled by the icon's own listener, so onClick sees either the icon id or the row's
            // id.
            view.setOnClickListener(this);
            icon.setOnClickListener(this);
        }

        public void setData(MessageMode messageMode) {
            this.messageMode = messageMode;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.icon:
                    context.startActivity(new Intent(context, MessageDetailActivity.class));
                    break;
                default:
                    Log.e("lxr", " 跳转。。。。。。");
                    context.startActivity(new Intent(context, MessageDetailActivity.class));
            }
        }
    }
}

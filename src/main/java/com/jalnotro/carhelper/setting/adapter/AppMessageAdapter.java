/*
 * Feeds a list of OwnMessage entries to a list view, one row per message showing its content with
 * markup tags removed and its creation time.
 */
package com.jalnotro.carhelper.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.OwnMessageResp;

import java.util.ArrayList;

public class AppMessageAdapter extends BaseAdapter {

    private ArrayList<OwnMessageResp.OwnMessage> messages;
    private Context context;

    public AppMessageAdapter(ArrayList<OwnMessageResp.OwnMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is then never asked for a row.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OwnMessageResp.OwnMessage message = messages.get(position);
        ViewHolder holder = new ViewHolder();
        // A new row inflates the layout and stores its holder in the tag; a recycled row reuses
        // that holder, so findViewById runs once per row view.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_own_message, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_item_own_msg_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_own_msg_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The lazy pattern removes each tag on its own, e.g. "<b>Hi</b> there" becomes "Hi there",
        // keeping the text between tags.
        holder.contentView.setText(message.getContent().replaceAll("<.*?>",""));
        holder.timeView.setText(message.getCreateTime());

        return convertView;
    }
}

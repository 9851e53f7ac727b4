/*
 * Holds the six text views of one offence row. They are looked up by id once, when the row is
 * created, so OffenceAdapter can refill them on each bind without searching the layout again.
 */
package com.jalnotro.carhelper.offence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnotro.carhelper.R;

public class OffenceViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView titleView;
    public TextView msgView;
    public TextView payView;
    public TextView statusView;
    public TextView scoreView;

    public OffenceViewHolder(View itemView) {
        super(itemView);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        msgView = (TextView) itemView.findViewById(R.id.tv_msg);
        payView = (TextView) itemView.findViewById(R.id.tv_offence_pay);
        scoreView = (TextView) itemView.findViewById(R.id.tv_offence_score);
    }
}

/*
 * Binds a list of OffenceInfo records into RecyclerView rows. inflateHolder builds each row from
 * item_offence and wraps it in an OffenceViewHolder, and fillHolder writes one record's time,
 * road, regulation, fine, points and handled status into that holder. The constructor keeps a
 * reference to the list it is given rather than a copy.
 */
package com.jalnotro.carhelper.offence.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.OffenceInfo;
import com.jalnotro.carhelper.util.TextFormatter;

import java.util.ArrayList;

public class OffenceAdapter extends RecyclerView.Adapter < OffenceViewHolder > {
    private Context context;
    private ArrayList < OffenceInfo > offences;

    public OffenceAdapter(Context ctx, ArrayList < OffenceInfo > data) {
        this.context = ctx;
        this.offences = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return offences == null ? 0 : offences.size();
    }

    @Override
    public OffenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OffenceViewHolder holder, int position) {
        fillHolder(holder, position);
    }

    /**
     * The fine and the points are each put into their string resource with the value coloured
     * orange. The status shows the handled label only when getHandled equals
     * OffenceInfo.HAVE_HANDLE; otherwise it shows the unhandled label.
     */
    public void fillHolder(OffenceViewHolder holder, int position) {
        OffenceInfo data = offences.get(position);
        SpannableStringBuilder formattedPay = TextFormatter.formatColoredResource(context, R.string.offence_pay, context.getResources().getColor(R.color.txt_orange), data.getFineAmount());
        SpannableStringBuilder formattedScore = TextFormatter.formatColoredResource(context, R.string.offence_score, context.getResources().getColor(R.color.txt_orange), data.getPorint());
        String statusMsg = "未处理";
        if (data.getHandled().equals(OffenceInfo.HAVE_HANDLE)) {
            statusMsg = "已处理";
        }
        holder.timeView.setText(data.getViolationTime());
        holder.statusView.setText(statusMsg);
        // The colour follows the label, green for handled and red for unhandled. It is set on
        // every bind, so a recycled row never keeps the previous record's colour.
        if ("已处理".equals(statusMsg)) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_status_green));
        } else if ("未处理" .equals(statusMsg)) {
            holder.statusView.setTextColor(Color.RED);
        }
        holder.titleView.setText(data.getViolationRoad());
        holder.msgView.setText(data.getRegulationName());
        holder.payView.setText(formattedPay);
        holder.scoreView.setText(formattedScore);
    }

    public OffenceViewHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while
        // passing parent still lets the layout's size params apply.
        View convertView = inflater.inflate(R.layout.item_offence, parent, false);
        return new OffenceViewHolder(convertView);
    }
}

package com.calvatia.androidnube.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Models.SFM.ChargePoint;
import com.calvatia.androidnube.R;

import java.util.List;

/**
 * Adapter for the charge point list. It is itself the click listener of every row and forwards
 * each click to the listener set with setOnClickListener.
 */
public class ChargePointAdapter extends RecyclerView.Adapter<ChargePointAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * List that stores the data in the adapter.
     */
    public List<ChargePoint> ChargePointList;

    /**
     * Listener object used to get the item touched.
     */
    private View.OnClickListener listener;


    /**
     * Creates a new instance in the adapter using the data passed through parameter.
     *
     * @param ChargePointList List that stores the data in the adapter.
     */
    public ChargePointAdapter(final List<ChargePoint> ChargePointList) {
        // The caller's list is kept by reference, not copied, so its later changes appear once the
        // adapter is notified.
        this.ChargePointList = ChargePointList;
    }


    /**
     * May be set after rows exist, because rows call onClick, which reads this field on every
     * click.
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Public void used to request the click of the item into the list.
     */
    @Override
    public void onClick(final View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_point_management, parent, false);
        // Every row sends clicks through this adapter, so one listener serves all rows and must
        // work out the item from the clicked view.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        final ChargePoint chargePoint = ChargePointList.get(position);
        holder.chargePointName.setText(chargePoint.getChargePointName());
        // Shown as "<pMode label> <value> %", so a value of 50 shows "... 50 %". The label comes
        // from the application context, not from the parent view.
        holder.pMode.setText(NBApplication.getAppContext().getResources().getString(R.string.pMode) + " " + chargePoint.getpMode() + " %");

        // The VIP icon and power line are shown only for VIP points, and hidden again when a row
        // that showed a VIP point is bound to another one. A power of 22 shows
        // "<power label> 22 kWh".
        if (chargePoint.isVip()) {
            holder.iconVip.setVisibility(View.VISIBLE );
            holder.power.setText(NBApplication.getAppContext().getResources().getString(R.string.power) + " " + chargePoint.getPower() + " kWh");
            holder.power.setVisibility(View.VISIBLE);

        } else {
            holder.iconVip.setVisibility(View.GONE);
            holder.power.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return ChargePointList.size();
    }


    /**
     * View Holder implementation that manages the views presented in the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Main text showed when the list is bound.
         */
        private TextView chargePointName;

        /**
         * Secondary text showed when the list is bound.
         */
        private TextView pMode;

        /**
         * Background of the view showed when we make a swipe to the item.
         */
        public CardView viewBackground;

        /**
         * View showed when we make a swipe to the item.
         */
        public CardView viewForeground;


        private TextView power;
        private TextView iconVip;


        /**
         * Creates a new instance of the ViewHolder and stores the reference of all the items in the
         * view.
         */
        private ViewHolder(@NonNull final View itemView) {
            super(itemView);
            chargePointName = itemView.findViewById(R.id.itemChargePointManagement_name);
            pMode = itemView.findViewById(R.id.itemChargePointManagement_type);
            power = itemView.findViewById(R.id.powerVip);
            iconVip = itemView.findViewById(R.id.imageVip);
            viewBackground = itemView.findViewById(R.id.itemChargePointManagement_viewBackground);
            viewForeground = itemView.findViewById(R.id.itemChargePointManagement_viewForeground);
        }
    }
}

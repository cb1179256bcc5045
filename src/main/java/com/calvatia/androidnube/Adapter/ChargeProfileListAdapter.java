/*
 * Binds charge profile roles into cards showing each role's name and its number of users. The
 * adapter is the click handler of every inflated row and forwards clicks to one listener set from
 * outside. The list is held by reference, and removeItem and restoreItem change it in place, so
 * the caller's list changes with it.
 */
package com.calvatia.androidnube.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;

import java.util.List;

public class ChargeProfileListAdapter extends RecyclerView.Adapter<ChargeProfileListAdapter.ViewHolder> implements View.OnClickListener {

   /**
    * Shared by reference with the caller, so any outside edit must be followed by a notify call
    * for the view to match.
    */
   public List<ChargeProfileRole> chargeProfileRoleList;
    private View.OnClickListener listener;

    public ChargeProfileListAdapter(final List<ChargeProfileRole> chargeProfileRoleList) {
        this.chargeProfileRoleList = chargeProfileRoleList;
    }

    /**
     * Clicks that arrive before setOnClickListener is called, or after it is given null, are
     * dropped.
     */
    public void onClick(final View v) {
        if (listener != null) listener.onClick(v);
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the item from the list first and then notifies that one removal, so only that row
     * animates out. A position outside the list makes List.remove throw.
     */
    public void removeItem(final int position) {
        chargeProfileRoleList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inverse of removeItem: restoreItem(item, 2) after removeItem(2) puts the row back where it
     * was. A position equal to the list size appends.
     */
    public void restoreItem(final ChargeProfileRole item, final int position) {
        chargeProfileRoleList.add(position, item);
        notifyItemInserted(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_profile_managament, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ChargeProfileRole chargeProfileRole = chargeProfileRoleList.get(position);
        holder.profileName.setText(chargeProfileRole.getName());
        // The user count is converted to a String because passing the int straight to setText
        // would be read as a string resource id.
        holder.profileType.setText(Integer.toString(chargeProfileRole.getNumberUsers()));
    }

    @Override
    public int getItemCount() {
        return chargeProfileRoleList.size();
    }


    /**
     * View Holder implementation that manages the views presented in the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Main text showed when the list is bound.
         */
        private TextView profileName;

        /**
         * Secondary text showed when the list is bound.
         */
        private TextView profileType;

        /**
         * Background of the view showed when we make a swipe to the item.
         */
        public CardView viewBackground;

        /**
         * View showed when we make a swipe to the item.
         */
        public CardView viewForeground;


        private ViewHolder(@NonNull final View itemView) {
            super(itemView);
            profileName = itemView.findViewById(R.id.itemChargeProfileManagement_name);
            profileType = itemView.findViewById(R.id.itemChargeProfileManagement_type);
            viewBackground = itemView.findViewById(R.id.itemChargeProfileManagement_viewBackground);
            viewForeground = itemView.findViewById(R.id.itemChargeProfileManagement_viewForeground);
        }


    }


}

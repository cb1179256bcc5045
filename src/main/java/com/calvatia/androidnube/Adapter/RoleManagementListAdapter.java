/*
 * Lists user roles and NFC cards for role management, with one layout choice for the whole adapter
 * fixed at construction. Clicks on any row go to one listener set from outside. removeItem and
 * restoreItem edit the shared list in place. Each bind resets the texts, the current-user flag and
 * the card colour, so a recycled row carries nothing over from its previous item.
 */
package com.calvatia.androidnube.Adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.UserRole;
import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;

import java.util.List;

public class RoleManagementListAdapter extends RecyclerView.Adapter<RoleManagementListAdapter.ViewHolder> implements View.OnClickListener {

    private View.OnClickListener listener;
    public List<UserRole> userRoles;
    /**
     * Applied to every position. A value of 1, also set by the one-argument constructor, inflates
     * item_role_managament, and any other value inflates item_user_role_management. Both layouts
     * are read through the same view ids in the ViewHolder.
     */
    private int type;
    private ViewHolder cellViewHolder = null;

    public RoleManagementListAdapter(final List<UserRole> userRoles, final int type) {
        this.userRoles = userRoles;
        this.type = type;
    }

    public RoleManagementListAdapter(final List<UserRole> userRoles) {
        this.userRoles = userRoles;
        this.type = 1;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position returns the same type, so one adapter never mixes the two layouts.
        return type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 1:
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_managament, parent, false);
                view.setOnClickListener(this);
                return new ViewHolder(view);
            default:
                final View viewCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_role_management, parent, false);
                viewCard.setOnClickListener(this);
                return new ViewHolder(viewCard);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final UserRole userRole = userRoles.get(position);
        // NFC card rows show only their UUID, in the role field. The name is cleared and the
        // current-user flag is false for them.
        if (userRole.isNfcCard()) {
            holder.userRole.setText(userRole.getUuid());
            holder.userName.setText("");
            holder.setCurrentUser(false);
            // Restores the colour captured when the holder was created, undoing a highlight left
            // by an earlier bind of the current user.
            holder.viewForeground.setCardBackgroundColor(holder.defaultForegroundColor);
        } else {
            holder.userName.setText(userRole.getNickName());
            // Administrator shows the admin label, and every other role shows the basic one.
            holder.userRole.setText(userRole.getRole() == UserRoleEnum.Administrator ? R.string.admin : R.string.basic);
            holder.setCurrentUser(userRole.isMyUser());

            // Only the current user's card gets the dark blue highlight.
            if (userRole.isMyUser())
                holder.viewForeground.setCardBackgroundColor(NBApplication.getAppContext().getColor(R.color.backgroundDarkBlueButton));
            else
                holder.viewForeground.setCardBackgroundColor(holder.defaultForegroundColor);
        }
    }

    @Override
    public int getItemCount() {
        return userRoles.size();
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        this.listener = listener;
    }

    public void onClick(final View v) {
        if (listener != null) listener.onClick(v);
    }

    /**
     * Removes the item from the list first and then notifies that single removal, so only that row
     * animates out.
     */
    public void removeItem(final int position) {
        userRoles.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Reinserting at the index passed to removeItem puts the row back in its old place.
     */
    public void restoreItem(final UserRole item, final int position) {
        userRoles.add(position, item);
        notifyItemInserted(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView userRole;
        /**
         * Set on every bind: true only for the signed-in user's row and always false for NFC card
         * rows.
         */
        private boolean isCurrentUser = false;
        private final ColorStateList defaultForegroundColor;

        public CardView viewForeground;
        public CardView viewBackground;


        private ViewHolder(@NonNull final View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.roleManagementItem_Name);
            userRole = itemView.findViewById(R.id.roleManagementItem_Role);
            viewForeground = itemView.findViewById(R.id.itemRoleManagement_viewForeground);
            viewBackground = itemView.findViewById(R.id.itemRoleManagement_viewBackground);
            // Read right after inflation, before any bind changes it, so it holds the layout's own
            // card colour.
            defaultForegroundColor = viewForeground.getCardBackgroundColor();

        }


        public boolean isCurrentUser() {
            return isCurrentUser;
        }

        public void setCurrentUser(final boolean currentUser) {
            isCurrentUser = currentUser;
        }
    }
}

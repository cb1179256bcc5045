/*
 * Binds one settings entry to a recycled row by showing its title and colouring the row's button.
 * The delete colour is used only when the title matches the delete-account string. The button's
 * first background is kept for each holder so rows rebound to other titles get it back.
 */
package com.calvatia.androidnube.UseCases.UserSettings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;

public class UserSettingsViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private View itemView;
    private final Drawable.ConstantState defaultButtonBackground;

    public UserSettingsViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.title = itemView.findViewById(R.id.userManagement_title);
        Drawable background = itemView.findViewById(R.id.userManagement_button).getBackground();
        // Keeps the constant state rather than the drawable so each rebinding can build its own
        // fresh copy; a button with no background stores null.
        this.defaultButtonBackground = background == null ? null : background.getConstantState();
    }

    public void bindData(@NonNull UserSettingsButtonModel buttonModel) {
        title.setText(buttonModel.getTitle());
        if (buttonModel.getTitle().equals(itemView.getResources().getString(R.string.global_delete_account))) {
            itemView.findViewById(R.id.userManagement_button).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorDeleteButton));
        } else {
            // Holders are reused, so without restoring here a row that once showed delete account
            // would keep the delete colour.
            itemView.findViewById(R.id.userManagement_button).setBackground(defaultButtonBackground == null ? null : defaultButtonBackground.newDrawable(itemView.getResources()));
        }
    }
}

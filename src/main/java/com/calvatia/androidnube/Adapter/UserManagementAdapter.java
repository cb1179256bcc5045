/*
 * Binds user settings button models into rows and hands each row's content to
 * UserSettingsViewHolder.bindData. The models are added to the adapter's own list at construction,
 * so later changes to the caller's list are not seen, and a null list gives an empty adapter.
 * Clicks on any row go to one listener set from outside.
 */
package com.calvatia.androidnube.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.UserSettings.UserSettingsButtonModel;
import com.calvatia.androidnube.UseCases.UserSettings.UserSettingsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserManagementAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<UserSettingsButtonModel> models = new ArrayList<>();
    private View.OnClickListener listener;

    public UserManagementAdapter(List<UserSettingsButtonModel> models) {
        if (models != null) this.models.addAll(models);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new UserSettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates UserSettingsViewHolder instances.
        UserSettingsViewHolder currencyViewHolder = (UserSettingsViewHolder) holder;
        currencyViewHolder.bindData(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource id doubles as the view type.
        return R.layout.item_user_managament;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


}

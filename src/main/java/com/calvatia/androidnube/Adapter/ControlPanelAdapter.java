/*
 * Shows control panel cells, each pairing a text with a drawable taken from the same index of two
 * parallel lists. Rows register no click handling here.
 */
package com.calvatia.androidnube.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;

import java.util.ArrayList;

public class ControlPanelAdapter extends RecyclerView.Adapter<ControlPanelAdapter.ViewHolder> {

    /**
     * Item i uses entry i of both lists. The count comes from panelsTexts alone, so panelsImages
     * must hold at least as many entries or binding throws on the missing index.
     */
    private ArrayList<String> panelsTexts;
    private ArrayList<Drawable> panelsImages;

    public ControlPanelAdapter(final ArrayList<String> panelsTexts, final ArrayList<Drawable> panelsImages) {
        this.panelsTexts = panelsTexts;
        this.panelsImages = panelsImages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_control_panel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.panelText.setText(panelsTexts.get(position));
        holder.panelImage.setImageDrawable(panelsImages.get(position));
    }

    @Override
    public int getItemCount() {
        // Only the texts list decides how many cells appear.
        return panelsTexts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView panelText;
        private ImageView panelImage;

        private ViewHolder(@NonNull final View itemView) {
            super(itemView);
            panelText = itemView.findViewById(R.id.cellControlPanel_paneText);
            panelImage = itemView.findViewById(R.id.cellControlPanel_panelImage);
        }
    }
}

/*
 * Handles a click on a row of a StatusAdapter. It reads the row's item from the holder's current
 * adapter position and forwards that item's click URL to the adapter's MarkerListener. It then
 * marks the row as selected and refreshes the adapter. Any exception raised along the way is
 * logged and swallowed.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.interfaces.MarkerListener;

import android.util.Log;
import android.view.View;

final class ProductImageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view){
            try {
                MarkerListener listener;
                // The position is read when the click happens rather than when the row is bound.
                // The URL is forwarded only when both the URL and the listener are non-null.
                if (this.adapter.getItems().get(this.holder.getAdapterPosition())
                        .getClickUrl() != null && (listener = this.adapter.getListener()) != null) {
                    listener
                            .onUrlClick(this.adapter.getItems().get(this.holder.getAdapterPosition()).getClickUrl());
                }
                // Selection is updated even when no URL was forwarded; notifyDataSetChanged then
                // rebinds every row, not just the clicked one.
                this.adapter.setSelectedPosition(this.holder.getAdapterPosition());
                this.adapter.notifyDataSetChanged();
            }catch (Exception e) {Log.e("ProductImageClick", "Could not handle item click", e);}
    }

    ProductImageClickListener(StatusAdapter statusAdapter, StatusAdapter.StatusViewHolder statusViewHolder) {
        this.adapter = statusAdapter;
        this.holder = statusViewHolder;
    }

    final StatusAdapter adapter;
    final StatusAdapter.StatusViewHolder holder;
}

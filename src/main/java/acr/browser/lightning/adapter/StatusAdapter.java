/*
 * Binds each status's name, in Hindi when that language is chosen and a Hindi name exists, and
 * marks the row at selectedPosition as selected. Each bind gives the row a new
 * ProductImageClickListener that holds this adapter and the holder.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.interfaces.MarkerListener;
import acr.browser.lightning.model.UserStatusHeaderDTO;
import acr.browser.lightning.utils.LocalDB;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The horizontal strip of statuses above a tab's feed. Tapping one marks it selected and tells
 * the listener its clickUrl (ProductImageClickListener).
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    private final Context context;
    private final List<UserStatusHeaderDTO> items;
    private final MarkerListener listener;
    /**
     * -1 means no row is selected, so no row gets the selected state.
     */
    private int selectedPosition = -1;

    public StatusAdapter(Context context, List<UserStatusHeaderDTO> items, MarkerListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public List<UserStatusHeaderDTO> getItems() {
        return items;
    }

    public MarkerListener getListener() {
        return listener;
    }

    /**
     * Only stores the index. Rows change their selected state only when they are bound again, so
     * the caller has to notify the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_user_status, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        UserStatusHeaderDTO status = items.get(position);
        // Hindi readers see the Hindi name, like the tag headers.
        boolean hindi = LocalDB.getInstance().getLanguage(context).getLanguage_code().equalsIgnoreCase("hi");
        // A missing Hindi name falls back to the default name rather than showing empty text.
        holder.nameText.setText(hindi && status.getNameHi() != null ? status.getNameHi() : status.getName());
        // Drives the row's selected drawable state; rows are reused, so the flag has to be reset
        // for unselected positions too.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new ProductImageClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        StatusViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_status_name);
        }
    }
}

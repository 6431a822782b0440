/*
 * Shows a selectable list of languages in a RecyclerView, highlighting the row at selectedPosition
 * with a green one-sided background and a tick icon. Each bound row gets its own click listener.
 * If a LanguageSelectListener was supplied, the tap is reported to it and the adapter leaves its
 * own selection alone. Otherwise the adapter moves selectedPosition to the tapped row and rebinds
 * every row, so the old highlight clears.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.model.Language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList<Language> languages;
    private LanguageSelectListener selectListener;
    /**
     * Public so that callers using a LanguageSelectListener can set the highlighted row
     * themselves. It starts at the first row.
     */
    public int selectedPosition = 0;

    public LanguageAdapter(Context context, ArrayList<Language> languages, LanguageSelectListener selectListener) {
        this.context = context;
        this.languages = languages;
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

        viewHolder.languageText.setText(languages.get(position).getLanguage());

        // Both branches set the background, icon and text color, so a recycled holder drops the
        // highlight of whatever row it showed before.
        if (selectedPosition == position) {
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.rounded_green_one_sided));
            viewHolder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_outline));
            viewHolder.languageText.setTextColor(context.getResources().getColor(R.color.color_black));
        } else {
            viewHolder.container.setBackground(null);
            viewHolder.checkIcon.setImageDrawable(null);
            viewHolder.languageText.setTextColor(context.getResources().getColor(R.color.color_black));
        }

        viewHolder.container.setOnClickListener(view -> {
            if (selectListener != null) {
                // The position is read when the tap happens, so it can differ from the bound
                // position if items moved. RecyclerView returns NO_POSITION (-1) when the holder
                // is no longer bound.
                selectListener.onLanguageSelected(viewHolder.getAdapterPosition());
            } else {
                // Uses the position captured at bind time. A full refresh is needed because both
                // the previously selected row and the new one must be redrawn.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_item_select_language, parent, false);
        LanguageViewHolder viewHolder = new LanguageViewHolder(view);

        return viewHolder;
    }


    static class LanguageViewHolder extends RecyclerView.ViewHolder {

        TextView languageText;
        ImageView checkIcon;
        RelativeLayout container;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            languageText = itemView.findViewById(R.id.tv_language);
            checkIcon = itemView.findViewById(R.id.iv_check);
            container = itemView.findViewById(R.id.parent_layout);

        }
    }

    /**
     * Receives the index of the tapped row. When set, the adapter does not move the highlight
     * itself.
     */
    public interface LanguageSelectListener {
        void onLanguageSelected(int selected);
    }
}

/*
 * Renders option strings with a checkbox each, in one of three modes fixed at construction. Modes
 * 1 and 5 check the row whose text matches selectedValue, while mode 2 checks the row whose index
 * equals it. Each mode attaches a different click listener, all of which read items and listener
 * from this adapter and call TabListener. SelectClickListener is used for mode 1,
 * ToggleClickListener for mode 2 and RemoveClickListener for mode 5.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.interfaces.TabListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so the click listeners can read item text. The constructor replaces this
     * initial empty list with the caller's list.
     */
    ArrayList<String> items = new ArrayList<>();
    private Context context;
    private int mode;
    /**
     * Its meaning depends on the mode: in modes 1 and 5 it is a value compared with item text, and
     * in mode 2 it is a row index.
     */
    private int selectedValue = 0;
    TabListener listener;


    public OptionAdapter(Context context, ArrayList<String> items, int selected, int mode, TabListener listener) {
        this.context = context;
        this.items = items;
        this.selectedValue = selected;
        this.mode = mode;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OptionViewHolder viewHolder = (OptionViewHolder) holder;

        // Any mode other than 1, 2 or 5 sets no text, check state or click listener on the row.
        switch (mode) {
            case 1:
                viewHolder.titleText.setText(items.get(position));
                // Compares the decimal form of the number with the item text, ignoring case. For
                // example, a selectedValue of 18 checks the row whose text is "18".
                viewHolder.checkBox.setChecked((String.valueOf(selectedValue).equalsIgnoreCase(items.get(position))));
                viewHolder.parentLayout.setOnClickListener(new SelectClickListener(this, position));
                break;
            case 2:
                viewHolder.titleText.setText(items.get(position));
                // Here the checkbox follows the row index. For example, a selectedValue of 0
                // checks only the first row.
                viewHolder.checkBox.setChecked(selectedValue == position);
                viewHolder.parentLayout.setOnClickListener(new ToggleClickListener(this, position));

                break;
            case 5:
                viewHolder.titleText.setText(items.get(position));
                viewHolder.checkBox.setChecked((String.valueOf(selectedValue).equalsIgnoreCase(items.get(position))));
                viewHolder.parentLayout.setOnClickListener(new RemoveClickListener(this, position));

                break;

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three modes share this one row layout.
        View view = LayoutInflater.from(context).inflate(R.layout.single_row_select_dob, parent, false);
        OptionViewHolder viewHolder = new OptionViewHolder(view);

        return viewHolder;
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        CheckBox checkBox;
        ViewGroup parentLayout;


        public OptionViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.checkbox);
            parentLayout = itemView.findViewById(R.id.parent_layout);

        }
    }
}

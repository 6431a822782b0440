/*
 * Backs a list of occupations through ArrayAdapter, showing each Occupation's name in the
 * row_region layout. getView recycles row views by keeping an OccupationViewHolder in each view's
 * tag. This means the name and code views are found once per inflated row and reused on later
 * binds.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.model.Occupation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class OccupationAdapter extends ArrayAdapter<Occupation> {

    /**
     * This is the same list given to the superclass. getCount reads its size, so the caller's
     * changes to it show after notifyDataSetChanged.
     */
    private List<Occupation> occupations;
    private LayoutInflater inflater;

    public OccupationAdapter(final Context context, final List<Occupation> list) {
        super(context, R.layout.row_region, list);
        this.occupations = list;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return occupations.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OccupationViewHolder holder = null;

        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row's root are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.row_region, null);
            holder = new OccupationViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every view inflated above gets a holder in its tag, so a recycled view always has
            // one to read back.
            holder = (OccupationViewHolder) convertView.getTag();
        }

        holder.bind(getItem(position));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    private class OccupationViewHolder {
        private TextView nameView;
        private TextView codeView;

        OccupationViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.textView);
            codeView = (TextView) view.findViewById(R.id.textViewCode);
        }

        public void bind(Occupation occupation) {
            nameView.setText(occupation.getName());
            // The code view is emptied on each bind, so a recycled row cannot keep stale text in
            // it.
            codeView.setText("");
        }
    }
}

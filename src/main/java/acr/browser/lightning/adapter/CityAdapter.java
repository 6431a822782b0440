/*
 * Backs a list of cities through ArrayAdapter, showing each CityModel's name in a row_region
 * layout. getView recycles row views by storing a CityViewHolder in each view's tag. Because of
 * this, the two text views are looked up once per inflated row rather than on every bind.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.model.CityModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CityAdapter extends ArrayAdapter<CityModel> {

    /**
     * This is the same list given to the superclass. getCount reads its size directly, so
     * additions or removals by the caller show after notifyDataSetChanged.
     */
    private List<CityModel> cities;
    private LayoutInflater inflater;

    public CityAdapter(final Context context, final List<CityModel> cities) {
        super(context, R.layout.row_region, cities);
        this.cities = cities;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent, so the row root's layout params are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.row_region, null);
            holder = new CityViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries a holder, because every newly inflated view has one
            // set in its tag just above.
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.bind(getItem(position));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    private class CityViewHolder {
        private TextView nameView;
        private TextView codeView;

        CityViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.textView);
            codeView = (TextView) view.findViewById(R.id.textViewCode);
        }

        public void bind(CityModel type) {
            nameView.setText(type.getName());
            // The code view is cleared on every bind, so a recycled row does not keep text from
            // the row it showed before.
            codeView.setText("");
        }
    }
}

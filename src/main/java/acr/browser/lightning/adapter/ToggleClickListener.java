/*
 * On tap, passes the bound row index itself, not the item text, to the adapter's TabListener
 * through onTabRemoved.
 */
package acr.browser.lightning.adapter;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final OptionAdapter adapter;
    final int position;

    ToggleClickListener(final OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onTabRemoved(position);
    }
}

/*
 * On tap, parses the bound row's item text as an int and passes it to the adapter's TabListener
 * through onTabSwitched. Text that is not numeric throws NumberFormatException.
 */
package acr.browser.lightning.adapter;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

    final OptionAdapter adapter;
    final int position;

    RemoveClickListener(final OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        int id = Integer.parseInt(adapter.items.get(position));
        adapter.listener.onTabSwitched(id);
    }
}

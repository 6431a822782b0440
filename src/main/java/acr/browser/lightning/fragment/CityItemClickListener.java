/*
 * Handles a tap on a city row by storing the matching entry from the fragment's cityList as
 * selectedCity, showing its name in tvCity and closing the fragment's dialog.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.model.CityModel;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final EditProfileFragment profileFragment;

    CityItemClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of the list is ignored, so the selection and the dialog stay as
        // they are.
        if (profileFragment.cityList.size() > position) {
            profileFragment.selectedCity = (CityModel) profileFragment.cityList.get(position);
            profileFragment.tvCity.setText(profileFragment.selectedCity.getName());
            profileFragment.dialog.dismiss();
        }
    }
}

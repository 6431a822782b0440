package acr.browser.lightning.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the cities again each time the text of the city search field changes.
 */
class CitySearchWatcher implements TextWatcher {
    final EditProfileFragment profileFragment;

    CitySearchWatcher(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        profileFragment.loadCities(s.toString());
    }
}

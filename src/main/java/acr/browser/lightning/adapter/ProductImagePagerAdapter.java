/*
 * A single-page FragmentStatePagerAdapter. Each getItem call builds a fresh ProductImageAdFragment
 * whose arguments carry the mediaDto string. Because getItemPosition always returns POSITION_NONE,
 * a notifyDataSetChanged makes the pager drop and recreate that fragment.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.fragment.ProductImageAdFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ProductImagePagerAdapter extends FragmentStatePagerAdapter {


    private String mediaDto;

    public ProductImagePagerAdapter(FragmentManager fm, String mediaDto) {
        super(fm);
        this.mediaDto = mediaDto;
    }


    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();

        // The fragment must read this value back with the same "ITEM_MEDIA_DTO" key.
        bundle.putSerializable("ITEM_MEDIA_DTO", mediaDto);
        Fragment productAdFragment = new ProductImageAdFragment();

        productAdFragment.setArguments(bundle);

        return productAdFragment;
    }

    @Override
    public int getCount() {
       // With a fixed count of one, getItem ignores its index and always returns an equivalent
       // fragment.
       return 1;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}

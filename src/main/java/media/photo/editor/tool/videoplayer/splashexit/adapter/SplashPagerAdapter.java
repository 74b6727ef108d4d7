/*
 * Feeds a ViewPager two fragment types: HotAppsFragment at position 0 and TopAppsFragment at
 * position 1. Any other position gets null. The page count comes from the size of the fragments
 * list passed in, not from what getItem can build. The titles array is stored alongside that list.
 */
package media.photo.editor.tool.videoplayer.splashexit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.splashexit.fragment.HotAppsFragment;
import media.photo.editor.tool.videoplayer.splashexit.fragment.TopAppsFragment;

public class SplashPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Defaults that the constructor always overwrites with the caller's array.
     */
    private String[] titles = {"FEATURED", "TOP"};

    public SplashPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * A new fragment is built for each requested position; the fragments list only sets the count
     * in getCount().
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                return new HotAppsFragment();

            case 1:
                return new TopAppsFragment();

        }
        // Reached only for positions other than 0 and 1, and returns null.
        return fragment;
    }

    @Override
    public int getCount() {
        // With a list of two, positions 0 and 1 cover both fragment types.
        return this.fragments.size();
    }

}

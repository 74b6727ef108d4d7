package media.photo.editor.tool.videoplayer.splashexit.adapter;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.splashexit.fragment.FeaturedFragment;
import media.photo.editor.tool.videoplayer.splashexit.fragment.TopFragment;

public class SplashPagerAdapter extends r {

    private ArrayList<i> fragments = new ArrayList<>();
    /**
     * These defaults are replaced by the constructor argument.
     */
    private String[] titles = {"FEATURED", "TOP"};

    public SplashPagerAdapter(n fm, ArrayList<i> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * A new fragment is built for each requested position; the fragments list only sets the count
     * in b().
     */
    @Override
    public i a(int position) {
        i fragment = null;
        switch (position) {
            case 0:
                return new FeaturedFragment();

            case 1:
                return new TopFragment();

        }
        return fragment;
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

}

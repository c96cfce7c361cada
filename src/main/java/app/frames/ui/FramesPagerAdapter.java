/*
 * Serves a caller-built list of fragments to a ViewPager, one page per entry. The list is a public
 * field assigned after construction, and until it is set the adapter reports zero pages.
 */
package app.frames.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FramesPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FramesPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    // number of pages
    @Override
    public int getCount() {
        if(fragments == null ) return 0;
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

package app.frames.ui;

import androidx.fragment.app.Fragment;

import e.n.a.i_2;

import java.util.List;

public class FramesPagerAdapter extends e.n.a.p {
    public List<Fragment> fragments;

    public FramesPagerAdapter(i_2 fm) {
        super(fm);
    }
    // number of pages
    @Override
    public int a() {
        if(fragments == null ) return 0;
        return fragments.size();
    }
}

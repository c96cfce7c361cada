/*
 * Launcher activity that hands all its home-screen setup to a HomeActivity built around itself. It
 * keeps the real saved state for that setup while giving super none.
 */
package com.msc.newpiceditorrepo.ui.home;

import android.os.Bundle;

import app.frames.ui.HomeActivity;
import app.frames.ui.PhotoBaseActivity;

/**
 * The launcher: HomeActivity builds the home screen inside it.
 */
public class StartHomeActivity extends PhotoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment restore: the pager pages get their fields from setupHome, not from saved state.
        super.onCreate(null);
        setupHome(savedInstanceState);
    }

    public void setupHome(Bundle savedInstanceState) {
        // A new HomeActivity is built on every call, so each onCreate, including one after a
        // recreate, wires the home screen from scratch.
        new HomeActivity(this).setupHome(savedInstanceState);
    }
}

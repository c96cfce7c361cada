package com.msc.newpiceditorrepo.ui;

import app.frames.ui.PhotoBaseActivity;

/**
 * Lists the device's photos; a tap opens the editor.
 */
public class AlbumActivity extends PhotoBaseActivity {
}

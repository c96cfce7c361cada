package com.msc.newpiceditorrepo.ui.edit;

import app.frames.ui.PhotoBaseActivity;

/**
 * Shows the photo at the path it is given.
 */
public class EditActivity extends PhotoBaseActivity {
}

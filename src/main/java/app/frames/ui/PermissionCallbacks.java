/*
 * Links a runtime permission request to the action it should resume once granted. A requester
 * stores a GrantableRequest in the pendingCallback slot whose number equals the code it gives
 * ActivityCompat.requestPermissions: 8 for the gallery and 10 for the camera in the shown callers.
 * PhotoBaseActivity.onRequestPermissionsResult then calls grant on that slot when permission was
 * given, and clears it either way. The slots are static, so a parked request outlives the activity
 * instance that made it, and a second request on the same code replaces the first.
 */
package app.frames.ui;

import android.Manifest;
import android.app.Activity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

public final class PermissionCallbacks {

    /**
     * Checked before opening the image chooser and requested as one group under code 8.
     */
    public static final String[] galleryPermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Checked before starting the camera and requested under code 10.
     */
    public static final String[] cameraPermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    // pending request per permission request code (1..10)
    public static GrantableRequest pendingCallback1, pendingCallback2, pendingCallback3, pendingCallback4
            , pendingCallback5, pendingCallback6, pendingCallback7, pendingCallback8, pendingCallback9, pendingCallback10;

    /**
     * Resumes the gallery pick after a grant. The PhotoBaseActivity is held weakly, so grant does
     * nothing once that reference is cleared, while activity is the one passed on to start the
     * chooser and receive its result.
     */
    public static final class GalleryRetryCallback implements GrantableRequest {
        public final WeakReference<PhotoBaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public GalleryRetryCallback(PhotoBaseActivity activity, int requestCode, Activity activity2) {
            this.activityRef = new WeakReference<PhotoBaseActivity>(activity);
            this.requestCode = requestCode;
            this.activity = activity2;
        }

        // No rationale is shown, so nothing calls proceed or cancel.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PhotoBaseActivity act = activityRef.get();
            if (act == null) return;
            act.pickFromGallery(requestCode, activity);
        }
    }

    /**
     * Same shape as GalleryRetryCallback, but grant resumes captureImage, so the photo returns to
     * onActivityResult under the stored request code.
     */
    public static final class CameraRetryCallback implements GrantableRequest {
        public final WeakReference<PhotoBaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public CameraRetryCallback(PhotoBaseActivity activity, int requestCode, Activity activity2) {
            this.activityRef = new WeakReference<PhotoBaseActivity>(activity);
            this.requestCode = requestCode;
            this.activity = activity2;
        }

        // No rationale is shown, so nothing calls proceed or cancel.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PhotoBaseActivity act = activityRef.get();
            if (act == null) return;
            act.captureImage(requestCode, activity);
        }
    }
}

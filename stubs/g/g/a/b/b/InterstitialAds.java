// Stand-in for the interstitial-ad gate: shows no ad and runs the action at once.
package g.g.a.b.b;

import android.app.Activity;

public class InterstitialAds {
    public static void showThen(Activity activity, Runnable action) {
        action.run();
    }
}

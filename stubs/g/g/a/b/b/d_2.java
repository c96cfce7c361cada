// Stand-in for the interstitial-ad gate: shows no ad and runs the action at once.
package g.g.a.b.b;

import android.app.Activity;

public class d_2 {
    public static void a(Activity activity, Runnable action) {
        action.run();
    }
}

// Stand-in for appcompat-v7's ActionBarActivity, which no registry reached here serves.
// The activities call only members that android.app.Activity has, so this is all of it.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike appcompat's, it adds nothing: no support action bar.
 */
public class ActionBarActivity extends Activity {
}

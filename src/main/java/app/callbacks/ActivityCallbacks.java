/*
 * Declares two activity hooks: receiving an attached child fragment and registering a
 * configuration-change listener.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

public interface ActivityCallbacks {

     void onAttachFragment(Fragment childFragment);

     void onConfigurationChanged(Consumer<Configuration> listener);
}

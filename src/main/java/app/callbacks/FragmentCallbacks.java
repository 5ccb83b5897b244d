/*
 * Declares paired notifications for when a fragment becomes attached to, and later detached from,
 * its host.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentCallbacks {

    void onFragmentAttached(Fragment fragment);

    void onFragmentDetached(Fragment fragment);

}

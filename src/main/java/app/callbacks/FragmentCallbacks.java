package app.callbacks;

import androidx.fragment.app.f0_2;

public interface FragmentCallbacks {

    /**
     * Called when a fragment is attached.
     */
    void onFragmentAttached(f0_2 fragment);

    /**
     * Called when a fragment is detached.
     */
    void onFragmentDetached(f0_2 fragment);

}

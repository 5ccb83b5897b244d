package app.callbacks;

import android.content.res.Configuration;

import androidx.fragment.app.e0_2;

import listeners.ValueListener;

public interface ActivityCallbacks {

     /**
      * Called when a child fragment is attached.
      */
     void onAttachFragment(e0_2 childFragment);

     void onConfigurationChanged(ValueListener<Configuration> listener);
}

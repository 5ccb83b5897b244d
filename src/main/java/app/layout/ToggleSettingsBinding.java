/*
 * Exposes the sound and hint toggle buttons and the vibration switch of a settings layout. The
 * constructor also receives the row layouts and texts, but fields are declared only for these
 * three controls.
 */
package app.layout;

import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToggleSettingsBinding {

    public final ToggleButton soundToggle;

    public final SwitchCompat vibrationSwitch;
    public final ToggleButton hintToggle;

    public ToggleSettingsBinding(ConstraintLayout rootView, ToggleButton soundToggle, SwitchCompat vibrationSwitch,
                                 ConstraintLayout firstRow, ConstraintLayout vibrationRow, ConstraintLayout secondRow,
                                 AppCompatTextView vibrationText, AppCompatTextView soundText, ToggleButton hintToggle) {
        this.soundToggle = soundToggle;
        this.vibrationSwitch = vibrationSwitch;
        this.hintToggle = hintToggle;
    }
}

/*
 * Holds a button and two SwitchCompat toggles passed in by the caller; the switchHap argument
 * becomes switchA.
 */
package app.layout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

public final class SwitchBinding {
  public SwitchBinding(AppCompatButton button, SwitchCompat switchHap, SwitchCompat switchB) {
    this.button = button;
    switchA = switchHap;
    this.switchB = switchB;
  }

  public final AppCompatButton button;
  public final SwitchCompat switchA;
  public final SwitchCompat switchB;
}

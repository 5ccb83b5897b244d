/*
 * Mutable state for a board's animated messages. It holds the message offset, scale, fade, text
 * and size, the combo counters and flags, and the combo label's text, position, cell and frame
 * progress.
 */
package app.graphics;

public final class ComboSettings {
    public float offsetY;
    public float scale;
    public float fadeAlpha;
    public String messageText = "message";
    public float textSize = 10f;

    public final UniqueRandomPicker picker = new UniqueRandomPicker();
    public final int comboThreshold = 5;
    public int comboCount;
    public int bestCombo;
    public int comboStreak;
    /**
     * The placeholder texts here stay until other code assigns real ones.
     */
    public String comboMessage = "combo Message";
    public final float maxTextSize = 15f;
    public boolean isActive;
    public boolean isComboActive;

    // The board's rising praise message and its combo label ("x5" over the chain's last cell).
    public String message = "";
    public float messageY;
    public float messageTextSize = 10f;
    public int messageFrame;
    public boolean isFading;
    public boolean showCombo;
    public String comboText = "";
    public float comboX;
    public float comboFrame;
    /**
     * A fixed frame count that is kept beside the float comboFrame counter.
     */
    public final float comboMaxFrames = 30f;
    public int comboRow;
    public int comboColumn;
    /**
     * This is an alias of picker, so both names read and change one picked history.
     */
    public final UniqueRandomPicker randomPicker = picker;
}

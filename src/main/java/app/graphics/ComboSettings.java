package app.graphics;

/**
 * Per-view combo display state. Only picker and the thresholds are final.
 */
public final class ComboSettings {
    public float offsetY;
    public float scale;
    public float fadeAlpha;
    public String messageText = "message";
    public float textSize = 10f;

    /**
     * Each settings object owns its own pick history.
     */
    public final UniqueRandomPicker picker = new UniqueRandomPicker();
    public final int comboThreshold = 5;
    public int comboCount;
    public int bestCombo;
    public int comboStreak;
    public String comboMessage = "combo Message";
    public final float maxTextSize = 15f;
    public boolean isActive;
    public boolean isComboActive;
}

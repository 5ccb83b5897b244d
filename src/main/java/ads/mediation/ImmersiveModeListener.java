package ads.mediation;

/**
 * This interface can be implemented to get notified of the immersive mode setting.
 */
public interface ImmersiveModeListener {

    /**
     * Receives the new setting: true when immersive mode is enabled, false otherwise.
     */
    void onImmersiveModeUpdated(boolean immersiveModeEnabled);

}

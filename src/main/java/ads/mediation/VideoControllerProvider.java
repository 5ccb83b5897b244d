package ads.mediation;

import ads.client.k1_2;

/**
 * Provides a video controller.
 */
public interface VideoControllerProvider {

    /**
     * Gets the video controller.
     *
     * @return the video controller
     */
    k1_2 getVideoController();

}

package ads.mediation;

import ads.client.VideoController;

/**
 * Provides a video controller.
 */
public interface VideoControllerProvider {

    /**
     * Gets the video controller.
     *
     * @return the video controller
     */
    VideoController getVideoController();

}

package ads.mediation;

/**
 * Legacy mediation callbacks.
 */
@Deprecated
public interface LegacyMediationCallbacks extends MediationCallbacks {}

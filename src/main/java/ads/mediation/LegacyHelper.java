/*
 * Declares an empty, final and deprecated class with no members.
 */
package ads.mediation;

@Deprecated
public final class LegacyHelper {}

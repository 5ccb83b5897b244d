/*
 * Holds two raw lists: FlagBase's constructor adds every flag to pendingFlags, and
 * registerExperimentIdFlag adds to registeredFlags.
 */
package ads.internal;

import java.util.ArrayList;

public final class FlagRegistry {
  public final ArrayList pendingFlags;
  public final ArrayList registeredFlags;


  public FlagRegistry() {
    this.pendingFlags = new ArrayList();
    this.registeredFlags = new ArrayList();
    new ArrayList();
  }
}

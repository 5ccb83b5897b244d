// Stands in for the Mobile Ads logger's split iterator type (not served).
package ads.internal;

import java.util.Iterator;

public abstract class ChunkIterator implements Iterator<String> {
}

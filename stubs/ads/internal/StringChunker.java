// Stands in for the Mobile Ads logger's splitter (not served): it splits by its strategy.
package ads.internal;

import util.ViewListUtils;

public final class StringChunker {
    public final ViewListUtils strategy;

    public StringChunker(ViewListUtils strategy) {
        this.strategy = strategy;
    }
}

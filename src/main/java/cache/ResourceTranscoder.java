/*
 * A resource encoder that also picks a Glide encode strategy from options.
 */
package cache;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<T> extends ResourceEncoder<Resource<T>> {
    EncodeStrategy transcode(Options options);
}

package cache;

import engine.Resource;

/**
 * Also encodes resources; transcode produces a ResultFragment from options alone.
 */
public interface ResourceTranscoder<T> extends ResourceEncoder<Resource<T>> {
    ResultFragment transcode(Options options);
}

/*
 * Declares a Glide cache key that maps a resource to a new one sized to a target width and height.
 */
package cache;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

public interface BitmapTransformation<T> extends Key {

    Resource<T> transform(
            GlideContext context,
            Resource<T> resource,
            int width,
            int height);
}

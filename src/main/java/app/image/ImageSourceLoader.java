/*
 * Groups a ContentResolver, a list of Glide ImageHeaderParsers, a DecodeHelper and a Glide
 * BitmapPool in final fields. The constructor sets them once, and the class defines no methods of
 * its own.
 */
package app.image;

import app.flow.ViewFinder;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ImageSourceLoader {
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;
    public final DecodeHelper decodeHelper;
    public final BitmapPool bitmapPool;

    static {
        new ViewFinder(0);
    }

    public ImageSourceLoader(List<ImageHeaderParser> parsers, DecodeHelper decodeHelper, BitmapPool bitmapPool, ContentResolver resolver) {
        this.decodeHelper = decodeHelper;
        this.bitmapPool = bitmapPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}

package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.FileOutputStream;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Redraws a loaded bitmap onto a fresh width by height canvas and saves it as WebP under the app
 * cache directory.
 */
public final class BitmapCacheWriter implements RequestListener<Bitmap> {
  public final int width;
  public final int height;
  public final CacheHolder holder;
  public final String directory;
  public final String fileName;
  public final Function0<Unit> listener;

  public BitmapCacheWriter(
      int width, int height, CacheHolder holder, String directory, String fileName, Function0<Unit> listener) {
    this.width = width;
    this.height = height;
    this.holder = holder;
    this.directory = directory;
    this.fileName = fileName;
    this.listener = listener;
  }

  @Override
  public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    try {
      Bitmap bitmap = (Bitmap) resource;

      // Create a new, blank bitmap
      Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

      // Identity matrix: the original bitmap is drawn unscaled
      Matrix matrix = new Matrix();

      // Create a canvas with the new bitmap
      Canvas canvas = new Canvas(newBitmap);

      // Clear the canvas
      canvas.drawColor(Color.TRANSPARENT);

      // Draw the original bitmap onto the canvas
      canvas.drawBitmap(bitmap, matrix, null);

      // The subdirectory is created on demand; mkdirs returns false when it already exists, which
      // is ignored.
      File imagePath = new File(holder.context.getCacheDir(), directory);
      imagePath.mkdirs();

      File pictureFile = new File(imagePath, fileName);

      FileOutputStream out = new FileOutputStream(pictureFile);
      // Lossless WebP is available only from API 30; older devices use the plain WEBP format,
      // where a quality of 100 gives the highest quality output.
      newBitmap.compress(
          Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP,
          Build.VERSION.SDK_INT >= 30 ? 0 : 100,
          out
      );
      // These calls change only the in-memory bitmap after it has been written, so the saved file
      // is unaffected.
      newBitmap.setWidth(width);
      newBitmap.setHeight(height);
      out.flush();
      out.close();
      // Recycling is done only after compress and close, because the pixels must stay valid while
      // they are encoded.
      newBitmap.recycle();

      // The listener runs only after a successful write and close, so it can read the file.
      if (listener != null)
        listener.invoke();

      return true;
    } catch (Throwable thrown) {
      // Any failure, including an IOException from the stream, propagates unchecked instead of
      // returning false.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
    return false;
  }

  // Rethrows checked exceptions (e.g. from the file stream) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

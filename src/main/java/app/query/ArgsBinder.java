/*
 * Serves several unrelated roles through two untyped fields whose meaning depends on the
 * constructor used. The roles are SQL text with arguments to bind, a reflective object factory, a
 * consent loader provider, and holders for dialog or purchase objects. Each interface method casts
 * source and args to the types its role needs. Calling one on an instance built for another role
 * throws ClassCastException, or FactoryException inside newInstance.
 */
package app.query;

import android.app.AlertDialog;
import android.content.Context;

import app.db.StatementBinder;
import app.layout.BillingEventLogger;

import common.Coroutines;

import consent.ConsentLoader;
import consent.LazyProvider;
import consent.MainThread;
import consent.Provider;

import dialogs.DialogCallback;

import instantiation.FactoryException;
import instantiator.ObjectFactory;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import mediation.MediationCallback;

import support.PurchaseReceiver;
import support.PuzzleFragment;

public final class ArgsBinder implements Bindable, MediationCallback, Provider, ObjectFactory {
  public final Object source;
  public final Object args;

  /**
   * A null args array binds nothing. Booleans become 1 or 0, every integral type goes through
   * bindLong, and an unlisted type throws IllegalArgumentException. Example: args {null, 5, "x"}
   * gives bindNull(1), bindLong(5, 2) and bindString(3, "x").
   */
  @Override
  public final void bindArgs(StatementBinder binder) {
    if (args != null) {
      // Statement indices are 1-based.
      int start = 0;
      for (Object o : (Object[]) args) {
        start++;
        if (o == null) {
          binder.bindNull(start);
        } else if (o instanceof byte[]) {
          binder.bindBlob((byte[]) o, start);
        } else if (o instanceof Float) {
          binder.bindDouble(((Number) o).floatValue(), start);
        } else if (o instanceof Double) {
          binder.bindDouble(((Number) o).doubleValue(), start);
        } else if (o instanceof Long) {
          binder.bindLong(((Number) o).longValue(), start);
        } else if (o instanceof Integer) {
          binder.bindLong(((Number) o).intValue(), start);
        } else if (o instanceof Short) {
          binder.bindLong(((Number) o).shortValue(), start);
        } else if (o instanceof Byte) {
          binder.bindLong(((Number) o).byteValue(), start);
        } else if (o instanceof String) {
          // bindString takes the index first, unlike the other bind calls.
          binder.bindString(start, (String) o);
        } else if (o instanceof Boolean) {
          binder.bindLong(((Boolean) o).booleanValue() ? 1 : 0, start);
        } else {
          throw new IllegalArgumentException(
              "Cannot bind " + o + " " + "at index " + start + " "
                  + "Supported types: null, byte[], float, double, long, int, short, byte,"
                  + " string");
        }
      }
    }
  }

  public ArgsBinder(DialogCallback callback, AlertDialog dialog) {
    this.source = dialog;
    this.args = callback;
  }

  /**
   * Fetches the non-public static newInstance(Class, Class) from ObjectInputStream once. A missing
   * method fails here with FactoryException rather than at creation time.
   */
  public ArgsBinder(Class cls) {
    this.source = cls;
    Method declaredMethod;
    try {
      declaredMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
      declaredMethod.setAccessible(true);
    } catch (RuntimeException e) {
      throw new FactoryException(e);
    } catch (NoSuchMethodException e) {
      throw new FactoryException(e);
    }
    this.args = declaredMethod;
  }

  public ArgsBinder(Object obj, Object obj2) {
    this.source = obj;
    this.args = obj2;
  }

  @Override
  public final String getSql() {
    return (String) source;
  }

  public ArgsBinder() {
    source = new HashMap();
    args = new HashMap();
  }

  @Override
  public final Object newInstance() {
    try {
      // Asks the stored method for an instance of source, with Object.class as the second class,
      // then casts the result to source.
      return ((Class) source).cast(((Method) args).invoke(null,
          (Class) source, Object.class));
    } catch (Exception e) {
      throw new FactoryException(e);
    }
  }

  public ArgsBinder(Context context, PuzzleFragment fragment, BillingEventLogger logEventCallback) {
    this.source = context;
    // source is set before the receiver is created, and the receiver also gets this.
    this.args = new PurchaseReceiver(this, fragment, logEventCallback);
  }

  @Override
  public final Object get() {
    // MainThread.executor must be set before any loader is created.
    Coroutines.checkNotNull(MainThread.executor);
    return new ConsentLoader((LazyProvider) source);
  }
}

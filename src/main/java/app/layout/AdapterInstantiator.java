/*
 * Creates objects of a given class through reflective calls into ObjectStreamClass, and also
 * serves as a plain holder for three values. The Class constructor looks up two non-public static
 * methods and stores the constructor ID that getConstructorId reports for Object. newInstance
 * later passes the target class and that ID to the stored newInstance method. It needs targetClass
 * to be a Class, method a Method and constructorId an Integer, which is what the Class constructor
 * sets up.
 */
package app.layout;

import adevents.AdapterListener;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import mediation.CustomEventCallback;

public final class AdapterInstantiator implements CustomEventCallback, ObjectInstantiator {
  public Object constructorId;
  public Object targetClass;
  public Object method;

  @Override
  public final Object newInstance() {
    // Any failure, including a field holding the wrong type, surfaces as an ObjenesisException.
    try {
      return ((Class) targetClass).cast(
          ((Method) method).invoke(null,
              (Class) targetClass, (Integer) constructorId));
    } catch (Exception e) {
      throw new ObjenesisException(e);
    }
  }

  public AdapterInstantiator() {
  }

  public AdapterInstantiator(Object targetClass, Object method,
      Object constructorId) {
    this.targetClass = targetClass;
    this.method = method;
    this.constructorId = constructorId;
  }

  /**
   * Reuses the three fields for callback data: the adapter goes into constructorId, the delegate
   * into targetClass and the listener into method.
   */
  public AdapterInstantiator(CustomEventAdapter adapter, CustomEventAdapter delegate,
      AdapterListener listener) {
    this.constructorId = adapter;
    this.targetClass = delegate;
    this.method = listener;
  }

  public AdapterInstantiator(Class targetClass) {
    this.targetClass = targetClass;
    try {
      Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod(
          "newInstance", Class.class, int.class);
      newInstanceMethod.setAccessible(true);
      this.method = newInstanceMethod;
      Method idMethod = ObjectStreamClass.class.
          getDeclaredMethod("getConstructorId", Class.class);
      idMethod.setAccessible(true);
      // The ID is computed once, for Object, and reused for every newInstance call.
      Integer id = (Integer) idMethod.invoke(null, Object.class);
      this.constructorId = id;
    } catch (RuntimeException e) {
      throw new ObjenesisException(e);
    } catch (NoSuchMethodException e) {
      throw new ObjenesisException(e);
    } catch (IllegalAccessException e) {
      throw new ObjenesisException(e);
    } catch (InvocationTargetException e) {
      throw new ObjenesisException(e);
    }
  }

}

/*
 * One class that plays several roles, picked by the constructor used, with the same three generic
 * fields reused for each. With the public three-object constructor the fields act as providers
 * (get builds a TinyDbInitializer) or as sources (produce builds a CombinedValue). With the Class
 * constructor they hold a reflective handle and a constructor id, and newInstance allocates the
 * target class. The static inflate path builds the activity_game_play views and mirrors them into
 * those fields. Each method casts the fields to the types its role needs, so calling it on an
 * instance built for another role fails with ClassCastException.
 */
package app.gameplay;

import app.flow.ViewFinder;

import supply.CombinedValue;
import supply.ExtraValue;
import supply.LazySource;
import supply.PrimaryValue;
import supply.Source;
import supply.TypedSource;
import supply.TypedValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bls.merge.numbers.puzzle.games.R;

import creation.InstanceCreator;

import deps.Dependency;

import errors.CreationException;

import factories.ComponentFactory;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import providers.InstanceProvider;

import storage.TinyDbInitializer;

public final class GamePlayFactory implements LazySource, ComponentFactory, InstanceCreator {

    /**
     * Holds the first collaborator: a provider or source, the target Class, or the inflated root,
     * depending on the constructor.
     */
    public final Object targetClass;
    public final Object newInstanceMethod;
    public final Object constructorKey;


    // The activity_game_play binding (GamePlayActivity): the root, the banner slot and the game
    // fragment's container.
    public final ConstraintLayout root;
    public final FrameLayout adViewContainer;
    public final FrameLayout gameFragmentLayout;

    /**
     * Stores the three objects unchanged. Callers must pass InstanceProviders for get() or Sources
     * for produce(). The view fields stay null on this path.
     */
    public GamePlayFactory(Object targetClass, Object newInstanceMethod, Object constructorKey) {
        this.targetClass = targetClass;
        this.newInstanceMethod = newInstanceMethod;
        this.constructorKey = constructorKey;
        this.root = null;
        this.adViewContainer = null;
        this.gameFragmentLayout = null;
    }

    /**
     * Also copies the views into the generic fields, so none of the six fields is null on this
     * path.
     */
    private GamePlayFactory(ConstraintLayout root, FrameLayout adViewContainer, FrameLayout gameFragmentLayout) {
        this.targetClass = root;
        this.newInstanceMethod = adViewContainer;
        this.constructorKey = gameFragmentLayout;
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.gameFragmentLayout = gameFragmentLayout;
    }

    /**
     * Looks up ObjectStreamClass's private static newInstance(Class, long) and
     * getConstructorId(Class). Together they create an instance of the target using Object's
     * constructor id, so the target's own constructors do not run. Any lookup or call failure is
     * wrapped in CreationException.
     */
    public GamePlayFactory(Class targetClass) {
        this.targetClass = targetClass;
        // Reach ObjectStreamClass's hidden factory methods through reflection
        Method newInstanceMethod;
        try {
            newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, long.class);
            newInstanceMethod.setAccessible(true);
        } catch (RuntimeException e) {
            throw new CreationException(e);
        } catch (NoSuchMethodException e) {
            throw new CreationException(e);
        }
        this.newInstanceMethod = newInstanceMethod;
        Long constructorKey;
        try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // The method is static, so the receiver is null. The Long it returns is kept and
            // passed to newInstance on every later allocation.
            constructorKey = (Long) getConstructorId.invoke(null, Object.class);
        } catch (RuntimeException e) {
            throw new CreationException(e);
        } catch (NoSuchMethodException e) {
            throw new CreationException(e);
        } catch (IllegalAccessException e) {
            throw new CreationException(e);
        } catch (InvocationTargetException e) {
            throw new CreationException(e);
        }
        this.constructorKey = constructorKey;
        this.root = null;
        this.adViewContainer = null;
        this.gameFragmentLayout = null;
    }

    /**
     * Inflates with no parent, so the caller attaches the root. Each required child is found by
     * id, and a missing one throws NullPointerException with that id's resource name.
     */
    public static GamePlayFactory inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_game_play, null, false);
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (adViewContainer == null) {
            // Missing ID : R.id.ad_view_container
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.game_fragmentLayout;
        FrameLayout gameFragmentLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (gameFragmentLayout == null) {
            // Missing ID : R.id.game_fragmentLayout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The layout's root view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new GamePlayFactory((ConstraintLayout) rootView, adViewContainer, gameFragmentLayout);
    }

    @Override
    public Object get() {
        // Each field is asked for a fresh value on every call, and the three values are passed to
        // TinyDbInitializer in field order: context, object mapper, TinyDB.
        Context context = (Context) ((InstanceProvider) targetClass).get();
        Dependency objectMapper = (Dependency) ((InstanceProvider) newInstanceMethod).get();
        Dependency tinyDB = (Dependency) ((InstanceProvider) constructorKey).get();
        return new TinyDbInitializer(context, objectMapper, tinyDB);
    }

    @Override
    public Object newInstance() {
        try {
            // Works only after the Class constructor. It invokes the static method with the stored
            // Class and id, then casts the result to that Class. Any exception, including one
            // thrown inside the call, becomes CreationException.
            return ((Class) targetClass).cast(((Method) newInstanceMethod).invoke(null, (Class) targetClass,
                    (Long) constructorKey));
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public Object produce() {
        // All three sources are obtained in field order, the second through TypedSource. The
        // result is built from the first two values.
        PrimaryValue primaryValue = (PrimaryValue) ((Source) targetClass).obtain();
        TypedValue typedValue = ((TypedSource) (Source) newInstanceMethod).obtainTyped();
        ExtraValue extraValue = (ExtraValue) ((Source) constructorKey).obtain();
        return new CombinedValue(primaryValue, typedValue);
    }
}

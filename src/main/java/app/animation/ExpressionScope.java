/*
 * Serves two roles. Built with four od.a_2 providers, it is a z6.b_2 whose get() assembles a q_2
 * from them. Built as a scope, it holds a variables map and a constants map of o values, an
 * optional parent scope and an f6.b_2 interpreter. lookup, isDefined and assign walk up the parent
 * chain, while define touches only the current scope. createChild nests scopes that share one
 * interpreter, and evaluate and evaluateChildren pass this scope to the interpreter so evaluated
 * nodes see its bindings.
 */
package app.animation;

import com.google.android.gms.internal.measurement.o;

import d7.q_2;
import d7.r_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ExpressionScope implements z6.b_2 {

    /**
     * Provider form: get() casts each argument to od.a_2, so each must be one.
     */
    public ExpressionScope(final Object parent, final Object interpreter, final Object variables, final Object constants) {
        this.parent      = parent;
        this.interpreter = interpreter;
        this.variables   = variables;
        this.constants   = constants;
    }

    /**
     * Builds a q_2 from the values of the four held providers.
     */
    @Override public final Object get() {
        return new q_2
        (
                (Executor) ((od.a_2) this.parent).get(),
                (e7.d_2) ((od.a_2) this.interpreter).get(),
                (r_2) ((od.a_2) this.variables).get(),
                (f7.b_2) ((od.a_2) this.constants).get()
        );
    }

    /**
     * The slots are untyped Object because, depending on the constructor, they hold either
     * providers or the scope's maps, parent and interpreter.
     */
    public Object constants;
    public Object variables;
    public Object parent;
    public Object interpreter;

    /**
     *
     * Constructor of this Class.
     */
    public ExpressionScope() {
        constants = Collections.emptyList();
    }

    /**
     * Creates a scope nested in {@code parent} that evaluates with {@code interpreter}.
     */
    public ExpressionScope(final ExpressionScope parent, final f6.b_2 interpreter) {
        // A nested scope starts with empty variable and constant maps.
        variables = new HashMap<String, o>();
        this.constants = new HashMap<String, o>();

        this.parent = parent;
        this.interpreter = interpreter;
    }

    /**
     * The child shares this interpreter and sees this scope's variables through lookup, isDefined
     * and assign, while its own define calls shadow them.
     */
    public final ExpressionScope createChild() {
        return new ExpressionScope(this, (f6.b_2) interpreter);
    }

    public final o evaluate(o node) {
        return ((f6.b_2) interpreter).a(this, node);
    }

    /**
     * Evaluates the children in order and stops after the first g_2 result.
     */
    public final o evaluateChildren(com.google.android.gms.internal.measurement.e node) {
        // Returned unchanged when the node has no children.
        o evaluate = o.a;
        final Iterator<Integer> iterator = node.s();
        while (iterator.hasNext()) {
            final int intValue = (Integer) iterator.next();
            final o pp = node.p(intValue);
            evaluate = (((f6.b_2) interpreter).a(this, pp));
            // Children run in the order of the index iterator. A g_2 result ends the loop and is
            // returned; otherwise the last child's result is returned.
            final boolean condition =  evaluate instanceof com.google.android.gms.internal.measurement.g_2;
            if (condition) {
                break;
            }
        }
        return evaluate;
    }

    /**
     * Searches only the variables maps, from this scope outward. For example, a child asked for
     * "n" that only its parent binds returns the parent's value.
     */
    public final o lookup(final String variable) {
        if (((Map)variables).containsKey(variable)) {
            return (o) ((Map) variables).get(variable);
        }
        final ExpressionScope parentScope = (ExpressionScope)parent;
        // At the outermost scope an unbound name throws IllegalArgumentException, e.g. "n is not
        // defined".
        if (parentScope == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", variable));
        }
        return parentScope.lookup(variable);
    }

    /**
     * Binds the variable in this scope unless it is a constant; null removes it.
     */
    public final void define(final String variable, final o value) {
        // Only this scope's constants are checked; a name found there makes the write a silent
        // no-op.
        if (((Map)this.constants).containsKey(variable)) {
            return;
        }
        if (value == null) {
            ((Map)this.variables).remove(variable);
        }
        else {
            ((Map)this.variables).put(variable, value);
        }
    }

    /**
     * Sets the variable in the enclosing scope that defines it, else in this one.
     */
    public final void assign(final String variable, final o value) {
        // A name that is not local but is bound further up is updated where it lives. For example,
        // a child assigning "n" defined by its grandparent changes the grandparent's map.
        if (!((Map)this.variables).containsKey(variable)) {
            final ExpressionScope parentScope = (ExpressionScope)parent;
            if (parentScope != null && parentScope.isDefined(variable)) {
                ((ExpressionScope)parent).assign(variable, value);
                return;
            }
        }
        // Otherwise the write lands here, subject to this scope's constants, and creates a local
        // binding if the name is new everywhere.
        if (((Map)constants).containsKey(variable)) {
            return;
        }
        if (value == null) {
            ((Map)variables).remove(variable);
        }
        else {
            ((Map)variables).put(variable, value);
        }
    }

    /**
     * Only variables are checked up the chain; constants are not consulted.
     */
    public final boolean isDefined(final String variable) {
        if (((Map)variables).containsKey(variable)) {
            return true;
        }
        final ExpressionScope e = (ExpressionScope)parent;
        return e != null && e.isDefined(variable);
    }
}

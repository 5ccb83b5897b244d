/*
 * Stateless class whose constructor creates a CopyOnWriteArrayList without storing it.
 */
package app.graphics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListPlaceholder {

    public ListPlaceholder() {
        new CopyOnWriteArrayList<>();
    }

}

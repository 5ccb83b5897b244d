/*
 * Pairs a list of items with values derived from it, or simply holds three given objects. The list
 * constructor calls createValue once on each item's source and label, in list order, so index i of
 * both derived lists matches entry i.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

import items.ListItem;

public final class ItemListHolder {

    public final Object entries;
    public final Object primaryValues;
    public final Object labelValues;

    public ItemListHolder(List list) {
        this.entries = list;
        this.primaryValues = new ArrayList(list.size());
        this.labelValues = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((List) this.primaryValues).add(((ListItem) list.get(i)).source.createValue());
            ((List) this.labelValues).add(((ListItem) list.get(i)).label.createValue());
        }
    }

    public ItemListHolder(Object first, Object second, Object third) {
        this.primaryValues = first;
        this.labelValues = second;
        this.entries = third;
    }
}

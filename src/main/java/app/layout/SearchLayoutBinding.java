/*
 * Groups a title, a RecyclerView list and a SearchView that the caller passes in already found;
 * nothing is looked up or checked here.
 */
package app.layout;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchLayoutBinding {
  public final TextView title;
  public final RecyclerView list;
  public final SearchView searchView;


  public SearchLayoutBinding(ConstraintLayout root,
      TextView title, RecyclerView list, SearchView searchView) {
    this.title = title;
    this.list = list;
    this.searchView = searchView;
  }
}

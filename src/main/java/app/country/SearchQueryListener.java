/*
 * Passes SearchView text into the sheet's filterCountries on each edit and on submit. It returns
 * true so the SearchView treats every event as handled.
 */
package app.country;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final CountrySelectSheet fragment;

    public SearchQueryListener(CountrySelectSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (query != null) {
            fragment.filterCountries(query);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        SearchView searchView = fragment.binding.searchView;
        // On submit, focus is cleared before filtering, which ends editing. A null query skips the
        // filtering.
        searchView.clearFocus();
        if (query != null) {
            CountrySelectSheet sheet = fragment;
            sheet.filterCountries(query);
        }
        return true;
    }
}

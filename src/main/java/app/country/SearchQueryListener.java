package app.country;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements androidx.appcompat.widget.SearchView.m_2 {

    public final CountrySelectSheet fragment;

    public SearchQueryListener(CountrySelectSheet fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on each text change. A null query leaves the current filter.
     */
    @Override
    public final void a(String query) {
        if (query != null) {
            fragment.filterCountries(query);
        }
    }

    /**
     * On submit, focus is cleared first, so the search field loses focus before filtering runs.
     */
    @Override
    public final void b(String query) {
        SearchView searchView = fragment.binding.searchView;
        searchView.clearFocus();
        if (query != null) {
            CountrySelectSheet sheet = fragment;
            sheet.filterCountries(query);
        }
    }
}

package app.flow

import androidx.appcompat.widget.SearchView
import app.country.CountrySelectSheet

/**
 * Close listener of the country search; closing clears the query, which resets the filter, and
 * the search view keeps its default close handling.
 */
class ListenerAdapter(private val sheet: CountrySelectSheet) : SearchView.OnCloseListener {
    /**
     * Nothing is cleared here; returning false leaves closing to the search view.
     */
    override fun onClose(): Boolean = false
}

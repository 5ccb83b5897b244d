/*
 * Shows a bottom sheet of country codes that the user narrows with a search box. onCreateView
 * inflates the layout, checks that four child views exist and builds the binding. onViewCreated
 * then gives the code array to a CountryAdapter and attaches listeners to the search view, passing
 * this sheet to each. filterCountries rewrites the adapter's highlight text and filtered list in
 * place and toggles the not-found label. The binding is set in onCreateView, so onViewCreated and
 * filterCountries must not run before it.
 */
package app.country

import app.clicks.ModeClickListener
import app.di.CountryAdapter
import app.flow.ListenerAdapter
import app.flow.ViewFinder
import app.layout.SearchLayoutBinding
import app.promo.getCountryName
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class CountrySelectSheet : BottomSheetDialogFragment() {
    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Null until onViewCreated runs. While it is null, filterCountries skips filtering and only
     * hides the label.
     */
    var adapter: CountryAdapter? = null
    lateinit var binding: SearchLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_select_country_bottomsheet,
            null,
            false
        )
        // Each lookup is nested inside the previous one. The first missing view throws, naming its
        // own ID, because each inner id shadows the outer one.
        val id = R.id.notFound_select_country_bottomsheet
        val title = ViewFinder.findChildViewById(view, id) as TextView?
        if (title != null) {
            val id = R.id.slectCountryBottomSheetRecyclerView
            val list = ViewFinder.findChildViewById(view, id) as RecyclerView?
            if (list != null) {
                val id = R.id.slectCountryBottomSheetSearchView
                val searchView = ViewFinder.findChildViewById(view, id) as SearchView?
                if (searchView != null) {
                    val id = R.id.slectCountryBottomSheetTitle
                    val slectCountryBottomSheetTitle = ViewFinder.findChildViewById(view, id) as TextView?
                    if (slectCountryBottomSheetTitle != null) {
                        // The binding's title is the not-found label, not the sheet's title view.
                        binding = SearchLayoutBinding(
                            view as ConstraintLayout,
                            title,
                            list,
                            searchView
                        )
                        return view
                    }
                    val resourceName = view.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                val resourceName = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))

            }
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each entry is comma separated, and filterCountries reads its second field as the code
        // passed to getCountryName.
        val countries = resources.getStringArray(R.array.countryCodes)
        adapter =
            CountryAdapter(context as Context, countries, ClearSearchAction(this))
        val llm = LinearLayoutManager(context)
        binding.list.setAdapter(adapter)
        binding.list.setLayoutManager(llm)
        binding.searchView
            .setOnCloseListener(ListenerAdapter(this))
        binding.searchView
            .setOnClickListener(ModeClickListener(4, this))
        binding.searchView
            .setOnQueryTextFocusChangeListener(FocusChangeHandler(0, this))
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))
    }

    /**
     * If getCountryName returns " France" and the query is "fra", the name is trimmed and
     * uppercased to "FRANCE", which contains "FRA", so the entry is kept.
     */
    fun filterCountries(searchQuery: String) {
        val adapter = adapter
        if (adapter != null) {
            adapter.highlightText = searchQuery
            val filtered = adapter.filteredItems
            // The list is created when missing, so clear() always empties stale matches before new
            // ones are added.
            if (filtered == null) {
                adapter.filteredItems = CopyOnWriteArrayList()
            }
            val list = adapter.filteredItems
            list?.clear()
            // An empty query leaves filteredItems null rather than an empty list. This keeps the
            // not-found label hidden below.
            if (adapter.highlightText == "") {
                adapter.filteredItems = null
            } else {
                for (item in adapter.items) {
                    val yoxlanilan = getCountryName(item.split(",")[1])
                    if (yoxlanilan.trim { it <= ' ' }.uppercase(Locale.ROOT)
                            .contains(adapter.highlightText.uppercase(Locale.ROOT))) {
                        adapter.filteredItems?.add(item)
                    }
                }
            }
            // The whole list may have changed, so every row is refreshed.
            adapter.notifyDataSetChanged()
        }
        val filteredCountries = adapter?.filteredItems
        // The label shows only for a non-null, empty match list. A null list or a null adapter
        // hides it.
        if (filteredCountries != null && filteredCountries.size <= 0) {
            if (binding.title.getVisibility() != View.VISIBLE) {
                binding.title.setVisibility(View.VISIBLE)
            }
        } else {
            if (binding.title.getVisibility() != View.GONE) {
                binding.title.setVisibility(View.GONE)
            }
        }
    }
}

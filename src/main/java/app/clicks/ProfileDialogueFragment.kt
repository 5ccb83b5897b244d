package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import app.core.AppPreferences
import app.layout.ProfileStrokeBinding
import base.BaseDialogFragment
import bls.merge.numbers.puzzle.games.R

/**
 * Avatar picker of the profile: sixteen avatars (the tapped one shows the dashed ring), a photo
 * button, a done button that stores the choice and a close button.
 */
class ProfileDialogueFragment : BaseDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val tinyDB by lazy { AppPreferences(requireContext()) }

    /** The avatar cards in order; index i shows profile image i + 1. */
    val viewList = ArrayList<ProfileStrokeBinding>()

    @JvmField
    var selectedIndex = DEFAULT_INDEX

    /** The same avatars and colours, in the same order, as the profile page's lists. */
    private val images = listOf(
            R.drawable.profile1,
            R.drawable.profile2,
            R.drawable.profile3,
            R.drawable.profile4,
            R.drawable.profile5,
            R.drawable.profile6,
            R.drawable.profile7,
            R.drawable.profile8,
            R.drawable.profile9,
            R.drawable.profile10,
            R.drawable.profile11,
            R.drawable.profile12,
            R.drawable.profile13,
            R.drawable.profile14,
            R.drawable.profile15,
            R.drawable.profile16)
    /**
     * Must be at least as long as images: the loop reads colors[i] for every avatar index.
     */
    private val colors = listOf(
            R.color.profile1,
            R.color.profile2,
            R.color.profile3,
            R.color.profile4,
            R.color.profile5,
            R.color.profile6,
            R.color.profile7,
            R.color.profile8,
            R.color.profile9,
            R.color.profile10,
            R.color.profile11,
            R.color.profile12,
            R.color.profile13,
            R.color.profile14,
            R.color.profile15,
            R.color.profile16)

    /** The avatar index stored on done. */
    val selection: Int
        get() = selectedIndex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_dialogue, null, false)
        // The grid must exist in the layout; !! fails at once otherwise.
        val grid = view.findViewById<GridLayout>(R.id.profileAvatarGrid)!!
        // One card per avatar goes into viewList, so index i there is the avatar index used
        // everywhere else in this dialog.
        for (i in images.indices) {
            val item = ProfileStrokeBinding.bind(inflater.inflate(R.layout.profile_stroke_item, grid, false))
            item.image.setImageResource(images[i])
            item.background.setBackgroundColor(ContextCompat.getColor(requireContext(), colors[i]))
            grid.addView(item.card)
            viewList.add(item)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A stored index outside 0..15 falls back to avatar 0, so the ring always marks a card.
        val stored = tinyDB.sharedPreferences.getInt(getString(R.string.profilelselectid), DEFAULT_INDEX)
        selectedIndex = if (stored in viewList.indices) stored else DEFAULT_INDEX
        // Exactly one card shows the ring; INVISIBLE keeps the layout space of the others.
        viewList.forEachIndexed { i, item ->
            item.dashedRing.visibility = if (i == selectedIndex) View.VISIBLE else View.INVISIBLE
            // Each tap listener carries the index of its card.
            item.card.setOnClickListener(TabClickListener(this, i))
        }
        view.findViewById<View>(R.id.profileDialogueClose)!!.setOnClickListener(ToggleClickListener(0, this))
        view.findViewById<View>(R.id.profileDialoguePhoto)!!.setOnClickListener(ClickActionListener(0, this))
        view.findViewById<View>(R.id.profileDialogueDone)!!.setOnClickListener(ButtonClickListener(0, this))
    }
}

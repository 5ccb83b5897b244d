/*
 * Updates the profile image when an icon index is picked. Index -1 reloads the saved profile
 * picture from the fragment's directory and file name. Any other index shows the matching icon
 * from profileImageIds and paints the circular gradient background with the color at the same
 * index in profileColorIds. Both lists are read with one index, so they must keep the same order
 * and length.
 */
package app.games.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.layout.ProfileBinding
import bls.merge.numbers.puzzle.games.R

/**
 * Implemented as a function object, so it can be passed wherever an (Int?) -> Unit callback is
 * expected.
 */
class ProfileIconUpdater(private val fragment: ProfileFragment) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        val bindingRoot = fragment.binding
        val binding = bindingRoot.profileBinding as ProfileBinding
        val backGradient = binding.mainProfileview?.pVImage!!
        // Apart from -1, the index must be non-null and valid for both lists, because index!! and
        // the list lookups below throw otherwise.
        if (index == -1) {
            fragment.loadProfileImage(
                backGradient,
                fragment.dirName,
                fragment.fileName
            )
            return
        }
        // The -1 path returns before these lines, so it leaves the 15 px top padding and the scale
        // type as they were.
        backGradient.setPadding(0, 15, 0, 0)
        backGradient.setScaleType(ImageView.ScaleType.FIT_CENTER)
        val context = fragment.context as Context
        val iconList = fragment.profileImageIds
        val profileIcon = iconList[index!!]
        backGradient.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                profileIcon
            )
        )
        val context1 = fragment.context as Context
        val bindingRoot1 = fragment.binding
        val binding1 = bindingRoot1.profileBinding
        val backGround = (binding1 as ProfileBinding).mainProfileview?.backGradient!!
        val colorList =
            fragment.profileColorIds
        val profileColor = colorList[index]
        val drawable = ContextCompat.getDrawable(
            context1,
            R.drawable.circular_gradient
        )

        // Only a GradientDrawable can be recolored. If the resource yields another type, setColors
        // is skipped and the background stays unchanged.
        val backgroundDrawable = if (drawable is GradientDrawable) drawable else null
        if (backgroundDrawable?.apply {
                // The gradient runs from the shared profilestart color to the color for this
                // index.
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(context1, R.color.profilestart),
                        ContextCompat.getColor(context1, profileColor)
                    )
                )
            } != null) {
            backGround.setBackground(backgroundDrawable)
        }
    }
}

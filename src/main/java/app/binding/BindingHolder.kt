package app.binding

import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.ProfileBinding

/**
 * Views of the profile page (fragment_profile): the root, the stats and header binding and the
 * scroll view.
 */
class BindingHolder(
    @JvmField val root: ConstraintLayout,
    @JvmField val layout: ConstraintLayout,
    @JvmField val profileBinding: ProfileBinding,
    @JvmField val scrollView: ScrollView
)

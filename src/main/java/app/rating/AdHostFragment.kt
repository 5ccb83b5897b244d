package app.rating

import androidx.viewpager2.widget.ViewPager2

/** The unlock dialog's pager callback: the pager is moved only by the dialog's own scroll task. */
class AdHostFragment : ViewPager2.OnPageChangeCallback()

package app.util

import java.text.NumberFormat
import java.util.Locale

/** Groups digits the US way, e.g. 1234567 gives "1,234,567" (LorleLorColorExtra's score message). */
fun Number.formatNumber(): String = NumberFormat.getNumberInstance(Locale.US).format(this)

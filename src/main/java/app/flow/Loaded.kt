package app.flow

import com.google.android.ump.ConsentForm

/** The consent state once a consent form has loaded: the form to show (read by app.lorlelor.view.ActionRunnable). */
class Loaded(@JvmField val form: ConsentForm)

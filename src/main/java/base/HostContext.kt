package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity every screen of the app extends (imported as base, host and app.host).
 */
open class HostContext : AppCompatActivity()

package bls.merge.numbers.puzzle.games.activity

import android.os.Bundle
import app.game.ui.LorleLorGameFragment
import base.HostContext
import bls.merge.numbers.puzzle.games.R

/**
 * Hosts the cross-math game (openGamePlay(2, …)): the game fragment gets the intent's extras
 * (newGamePlay, lorleLorMode, crossPlayStreak) as its arguments; the complete screen and the next
 * game replace it in game_fragmentLayout.
 */
class LorleLorGamePlayActivity : HostContext() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lorle_lor_game_play)
        // On recreation the restored fragment keeps its arguments, so the game is not rebuilt over
        // it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.game_fragmentLayout, LorleLorGameFragment().apply { arguments = intent.extras ?: Bundle() })
                .commit()
        }
    }
}

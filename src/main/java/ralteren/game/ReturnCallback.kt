package ralteren.game

import java.util.concurrent.CopyOnWriteArrayList

/**
 * What a pour of the scripted level hands back when it ends: the (from, to) tube index of each
 * layer it moved (TubeGameView adds them to its undo list).
 */
typealias ReturnCallback = (CopyOnWriteArrayList<Pair<Int, Int>>) -> Unit

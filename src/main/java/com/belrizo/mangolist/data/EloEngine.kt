/*
 * Keeps the tier names and the ELO update used for head-to-head picks. Ratings start at
 * START_RATING, and afterPick moves them by an amount that expectedScore scales.
 */
package com.belrizo.mangolist.data

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Tier names and the ELO arithmetic of head-to-head picks.
 */
object EloEngine {
    /** Tier names, best first. */
    val TIERS = listOf("S", "A", "B", "C", "D")

    const val START_RATING = 1500
    const val K_FACTOR = 32

    /** The chance that a title rated [rating] wins against one rated [opponent]. */
    fun expectedScore(rating: Int, opponent: Int): Double =
        1.0 / (1.0 + 10.0.pow((opponent - rating) / 400.0))

    /** New ratings of winner and loser after one pick; the loser loses what the winner gains. */
    fun afterPick(winner: Int, loser: Int): Pair<Int, Int> {
        // With equal ratings the expected score is 0.5, so delta is round(32 × 0.5) = 16 and
        // 1500/1500 become 1516/1484. For 1600 against 1400 the expected score is about 0.76, so
        // delta is 8.
        val delta = (K_FACTOR * (1.0 - expectedScore(winner, loser))).roundToInt()
        return (winner + delta) to (loser - delta)
    }
}

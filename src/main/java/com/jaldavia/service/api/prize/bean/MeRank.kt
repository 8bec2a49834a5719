/*
 * Ten-field immutable data class whose fields match Rank's, yet a MeRank never equals a Rank.
 */
package com.jaldavia.service.api.prize.bean

data class MeRank(
    val avatar: String,
    val charmLevel: Int,
    val distance: Int,
    val erbanNo: Int,
    val experLevel: Int,
    val gender: Int,
    val nick: String,
    val rank: Int,
    val tol: Int,
    val uid: Int
) {
}

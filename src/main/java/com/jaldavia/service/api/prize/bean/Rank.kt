/*
 * Immutable element type of GetRank.rankList; generated equality compares all ten fields by value.
 */
package com.jaldavia.service.api.prize.bean

data class Rank(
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

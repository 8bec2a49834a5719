/*
 * Immutable data class holding one item's gold cost, id, name, type and URL.
 */
package com.jaldavia.service.api.prize.bean

data class GetPrizeItem(
    val goldCost: Int,
    val itemId: Int,
    val itemName: String,
    val itemType: Int,
    val itemUrl: String
) {
}

/*
 * Pairs a room type's name and numeric code with a picture typed Any.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class RoomType(
    val name: String,
    val pic: Any,
    val roomType: Int
)

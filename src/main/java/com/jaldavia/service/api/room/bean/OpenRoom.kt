/*
 * Holds one open room's settings and owner details as immutable values, with value-based equals,
 * hashCode, copy and toString from being a data class.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

/**
 * Most switches are Int fields, but itemSwitch and valid are Boolean, and every property is
 * non-null, so each one must be supplied.
 */
@DontProguardClass
data class OpenRoom(
    val agoraKey: String,
    val audioChannel: Int,
    val audioLevel: Int,
    val avatar: String,
    val backPic: String,
    val charmOpen: Int,
    val charmSwitch: Int,
    val contribution: Int,
    val erbanNo: Int,
    val gender: Int,
    val giftCarSwitch: Int,
    val giftEffectSwitch: Int,
    val hideFace: List<Int>,
    val isPermitRoom: Int,
    val itemSwitch: Boolean,
    val meetingName: String,
    val nick: String,
    val onlineNum: Int,
    val openTime: String,
    val operatorStatus: Int,
    val publicChatSwitch: Int,
    val recomSeq: Int,
    val roomId: Int,
    val roomPwd: String,
    val roomTag: String,
    val tagId: Int,
    val tagPict: String,
    val title: String,
    val type: Int,
    val uid: Int,
    val valid: Boolean
)

/*
 * Declares the ARouter provider contract that other modules use to open the music screen.
 */
package com.jaldavia.mobile.music.api

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IMusicModulesSvr : IProvider {
    fun launchMusic(context: Context)
    }

/*
 * Registers an ARouter-routed provider at /music/service whose launchMusic opens MusicActivity
 * from the given context; its init does nothing.
 */
package com.jaldavia.music

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.core.service.AbsService
import com.jaldavia.mobile.music.api.IMusicModulesSvr

@Route(path = "/music/service")
class MusicModulesService : AbsService(), IMusicModulesSvr {
    override fun launchMusic(context: Context) {
        context.startActivity(Intent(context, MusicActivity::class.java))
    }

    override fun init(context: Context?) {

    }
}

/*
 * Callback that receives glory data together with the uid it belongs to.
 */
package com.jaldavia.user.main.data.glory;

import com.jaldavia.service.api.user.bean.GloryBean;

/**
 * <p> 荣耀 </p>
 *
 */
public interface IGloryView {

    void showGlory(GloryBean glory, long uid);
}

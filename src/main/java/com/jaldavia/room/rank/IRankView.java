/*
 * The rank presenter calls this to hand its view the PrizeDevote list from a successful query.
 */
package com.jaldavia.room.rank;

import com.jaldavia.service.api.prize.bean.PrizeDevote;

import java.util.List;

public interface IRankView {
    void showRankList(List<PrizeDevote> devotes);
}

package com.jaldavia.service.impl.prize.travel;

import com.jaldavia.service.api.prize.ITravelCtrl;

/**
 * Callback classes TravelCtrl$1 to $5 turn travel responses into PrizeEvent posts.
 */
public class TravelCtrl implements ITravelCtrl {
}

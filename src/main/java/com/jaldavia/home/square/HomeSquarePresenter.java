package com.jaldavia.home.square;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of HomeSquareActivity. The chat square and the broadcast wall load their own data.
 */
public class HomeSquarePresenter extends BasePresenter<ISquareView> {
}

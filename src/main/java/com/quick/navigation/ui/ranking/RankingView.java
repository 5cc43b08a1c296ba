/*
 * Receives each successfully parsed page of rankings from RankingPresenter.
 */
package com.quick.navigation.ui.ranking;

import com.quick.navigation.base.BaseView;
import com.quick.navigation.bean.Ranking;

import java.util.List;

public interface RankingView extends BaseView {

    void showRankings(List<Ranking> rankings);
}

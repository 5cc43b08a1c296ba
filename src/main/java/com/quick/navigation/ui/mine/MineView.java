/*
 * View type for the profile screen, adding nothing to BaseView.
 */
package com.quick.navigation.ui.mine;

import com.quick.navigation.base.BaseView;

public interface MineView extends BaseView {

}

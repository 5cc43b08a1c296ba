/*
 * Called with the Index once the reply has been parsed.
 */
package com.quick.navigation.ui.splash;

import com.quick.navigation.base.BaseView;
import com.quick.navigation.bean.Index;

public interface SplashView extends BaseView {

    void onIndexLoaded(Index index);
}

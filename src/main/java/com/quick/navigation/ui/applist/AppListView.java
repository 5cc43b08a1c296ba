/*
 * Adds nothing to BaseView; AppListActivity implements it.
 */
package com.quick.navigation.ui.applist;

import com.quick.navigation.base.BaseView;

public interface AppListView extends BaseView {
}

/*
 * Template for the app's screens. onCreate inflates the subclass layout, binds its views with
 * ButterKnife, attaches any presenter, and turns an optional toolbar into the action bar with an
 * Up arrow. Only then does it call initViews, so a subclass sees bound views and a ready
 * presenter. onDestroy detaches the presenter before the activity is torn down, which also cancels
 * that presenter's requests.
 */
package com.quick.navigation.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // A subclass that returns a presenter must implement BaseView, or this cast throws
            // ClassCastException.
            presenter.attachView((BaseView) this);
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // A null title leaves the one the action bar already shows.
            if (getToolbarTitle() != null) {
                actionBar.setTitle(getToolbarTitle());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    public abstract void initViews();

    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Returning null, the default, skips all toolbar and action bar setup.
     */
    public Toolbar getToolbar() {
        return null;
    }

    public String getToolbarTitle() {
        return null;
    }
}

/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout, binds views and
 * attaches any presenter. onViewCreated then calls initViews, and onDestroyView releases the
 * ButterKnife binding. The presenter is detached only in onDestroy, after the view is gone.
 */
package com.quick.navigation.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private BasePresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            // A subclass that returns a presenter must implement BaseView, or this cast fails.
            presenter.attachView((BaseView) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so bound views and the presenter are ready
        // for initViews.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public abstract BasePresenter createPresenter();

    public BasePresenter getPresenter() {
        return presenter;
    }
}

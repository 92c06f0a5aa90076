/*
 * Fragment form of the MVP activity base: onCreate gets the presenter and model from InstanceUtil
 * at indices 0 and 1 and links them via setVM when the fragment implements BaseView, and onDestroy
 * calls onDetached on the presenter before the superclass runs.
 */
package com.privarix.base;

import android.os.Bundle;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.library.utils.InstanceUtil;

public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment {

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = (P) InstanceUtil.getInstance(this, 0);
        mModel = (M) InstanceUtil.getInstance(this, 1);
        if( this instanceof BaseView){
            //noinspection unchecked
            mPresenter.setVM(this, mModel);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetached();
        }
        super.onDestroy();
    }

    public P mPresenter;
    public M mModel;
}

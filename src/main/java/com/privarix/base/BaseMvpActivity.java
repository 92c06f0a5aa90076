/*
 * Base activity that gets a presenter and a model from InstanceUtil at indices 0 and 1, cast to P
 * and M. It links them via setVM when the activity implements BaseView, and detaches the presenter
 * on destroy.
 */
package com.privarix.base;

import android.os.Bundle;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.library.utils.InstanceUtil;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so both fields exist while the superclass's onCreate runs.
        mPresenter = (P) InstanceUtil.getInstance(this, 0);
        mModel = (M) InstanceUtil.getInstance(this, 1);
        if( this instanceof BaseView){
            //noinspection unchecked
            mPresenter.setVM(this, mModel);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetached();
        }
        super.onDestroy();
    }


    public P mPresenter;
    public M mModel;
}

package com.privarix.library.mvp;

/**
 * Base of every presenter: holds the model and the view it was given, and an {@link RxManager}
 * whose requests are cancelled when the view is detached.
 *
 * The type parameters are left unbounded: the MVP base screens call {@link #setVM} on a raw
 * presenter with themselves, and only at run time are they known to be the contract's view.
 *
 * @param <M> the contract's model
 * @param <V> the contract's view
 */
public abstract class BasePresenter<M, V> {

    public M mModel;
    public V mView;
    public RxManager mRxManager = new RxManager();

    /**
     * Called by the screen once it has created the presenter and the model.
     */
    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onAttached();
    }

    /**
     * Runs right after the view and model are set.
     */
    public abstract void onAttached();

    /**
     * Called when the screen is destroyed: cancels the requests still running.
     */
    public void onDetached() {
        mRxManager.clear();
    }
}

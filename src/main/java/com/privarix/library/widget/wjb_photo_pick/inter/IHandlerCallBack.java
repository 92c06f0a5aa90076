package com.privarix.library.widget.wjb_photo_pick.inter;

import java.util.List;

/**
 * Events of one run of the photo picker: onStart when it opens, then onSuccess with the chosen
 * file paths, onCancel when it is left without choosing, or onError when the images cannot be
 * read; onFinish always comes last.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}

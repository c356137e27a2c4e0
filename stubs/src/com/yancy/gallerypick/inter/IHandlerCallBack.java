/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: told how a
 * gallery pick goes. */
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}

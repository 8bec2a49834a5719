/*
 * Turns a ServiceResult into a Single, for use as an RxJava Function: it emits the result's data
 * on success and an error otherwise.
 */
package com.pelridor.erban.libcommon.net.statistic;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class ServiceResultToSingle implements Function {
    @Override
    public Object apply(Object obj) throws Exception {
        // The cast is unchecked, so an input that is not a ServiceResult fails with
        // ClassCastException.
        return handleResult((ServiceResult) obj);
    }

    public SingleSource<?> handleResult(final ServiceResult<Object> result) throws Exception {
        if (result != null && result.isSuccess()) {
            return Single.create(new SingleOnSubscribe<Object>() {
                @Override
                public void subscribe(SingleEmitter<Object> emitter) throws Exception {
                    // A successful result with null data emits the string "成功" instead, because an
                    // RxJava 2 Single cannot emit null.
                    Object obj = result.getData() == null ? "成功" : result.getData();
                    emitter.onSuccess(obj);
                }
            });
        } else {
            // A null result gives the message "服务器异常"; otherwise the server's own message becomes
            // the Throwable's message.
            return Single.error(new Throwable(result == null ? "服务器异常" : result.getMessage()));
        }
    }
}
